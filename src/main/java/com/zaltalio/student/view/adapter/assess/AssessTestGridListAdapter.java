/*
 * Shows a paged grid or list of assessment tests, each row an AssessTestCustomView filled from an
 * AssessTestModel and the adapter's sectionType. setData replaces or appends to the list,
 * onBindViewHolder renders by position, and a tap on the row passes the tapped model to the
 * listener. The listener is optional. With the two-argument constructor it stays null until
 * setOnAssessTestItemTapListener is called, and taps are ignored until then.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.view.customview.assess.AssessTestCustomView;

import java.util.ArrayList;

public class AssessTestGridListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<AssessTestModel> assessList = new ArrayList<>();
    public AssessInterface.onAssessTestItemTapListener onAssessTestItemTapListener;
    /**
     * Passed to every populateViews call so the card can vary its display by section.
     */
    public String sectionType;

    public AssessTestGridListAdapter(Context context, String sectionType, AssessInterface.onAssessTestItemTapListener onAssessTestItemTapListener) {
        this.context = context;
        this.onAssessTestItemTapListener = onAssessTestItemTapListener;
        this.sectionType = sectionType;
    }

    public AssessTestGridListAdapter(Context context, String sectionType) {
        this.context = context;
        this.sectionType = sectionType;
    }

    @Override
    public int getItemCount() {
        return assessList.size();
    }

    public boolean isEmpty() {
        return (assessList == null || assessList.isEmpty());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder creates only ViewHolderItem, so this check passes for every row.
        if (holder instanceof ViewHolderItem) {

            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
            viewHolderItem.assessTestCustomView.populateViews(assessList.get(position), sectionType);

            // Set on each bind, replacing the previous listener. The model is looked up by the
            // holder's position at tap time, not the position it was bound at, so the lookup stays
            // correct after inserts.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onAssessTestItemTapListener != null) {
                        onAssessTestItemTapListener.onItemTap(assessList.get(holder.getAdapterPosition()));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess_test_list, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Page 0 replaces the contents without a notification here. Later pages append and notify the
     * new range: 20 existing and 10 new items give notifyItemRangeInserted(20, 10).
     */
    public void setData(ArrayList<AssessTestModel> assessList, int currentPage) {

        if (currentPage == 0) {
            this.assessList.clear();
            this.assessList.addAll(assessList);
        } else {
            int earlierSize = this.assessList.size();
            this.assessList.addAll(assessList);
            notifyItemRangeInserted(earlierSize, assessList.size());
        }
    }

    public void setOnAssessTestItemTapListener(AssessInterface.onAssessTestItemTapListener onAssessTestItemTapListener) {
        this.onAssessTestItemTapListener = onAssessTestItemTapListener;
    }

    /**
     * Static, so it holds no adapter reference; all click behaviour is attached in
     * onBindViewHolder.
     */
    public static class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.assess_test_custom_view)
        public AssessTestCustomView assessTestCustomView;

        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
