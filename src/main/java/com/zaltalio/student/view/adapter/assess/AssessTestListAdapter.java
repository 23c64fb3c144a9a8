/*
 * Lists AssessTestModel items in AssessTestCustomView rows inflated from a layout, handing each
 * row the adapter's sectionType. setData replaces the list for page 0 or appends later pages. A
 * tap on a row sends that row's model to the item tap listener if one is set. The isVerticle flag,
 * set at construction, makes each row stretch to the parent's width.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.view.customview.assess.AssessTestCustomView;

import java.util.ArrayList;

public class AssessTestListAdapter extends RecyclerView.Adapter<AssessTestListAdapter.ViewHolderItem> {
    public ArrayList<AssessTestModel> assessList = new ArrayList<>();
    public Context context;
    public String sectionType;
    public AssessInterface.onAssessTestItemTapListener onAssessTestItemTapListener;
    /**
     * Read in each holder's constructor, so it affects only holders created after it is set; of
     * the two constructors, only the four-argument one sets it.
     */
    public boolean isVerticle = false;

    public AssessTestListAdapter(Context context, String sectionType, AssessInterface.onAssessTestItemTapListener onAssessTestItemTapListener) {
        this.context = context;
        this.onAssessTestItemTapListener = onAssessTestItemTapListener;
        this.sectionType = sectionType;
    }

    public AssessTestListAdapter(Context context, String sectionType, AssessInterface.onAssessTestItemTapListener onAssessTestItemTapListener, boolean isVerticle) {
        this.context = context;
        this.onAssessTestItemTapListener = onAssessTestItemTapListener;
        this.sectionType = sectionType;
        this.isVerticle = isVerticle;
    }


    @NonNull
    @Override
    public ViewHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assess_test_group_list, parent, false);
        return new ViewHolderItem(view);
    }


    @Override
    public int getItemCount() {
        return assessList.size();
    }

    public boolean isEmpty() {
        return assessList == null || assessList.isEmpty();
    }

    public void setData(ArrayList<AssessTestModel> dataList, int pageNumber) {
        // Page 0 clears and refills the list without a change notification; a later page appends
        // and reports the inserted range, so 8 items plus 4 new ones reports 4 inserts starting at
        // position 8.
        if (pageNumber == 0) {
            assessList.clear();
            assessList.addAll(dataList);
        } else {
            int size = assessList.size();
            assessList.addAll(dataList);
            notifyItemRangeInserted(size, dataList.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderItem holder, int position) {
        // The click listener is rebuilt on every bind and looks up the model by getAdapterPosition
        // at tap time, so it follows the row's current position rather than the one bound here.
        holder.assessTestCustomView.populateViews(assessList.get(position), sectionType);
        holder.assessTestCustomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAssessTestItemTapListener != null) {
                    onAssessTestItemTapListener.onItemTap(assessList.get(holder.getAdapterPosition()));
                }
            }
        });
    }


    public class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.assess_test_custom_view)
        public AssessTestCustomView assessTestCustomView;

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // When the vertical flag is set, the row's layout params become width MATCH_PARENT and
            // height WRAP_CONTENT; otherwise the params from the inflated layout stay.
            if (isVerticle)
                assessTestCustomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
