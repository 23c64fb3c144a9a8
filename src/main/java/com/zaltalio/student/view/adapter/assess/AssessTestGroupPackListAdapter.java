/*
 * Feeds a RecyclerView with a paged list of AssessTestModel items followed by one footer row
 * holding a progress bar. setData replaces the list for page 0 or appends later pages.
 * getItemCount adds the footer slot, getItemViewType marks the last slot as the footer, and the
 * create and bind methods build and fill the matching holder. Item taps go to the listener set
 * through setAssessTestPackViewActionButtonTap, and showLoading sets the flag the footer reads
 * when it is bound.
 */
package com.zaltalio.student.view.adapter.assess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.view.customview.assess.AssessTestPackView;

import java.util.ArrayList;

public class AssessTestGroupPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;
    public OnAssessTestPackActionButtonClicked onQuestionPackViewActionButtonTap;
    public ArrayList<AssessTestModel> mDataSet = new ArrayList<>();
    public boolean showFooter;

    public AssessTestGroupPackListAdapter() {
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields no rows at all, not even the footer; otherwise the footer
        // adds one slot, so 3 items give a count of 4.
        if (mDataSet == null || mDataSet.size() == 0) {
            return 0;
        }
        return mDataSet.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so position 3 is the footer and positions 0 to 2 are items
        // whose index matches mDataSet directly.
        if (position != 0 && position == getItemCount() - 1) {
            return VIEWTYPE_FOOTER;
        }
        return VIEWTYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssessTestGroupPackListAdapter.ViewHolderItem) {
            ((AssessTestGroupPackListAdapter.ViewHolderItem) holder).bindView(position);
        } else if (holder instanceof AssessTestGroupPackListAdapter.FooterViewHolder) {
            AssessTestGroupPackListAdapter.FooterViewHolder footerViewHolder = (AssessTestGroupPackListAdapter.FooterViewHolder) holder;
            // The footer reads showFooter each time it is bound, so a value set through
            // showLoading shows only when this holder is bound again.
            if (showFooter) {
                footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else footerViewHolder.mProgressBar.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_loader, parent, false);
            return new FooterViewHolder(v);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_assess_group_test_pack, parent, false);
        return new ViewHolderItem(view);
    }

    public void setAssessTestPackViewActionButtonTap(OnAssessTestPackActionButtonClicked onQuestionPackViewActionButtonTap) {
        this.onQuestionPackViewActionButtonTap = onQuestionPackViewActionButtonTap;
    }

    public interface OnAssessTestPackActionButtonClicked {
        void onAssessPackActionButtonTap(AssessTestModel assessTestModel);
    }

    public void setData(ArrayList<AssessTestModel> dataList, int pageNumber) {
        // Page 0 replaces the whole list and redraws everything; any other page number appends and
        // reports only the new range, so 10 existing items plus 5 more inserts positions 10 to 14.
        if (pageNumber == 0) {
            mDataSet.clear();
            mDataSet.addAll(dataList);
            notifyDataSetChanged();
        } else {
            int size = mDataSet.size();
            mDataSet.addAll(dataList);
            notifyItemRangeInserted(size, dataList.size());
        }
    }

    public void showLoading(boolean status) {
        this.showFooter = status;
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.assess_test_pack_view)
        public AssessTestPackView assessTestPackView;

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(final int position) {
            assessTestPackView.populateViews(mDataSet.get(position), !mDataSet.get(position).isUnlocked());
            assessTestPackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than taken from bindView's argument,
                    // so the model matches the holder's current place after inserts.
                    onQuestionPackViewActionButtonTap.onAssessPackActionButtonTap(mDataSet.get(getAdapterPosition()));
                }
            });
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_progress)
        public ProgressBar mProgressBar;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
