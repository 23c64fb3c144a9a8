/*
 * Shows a paged list of question pack groups followed by one footer row that holds a loading
 * spinner. setData replaces the contents on page 0 and appends later pages. getItemCount adds one
 * slot for the footer, getItemViewType marks that last slot, and the create and bind methods
 * branch on the resulting type. showLoading only sets a flag that the footer reads when it is
 * bound.
 */
package com.zaltalio.student.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.QPGTapListenerLegacy;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.view.customview.QuestionPackGroupView;

import java.util.ArrayList;

public class QuestionPackGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;
    private ArrayList<QuestionPackGroupModel> mDataSet = new ArrayList<>();

    private QPGTapListenerLegacy qpgTapListenerLegacy;
    private Context mContext;
    private String sectionType;

    private boolean showFooter;

    public QuestionPackGroupListAdapter(Context mContext, String sectionType, QPGTapListenerLegacy qpgTapListenerLegacy) {
        this.mContext = mContext;
        this.qpgTapListenerLegacy = qpgTapListenerLegacy;
        this.sectionType = sectionType;
    }

    /**
     * Leaves the listener unset, so setQpgTapListenerLegacy has to supply it.
     */
    public QuestionPackGroupListAdapter(Context mContext, String sectionType) {
        this.mContext = mContext;
        this.qpgTapListenerLegacy = qpgTapListenerLegacy;
        this.sectionType = sectionType;
    }

    @Override
    public int getItemCount() {
        // Example: 5 groups give 6 slots, with positions 0 to 4 for groups and 5 for the footer.
        // An empty list gives 0, so no footer appears without data.
        return mDataSet != null ? (mDataSet.size() != 0 ? mDataSet.size() + 1 : 0) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every slot except the last is an item. A non-empty list always gives at least two slots,
        // so the footer never sits at position 0.
        if(position == 0 || position != getItemCount() - 1) {
            return VIEWTYPE_ITEM;
        }
        return VIEWTYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolderItem) {
            ViewHolderItem itemViewHolder = (ViewHolderItem) holder;

            // The listener passed here is the one set at bind time, so a later setter call reaches
            // this view only after a rebind.
            itemViewHolder.questionPackGroupView.populateFieldsFromQuestionPack(mDataSet.get(position), sectionType, qpgTapListenerLegacy);

            // The handler uses the position captured at bind time. It reads the listener at tap
            // time and ignores the tap if the listener is null.
            itemViewHolder.questionPackGroupView.setOnClickListener(view -> {
                if (qpgTapListenerLegacy != null) {
                    qpgTapListenerLegacy.onQPGItemTap(mDataSet.get(position));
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_pack_group, parent, false);
            return new ViewHolderItem(view);
        }
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.question_pack_group_view)
        QuestionPackGroupView questionPackGroupView;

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

    public void setData(ArrayList<QuestionPackGroupModel> dataSet, int pageIndex) {
        // Page 0 clears and refills the same list object and sends no change notification here.
        if(pageIndex == 0) {
            mDataSet.clear();
            mDataSet.addAll(dataSet);
        } else {
            // Example: 20 groups plus a page of 10 announce 10 insertions starting at position 20,
            // where the footer was, and the footer moves to 30.
            int positionStart = mDataSet.size();
            mDataSet.addAll(dataSet);
            notifyItemRangeInserted(positionStart, dataSet.size());
        }
    }

    public void setQpgTapListenerLegacy(QPGTapListenerLegacy qpgTapListenerLegacy) {
        this.qpgTapListenerLegacy = qpgTapListenerLegacy;
    }

    public void showLoading(boolean show) {
        // Only stored; the spinner changes on the footer's next bind.
        showFooter = show;
    }

}
