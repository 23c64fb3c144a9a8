/*
 * Shows one AssessTestSectionCustomView per AssessTestGroupModel, passing each view the adapter's
 * sectionType and a relay listener. The relay forwards all four tap callbacks, two view-all taps
 * and item taps for either model type, to the listener given to the constructor, skipping the call
 * when that listener is null. setData swaps in a new list reference and sends no change
 * notification.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestGroupModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.view.customview.assess.AssessTestSectionCustomView;

import java.util.ArrayList;

public class AssessTestGroupSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<AssessTestGroupModel> assessTestList = new ArrayList<>();
    public Context context;
    public String sectionType;
    public AssessInterface.onAssessTestGroupSectionTapListener onAssessTestSectionTapListener;

    public AssessTestGroupSectionAdapter(Context context, String sectionType, AssessInterface.onAssessTestGroupSectionTapListener onAssessTestSectionTapListener) {
        this.context = context;
        this.onAssessTestSectionTapListener = onAssessTestSectionTapListener;
        this.sectionType = sectionType;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code from the Context given at construction rather than inflated from
        // a layout; every row uses the same view class, so viewType plays no part.
        AssessTestSectionCustomView view = new AssessTestSectionCustomView(context);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // Requires assessTestList to be non-null, which holds from construction unless setData is
        // passed null.
        return assessTestList.size();
    }

    public boolean isEmpty() {
        return assessTestList == null || assessTestList.isEmpty();
    }


    /**
     * A new relay listener is built on every bind; each of its methods checks the stored listener
     * for null only when a tap happens, so a tap with no listener is dropped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((AssessTestSectionCustomView) holder.itemView).populateViews(assessTestList.get(position),sectionType, new AssessInterface.onAssessTestGroupSectionTapListener() {
            @Override
            public void onAssessGroupTapViewAll(String section, String type) {
                if (onAssessTestSectionTapListener != null)
                    onAssessTestSectionTapListener.onAssessGroupTapViewAll(section, type);
            }

            @Override
            public void onAssessTapViewAll(String section, String type) {
                if (onAssessTestSectionTapListener != null)
                    onAssessTestSectionTapListener.onAssessTapViewAll(section, type);
            }

            @Override
            public void onAssessTestItemTap(AssessTestGroupDetailModel model, String type) {
                if (onAssessTestSectionTapListener != null)
                    onAssessTestSectionTapListener.onAssessTestItemTap(model, type);
            }

            @Override
            public void onAssessTestItemTap(AssessTestModel model, String type) {
                if (onAssessTestSectionTapListener != null)
                    onAssessTestSectionTapListener.onAssessTestItemTap(model, type);
            }
        });


    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
     * appear in this adapter.
     */
    public void setData(ArrayList<AssessTestGroupModel> data) {
        this.assessTestList = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }


    }
}
