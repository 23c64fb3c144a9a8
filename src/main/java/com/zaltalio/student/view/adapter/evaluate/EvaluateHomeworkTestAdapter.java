/*
 * Shows a mixed evaluate list in one RecyclerView: section headers, content items and empty-state
 * items, with a loading footer after them. Each position's view type comes from the class of its
 * element in genericObjects. The extra last position is the footer. Content rows are
 * EvaluateItemCustomView instances whose expiry label may be driven by a CountDownTimer kept on
 * the holder. Such a timer is cancelled before each rebind, when its holder is recycled, and for
 * every created content holder when the adapter is detached. Header and item taps are forwarded to
 * the EvaluateItemTapListener. A topic-info tap opens an info dialog instead.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.models.evaluate.EvaluateEmptyItemModel;
import com.zaltalio.student.models.evaluate.EvaluateHeaderModel;
import com.zaltalio.student.view.customview.evaluate.EvaluateItemCustomView;

import java.util.ArrayList;
import java.util.HashSet;

public class EvaluateHomeworkTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds EvaluateHeaderModel, EvaluateBaseModel and empty-item elements in display order. Any
     * element that is neither of the first two is cast to EvaluateEmptyItemModel when bound.
     */
    public ArrayList<Object> genericObjects;
    public Context mContext;
    public static final int HEADER = 101;
    public static final int CONTENT = 102;
    public static final int FOOTER = 103;
    public static final int EMPTY_CONTENT = 104;
    /**
     * Read only when the footer row is bound. Changing it through showLoadingFooter has no visible
     * effect until that row is bound again.
     */
    public boolean showFooter;
    public EvaluateItemTapListener mEvaluateItemTapListener;
    /**
     * Every content holder ever created is kept here so that detaching the adapter can cancel all
     * their timers. Holders are never removed.
     */
    private final HashSet<EvaluateContentViewHolder> contentViewHolders = new HashSet<>();

    public EvaluateHomeworkTestAdapter(Context context, EvaluateItemTapListener evaluateItemTapListener) {
        genericObjects = new ArrayList<>();
        mContext = context;
        mEvaluateItemTapListener = evaluateItemTapListener;
    }

    @Override
    public int getItemCount() {
        // A non-empty list gets one extra row for the footer. For example, 5 objects give 6 rows,
        // and position 5 is the footer. An empty list shows no rows at all, not even the footer.
        return genericObjects.size() == 0 ? genericObjects.size() : genericObjects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because its position has no element in genericObjects and
        // would be out of range.
        if (position == getItemCount() - 1) {
            return FOOTER;
        }
        // A null element fails both instanceof tests and becomes EMPTY_CONTENT. Its bind then
        // skips all work because of the null check there.
        if (genericObjects.get(position) instanceof EvaluateHeaderModel) {
            return HEADER;
        } else if (genericObjects.get(position) instanceof EvaluateBaseModel) {
            return CONTENT;
        } else {
            return EMPTY_CONTENT;
        }
    }

    public boolean isEmpty() {
        return (genericObjects == null || genericObjects.isEmpty());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Switching on the holder's own view type guarantees each cast matches the class that
        // onCreateViewHolder built for that type.
        switch (viewHolder.getItemViewType()) {
            case HEADER:
                configureViewHolder((EvaluateHeaderViewHolder) viewHolder, position);
                break;
            case CONTENT:
                configureViewHolder((EvaluateContentViewHolder) viewHolder, position);
                break;
            // The footer row always exists for a non-empty list; showFooter only decides whether
            // its spinner takes space.
            case FOOTER:
                ((FooterViewHolder) viewHolder).mProgressBar.setVisibility(showFooter
                        ? View.VISIBLE : View.GONE);
                break;
            case EMPTY_CONTENT:
                configureViewHolder((EmptyContentViewHolder) viewHolder, position);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a type outside the four constants, and getItemViewType never returns
        // one.
        RecyclerView.ViewHolder viewHolder = null;

        View v;
        switch (viewType) {
            case HEADER:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_evaluate_item_header, viewGroup, false);
                viewHolder = new EvaluateHeaderViewHolder(v);
                break;

            // Content rows use a view built in code rather than inflated from a layout. Each new
            // holder is recorded so its timer can be cancelled on detach.
            case CONTENT:
                //Inflating the custom view programmatically.
                EvaluateItemCustomView evaluateItemCustomView = new EvaluateItemCustomView(viewGroup.getContext());
                viewHolder = new EvaluateContentViewHolder(evaluateItemCustomView);
                contentViewHolders.add((EvaluateContentViewHolder) viewHolder);
                break;

            case EMPTY_CONTENT:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty_evaluate_item, viewGroup, false);
                viewHolder = new EmptyContentViewHolder(v);
                break;

            case FOOTER:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_footer_loader, viewGroup, false);
                viewHolder = new FooterViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Page 0 replaces the contents in place, and this method sends no change notification for it.
     * Later pages append and report only the new range. For example, 10 objects followed by 5 more
     * give notifyItemRangeInserted(10, 5).
     */
    public void setDataset(ArrayList<Object> dataset, int pageNumber) {
        if (pageNumber == 0) {
            this.genericObjects.clear();
            this.genericObjects.addAll(dataset);
        } else {
            int positionStart = this.genericObjects.size();
            this.genericObjects.addAll(dataset);
            notifyItemRangeInserted(positionStart, dataset.size());
        }
    }

    /**
     * Only stores the flag, with no notification. See showFooter.
     */
    public void showLoadingFooter(boolean value) {
        showFooter = value;
    }

    /**
     * The count text is shown only when it is non-null. Tapping it passes the header's
     * evaluate-due value to onViewAllTap. The listener is replaced on every bind, so it always
     * refers to the current header model.
     */
    private void configureViewHolder(final EvaluateHeaderViewHolder evaluateHeaderViewHolder, int position) {
        final EvaluateHeaderModel evaluateHeaderModel = (EvaluateHeaderModel) genericObjects.get(position);
        if (evaluateHeaderModel != null) {
            evaluateHeaderViewHolder.evaluateHeaderText.setText(evaluateHeaderModel.getHeader());
            if (evaluateHeaderModel.getCountText() != null) {
                evaluateHeaderViewHolder.evaluateHeaderCountText.setText(evaluateHeaderModel.getCountText());
                evaluateHeaderViewHolder.evaluateHeaderCountText.setVisibility(View.VISIBLE);
            } else {
                evaluateHeaderViewHolder.evaluateHeaderCountText.setVisibility(View.GONE);
            }
            evaluateHeaderViewHolder.evaluateHeaderCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEvaluateItemTapListener != null) {
                        mEvaluateItemTapListener.onViewAllTap(evaluateHeaderModel.getEvaluateDue());
                    }
                }
            });
        }
    }

    /**
     * Fills the custom view, sets its click handler and then its expiry display. Each of these is
     * redone on every bind because the holder may be reused for another item.
     */
    private void configureViewHolder(final EvaluateContentViewHolder evaluateContentViewHolder, int position) {
        final EvaluateBaseModel evaluateBaseModel = (EvaluateBaseModel) genericObjects.get(position);
        if (evaluateBaseModel != null) {
            evaluateContentViewHolder.evaluateItemCustomView.setData(evaluateBaseModel);

            evaluateContentViewHolder.evaluateItemCustomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOnClick(v, evaluateBaseModel);
                }
            });
            setupItemExpiry(evaluateContentViewHolder, evaluateBaseModel);

        }
    }

    /**
     * Chooses the action by the clicked view's id. For topic_info, the dialog opens only when the
     * model has info text. For evaluate_item_container, the tap goes to the listener if one is
     * set. Any other id is ignored.
     */
    private void handleOnClick(View v, EvaluateBaseModel evaluateBaseModel) {

        switch (v.getId()){
            case R.id.topic_info:{
                if (evaluateBaseModel.getTopicInfoText()!=null){
                    MsgUtils.displayEvaluateInfoDialog(mContext,evaluateBaseModel.getTopicInfoText());
                }
                break;
            }
            case R.id.evaluate_item_container:{
                if (mEvaluateItemTapListener!=null){
                    mEvaluateItemTapListener.onItemTap(v,evaluateBaseModel);
                }
                break;
            }
        }

    }

    /**
     * Cancelling first matters because holders are reused: an old timer would otherwise keep
     * writing the previous item's countdown into this view. Without a live timer, the expiry
     * timestamp and text are handed to the view to show as a static label.
     */
    private void setupItemExpiry(EvaluateContentViewHolder evaluateContentViewHolder, EvaluateBaseModel evaluateBaseModel) {

        //Stop the timer first.
        stopTimer(evaluateContentViewHolder);

        if (DateAndTimeUtils.shouldShowExpiryTimerForEvaluateModule(evaluateBaseModel)) {
            evaluateContentViewHolder.evaluateItemCustomView.setExpiryTextColor(R.color.evaluate_item_expiry_timer_color);
            runTimerAndUpdateExpiry(evaluateContentViewHolder, evaluateBaseModel.getExpiry());
        } else {
            evaluateContentViewHolder.evaluateItemCustomView.setExpiryTextAndColorValue(evaluateBaseModel.getExpiry().getExpiryTimeStamp(),
                    evaluateBaseModel.getExpiry().getExpiryText());
        }
    }

    /**
     * cancel leaves the reference in place, so calling this again on the same holder only cancels
     * an already stopped timer.
     */
    private void stopTimer(EvaluateContentViewHolder evaluateContentViewHolder) {
        if (evaluateContentViewHolder.countDownTimer != null) {
            evaluateContentViewHolder.countDownTimer.cancel();
        }
    }

    /**
     * Stops a countdown as soon as its row leaves the screen, so it no longer updates a view
     * waiting for reuse.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof EvaluateContentViewHolder) {
            stopTimer((EvaluateContentViewHolder) holder);
        }
    }

    /**
     * Covers holders that are still attached and were never recycled, whose timers would otherwise
     * keep running after the list goes away.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (EvaluateContentViewHolder holder : contentViewHolders) {
            stopTimer(holder);
        }
    }

    /**
     * The expiry timestamp is in epoch seconds, so the remaining time is computed in seconds and
     * then turned into milliseconds. For example, an expiry 90 s from now gives a 90000 ms timer
     * that ticks each second. If the expiry has already passed, the duration is zero or negative
     * and start() calls onFinish at once, showing the expiry text.
     */
    private void runTimerAndUpdateExpiry(final EvaluateContentViewHolder evaluateContentViewHolder, final EvaluateBaseModel.Expiry expiry) {

        long currentTimeStampInSeconds = DateAndTimeUtils.getCurrentEpochTimeStampInSeconds();
        long remainingTimeInSeconds = expiry.getExpiryTimeStamp() - currentTimeStampInSeconds;
        long remainingTimeInSeconds_Millies = remainingTimeInSeconds * 1000L;

        evaluateContentViewHolder.countDownTimer = new CountDownTimer(remainingTimeInSeconds_Millies, 1000) {//Runs every 1 second.

            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is the remaining time, reformatted on each one-second tick.
                String timerText = DateAndTimeUtils.formatMilliSecondAndReturnString(millisUntilFinished);
                evaluateContentViewHolder.evaluateItemCustomView.setExpiryTextValue(timerText);
            }

            @Override
            public void onFinish() {
                //When the timer runs till the end, show the model's expiry text.
                evaluateContentViewHolder.evaluateItemCustomView.setExpiryTextValue(expiry.getExpiryText());
            }
        }.start();
    }


    /**
     * An element at an EMPTY_CONTENT position is cast to EvaluateEmptyItemModel. A null element
     * leaves the text view unchanged.
     */
    private void configureViewHolder(final EmptyContentViewHolder emptyContentViewHolder, int position) {
        final EvaluateEmptyItemModel evaluateEmptyItemModel = (EvaluateEmptyItemModel) genericObjects.get(position);
        if (evaluateEmptyItemModel != null) {
            emptyContentViewHolder.emptyEvaluateItemText.setText(evaluateEmptyItemModel.getText());
        }
    }

    //------------------------------- View Holders -----------------------------------

    public class EvaluateHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.evaluate_header_text)
        public AppTextView evaluateHeaderText;
        @BindView(R.id.evaluate_header_count_text)
        public AppTextView evaluateHeaderCountText;

        public EvaluateHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static, because its constructor reads mContext from the adapter.
     */
    public class EvaluateContentViewHolder extends RecyclerView.ViewHolder {
        public EvaluateItemCustomView evaluateItemCustomView;
        /**
         * Set by runTimerAndUpdateExpiry; there is at most one live timer per holder, since each
         * new one is started only after stopTimer.
         */
        public CountDownTimer countDownTimer;

        public EvaluateContentViewHolder(EvaluateItemCustomView view) {
            super(view);
            this.evaluateItemCustomView = view;
            // setTransitionName exists only from API level 21, so older devices get no transition
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                evaluateItemCustomView.setTransitionName(mContext.getString(R.string.transition_name_evaluate_object));
            }
        }
    }

    public static class EmptyContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_evaluate_item_text)
        public AppTextView emptyEvaluateItemText;

        public EmptyContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_progress)
        public ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that hosts the list; every call passes through a null check in the
     * adapter.
     */
    public interface EvaluateItemTapListener {
        /**
         *
         * @param v the clicked {@link com.zaltalio.student.view.customview.evaluate.EvaluateItemCustomView}
         * @param evaluateBaseModel model corresponding to the clicked view.
         */
        void onItemTap(View v, EvaluateBaseModel evaluateBaseModel);
        /**
         * Receives the tapped header's evaluate-due value.
         */
        void onViewAllTap(String type);
    }
}
