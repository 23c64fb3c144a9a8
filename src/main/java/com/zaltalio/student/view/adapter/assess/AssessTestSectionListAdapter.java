/*
 * Shows one AssessTestSectionCustomView per AssessTestSectionModel, giving each the adapter's
 * sectionType and a relay for its two tap callbacks. The relay forwards view-all taps and item
 * taps to the listener passed to the constructor whenever that listener is non-null. setData swaps
 * in the caller's list reference and sends no change notification.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.assess.AssessTestSectionModel;
import com.zaltalio.student.view.customview.assess.AssessTestSectionCustomView;

import java.util.ArrayList;

public class AssessTestSectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<AssessTestSectionModel> assessTestList = new ArrayList<>();
    public Context context;
    public String sectionType;
    public AssessInterface.onAssessTestSectionTapListener onAssessTestSectionTapListener;

    public AssessTestSectionListAdapter(Context context, String sectionType, AssessInterface.onAssessTestSectionTapListener onAssessTestSectionTapListener) {
        this.context = context;
        this.onAssessTestSectionTapListener = onAssessTestSectionTapListener;
        this.sectionType = sectionType;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows use one view class built in code from the stored Context, so viewType plays no
        // part.
        AssessTestSectionCustomView view = new AssessTestSectionCustomView(context);
        return new ViewHolder(view);
    }
    
    @Override
    public int getItemCount() {
        return assessTestList.size();
    }

    public boolean isEmpty() {
        // Treats a null list as empty, while getItemCount expects a non-null list.
        return assessTestList == null || assessTestList.isEmpty();
    }


    /**
     * The relay is recreated on every bind and checks the outer listener only when a tap happens,
     * so a tap is dropped when no listener was given.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((AssessTestSectionCustomView) holder.itemView).populateViews(assessTestList.get(position),sectionType, new AssessInterface.onAssessTestSectionTapListener() {
            @Override
            public void onAssessTapViewAll(String section, String type) {
                if (onAssessTestSectionTapListener != null)
                    onAssessTestSectionTapListener.onAssessTapViewAll(section, type);
            }

            @Override
            public void onAssessTestItemTap(AssessTestModel model, String type) {
                if (onAssessTestSectionTapListener != null)
                    onAssessTestSectionTapListener.onAssessTestItemTap(model, type);
            }
        });


    }

    /**
     * Stores the given list itself, so later edits the caller makes to it appear in this adapter.
     */
    public void setData(ArrayList<AssessTestSectionModel> data) {
        this.assessTestList = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }


    }
}
