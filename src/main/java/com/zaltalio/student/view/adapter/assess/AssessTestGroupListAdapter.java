/*
 * Shows a paged list of assessment test groups, each row an AssessTestCustomView filled from an
 * AssessTestGroupDetailModel and sectionType. setData replaces or appends to the list, and
 * onBindViewHolder renders by position and routes taps on the card to the optional group listener.
 * When isVerticle is true, each new row's card is resized to its parent's full width.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.view.customview.assess.AssessTestCustomView;

import java.util.ArrayList;

public class AssessTestGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<AssessTestGroupDetailModel> assessList = new ArrayList<>();
    public AssessInterface.onAssessTestGroupItemTapListener onAssessTestItemTapListener;
    public String sectionType;
    /**
     * Read in the ViewHolderItem constructor, so it affects only holders created after it is set.
     * The four-argument constructor sets it before any holder exists.
     */
    public boolean isVerticle = false;

    public AssessTestGroupListAdapter(Context context, String sectionType, AssessInterface.onAssessTestGroupItemTapListener onAssessTestItemTapListener) {
        this.context = context;
        this.onAssessTestItemTapListener = onAssessTestItemTapListener;
        this.sectionType = sectionType;
    }

    public AssessTestGroupListAdapter(Context context, String sectionType, AssessInterface.onAssessTestGroupItemTapListener onAssessTestItemTapListener, boolean isVerticle) {
        this.context = context;
        this.onAssessTestItemTapListener = onAssessTestItemTapListener;
        this.sectionType = sectionType;
        this.isVerticle = isVerticle;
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

        if (holder instanceof ViewHolderItem) {

            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
            viewHolderItem.assessTestCustomView.populateViews(assessList.get(position), sectionType);

            // The listener goes on the card itself rather than the row. It is replaced on every
            // bind and looks up the model by the holder's current position at tap time.
            viewHolderItem.assessTestCustomView.setOnClickListener(new View.OnClickListener() {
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assess_test_group_list, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Page 0 replaces the contents without a notification here. Other pages append and notify only
     * the inserted range: 8 existing and 4 new items give notifyItemRangeInserted(8, 4).
     */
    public void setData(ArrayList<AssessTestGroupDetailModel> assessList, int currentPage) {

        if (currentPage == 0) {
            this.assessList.clear();
            this.assessList.addAll(assessList);
        } else {
            int earlierSize = this.assessList.size();
            this.assessList.addAll(assessList);
            notifyItemRangeInserted(earlierSize, assessList.size());
        }
    }

    /**
     * Non-static so the constructor can read the adapter's isVerticle flag.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.assess_test_custom_view)
        public AssessTestCustomView assessTestCustomView;

        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // New LinearLayout params replace the inflated ones: width MATCH_PARENT, height
            // WRAP_CONTENT.
            if(isVerticle){
                assessTestCustomView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
