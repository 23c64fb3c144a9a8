package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.view.adapter.course.EducatorsAdapter;

/**
 * Course card of the home "course list" section: the course title over a row of its educators.
 */
public class CommonHomeCourseView extends LinearLayout {

    public TextView tvCourseTitle;
    public RecyclerView rcvCourseList;

    public CommonHomeCourseView(Context context) {
        super(context);
        init(context);
    }

    public CommonHomeCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_common_course_home, this);
        tvCourseTitle = findViewById(R.id.tvCourseTitle);
        rcvCourseList = findViewById(R.id.rcvCourseList);
        rcvCourseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void bindData(CourseModel courseModel) {
        tvCourseTitle.setText(courseModel.getTitle());
        rcvCourseList.setAdapter(new EducatorsAdapter(getContext(), courseModel.getEducatorModelArrayList(), null));
    }

    /**
     * Marks the card as live through the activated state (the layout has no separate live label).
     */
    public void setAsLive(boolean isLive) {
        setActivated(isLive);
    }
}
