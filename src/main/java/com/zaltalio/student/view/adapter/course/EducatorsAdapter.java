/*
 * Turns a list of EducatorModel into EducatorViewSmall cards. Each card is built in code rather
 * than inflated. onBindViewHolder sets the card's educator and gives it a fresh click listener for
 * that position. The list and the listener are public fields that store the references passed to
 * the constructor, with no copy made.
 */
package com.zaltalio.student.view.adapter.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.view.customview.course.EducatorViewSmall;

import java.util.ArrayList;

/**
 * Horizontal row of small educator cards on a CourseView. A tap on a card goes to
 * CourseTapListener.onEducatorClicked.
 */
public class EducatorsAdapter extends RecyclerView.Adapter<EducatorsAdapter.EducatorViewHolder> {

    public Context mContext;
    public ArrayList<EducatorModel> educatorModels;
    public CourseInterface.CourseTapListener courseTapListener;

    public static class EducatorViewHolder extends RecyclerView.ViewHolder {
        public EducatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    public EducatorsAdapter(Context context, ArrayList<EducatorModel> educatorModels,
                            CourseInterface.CourseTapListener courseTapListener) {
        mContext = context;
        this.educatorModels = educatorModels;
        this.courseTapListener = courseTapListener;
    }

    @NonNull
    @Override
    public EducatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EducatorViewHolder(new EducatorViewSmall(mContext));
    }

    @Override
    public void onBindViewHolder(@NonNull EducatorViewHolder holder, int position) {
        EducatorModel educatorModel = educatorModels.get(position);
        ((EducatorViewSmall) holder.itemView).setEducator(educatorModel);
        // The lambda captures this position's model and checks courseTapListener on each tap. With
        // a null listener, as CommonHomeCourseView passes, taps on a card do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (courseTapListener != null) {
                courseTapListener.onEducatorClicked(educatorModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no cards and onBindViewHolder is not
        // called.
        return educatorModels == null ? 0 : educatorModels.size();
    }
}
