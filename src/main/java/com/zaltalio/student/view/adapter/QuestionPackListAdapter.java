/*
 * Shows a paged list of question packs followed by one footer row with a loading spinner, and
 * reports taps on a pack to a listener. setData replaces the list on page 0 and appends later
 * pages with a range insert. getItemCount reserves the last slot for the footer, getItemViewType
 * labels it, and the create and bind methods branch on that label. The listener and the footer
 * flag are set through setters and read only when a row is tapped or the footer is bound.
 */
package com.zaltalio.student.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.view.customview.QuestionPackView;

import java.util.ArrayList;

public class QuestionPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;

    private ArrayList<QuestionPackModel> mDataSet = new ArrayList<>();

    private OnQuestionPackActionButtonClicked onQuestionPackViewActionButtonTap;

    private boolean showFooter;

    @Override
    public int getItemCount() {
        // An empty list yields 0, so the footer appears only once data exists; 3 packs yield 4
        // slots.
        return mDataSet != null ? (mDataSet.size() != 0 ? mDataSet.size() + 1 : 0 ) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0 || position != getItemCount() - 1) {
            return VIEWTYPE_ITEM;
        }
        return VIEWTYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolderItem) {
            ViewHolderItem itemViewHolder = (ViewHolderItem) holder;
            // The second argument is true when the pack is not unlocked, so the view receives the
            // locked state as a flag.
            itemViewHolder.questionPackGroupView.populateViews(mDataSet.get(position), !mDataSet.get(position).isUnlocked());
            itemViewHolder.questionPackGroupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is resolved through getAdapterPosition when the tap happens.
                    // The listener is called without a null check, so it must be set by then.
                    onQuestionPackViewActionButtonTap.onQuestionPackActionButtonTap(mDataSet.get(holder.getAdapterPosition()));
                }
            });
        } else if(holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            if(showFooter) {
                footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                footerViewHolder.mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEWTYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_loader, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_pack, parent, false);
            return new ViewHolderItem(view);
        }
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.question_pack_view)
        QuestionPackView questionPackGroupView;

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_progress)
        ProgressBar mProgressBar;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(ArrayList<QuestionPackModel> dataSet, int pageIndex) {
        // Page 0 clears and refills the same list object without any change notification.
        if(pageIndex == 0) {
            mDataSet.clear();
            mDataSet.addAll(dataSet);
        } else {
            // Example: with 10 packs and a page of 5, positions 10 to 14 are announced as inserted
            // and the footer moves from 10 to 15.
            int positionStart = mDataSet.size();
            mDataSet.addAll(dataSet);
            notifyItemRangeInserted(positionStart, dataSet.size());
        }
    }

    public void showLoading(boolean show) {
        // Only stored; the spinner's visibility changes on the footer's next bind.
        showFooter = show;
    }

    public void setQuestionPackViewActionButtonTap(OnQuestionPackActionButtonClicked onQuestionPackActionButtonClicked) {
        this.onQuestionPackViewActionButtonTap = onQuestionPackActionButtonClicked;
    }

    public interface OnQuestionPackActionButtonClicked {
        public void onQuestionPackActionButtonTap(QuestionPackModel questionPackModel);
    }

}
