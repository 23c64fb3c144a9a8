/*
 * Shows CourseModel items as CourseView cells, each filled by the view's own populateUI along with
 * the shared tap listener from the constructor. The list is set through setCourseModels, which
 * does not notify the RecyclerView, so callers must trigger a refresh after setting it.
 * getPositionOfItem and isEmpty let callers locate a course or check for an empty list.
 */
package com.zaltalio.student.view.adapter.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.view.customview.course.CourseView;

import java.util.ArrayList;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<CourseModel> courseModels;
    public CourseInterface.CourseTapListener courseTapListener;
    public Context mContext;

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CourseListAdapter(Context context, CourseInterface.CourseTapListener courseTapListener) {
        mContext = context;
        this.courseTapListener = courseTapListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseView itemView = (CourseView) (holder).itemView;
        itemView.populateUI(courseModels.get(position), courseTapListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are built with the constructor's context rather than the parent's context.
        CourseView v = new CourseView(mContext);
        CustomViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    public void setCourseModels(ArrayList<CourseModel> courseModels) {
        this.courseModels = courseModels;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Until setCourseModels is called, the list is null and the adapter reports zero rows.
        if (courseModels == null) {
            return 0;
        } else
            return courseModels.size();
    }

    /**
     * The course is matched with CourseModel's equals, and the result is -1 when it is not in the
     * list.
     */
    public int getPositionOfItem(CourseModel model) {
        return courseModels.indexOf(model);
    }

    public boolean isEmpty() {
        return courseModels == null || courseModels.isEmpty();
    }
}
