/*
 * A clickable filter label that forwards taps to a CourseLandingTapListener. The layout is
 * inflated and bound in the constructor, and the caller supplies the listener and the button text
 * afterwards.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.CourseInterface;

public class CourseFilterView extends RelativeLayout {

    /**
     * Set after init, which uses its own parameter instead of this field.
     */
    public Context mContext;

    @BindView(R.id.filter)
    public AppTextView filter;

    /**
     * Null until setCourseLandingTapListener is called, and the click handler calls it without a
     * check, so the listener must be set before the label can be tapped.
     */
    public CourseInterface.CourseLandingTapListener courseLandingTapListener;

    public CourseFilterView(Context context) {
        super(context);
        init(context);
        mContext = context;
    }

    public CourseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mContext = context;
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_course_filter, this);
        // Binding must come first because setupTapListeners reads the filter field that binding
        // assigns.
        ButterKnife.bind(this, view);
        setupTapListeners();
    }

    private void setupTapListeners() {
        filter.setOnClickListener(v -> {
            courseLandingTapListener.onFilterButtonClicked();
        });
    }

    public AppTextView getFilter() {
        return filter;
    }

    public void setButtonText(String text) {
        filter.setText(text);
    }

    public void setCourseLandingTapListener(CourseInterface.CourseLandingTapListener courseLandingTapListener) {
        this.courseLandingTapListener = courseLandingTapListener;
    }
}
