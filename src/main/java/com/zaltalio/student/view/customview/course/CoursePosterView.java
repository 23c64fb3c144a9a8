package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.course.LandingPageInfo;

/**
 * Poster on top of the course landing screen: the call-to-action text and the listed benefits.
 * A tap on the poster goes to CourseLandingTapListener.onPosterButtonClicked.
 */
public class CoursePosterView extends LinearLayout {

    public TextView buttonTextView;
    public TextView benefitsTextView;
    public CourseInterface.CourseLandingTapListener courseLandingTapListener;

    public CoursePosterView(Context context) {
        super(context);
        init(context);
    }

    public CoursePosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_course_poster, this, false);
        addView(root);
        // layout_course_poster holds two text views and no ids: the first carries the action,
        // the second the benefits.
        buttonTextView = (TextView) root.getChildAt(0);
        benefitsTextView = (TextView) root.getChildAt(1);
        setOnClickListener(v -> {
            if (courseLandingTapListener != null) {
                courseLandingTapListener.onPosterButtonClicked();
            }
        });
    }

    public void setCourseLandingTapListener(CourseInterface.CourseLandingTapListener listener) {
        this.courseLandingTapListener = listener;
    }

    /**
     * A null info leaves the poster as it is.
     */
    public void setData(LandingPageInfo landingPageInfo) {
        if (landingPageInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(landingPageInfo.getButton_text())) {
            buttonTextView.setText(landingPageInfo.getButton_text());
        }
        if (landingPageInfo.getPointlist() != null) {
            benefitsTextView.setText(TextUtils.join("\n", landingPageInfo.getPointlist()));
        }
    }
}
