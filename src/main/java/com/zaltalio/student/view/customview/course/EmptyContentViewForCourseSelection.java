/*
 * Shows an empty-state message for a course list, with one action button whose behaviour depends
 * on a list type string. Construction inflates a layout into the view itself and binds its two
 * text views. setUIBasedOnType fills the text from the subscription info and records the type. A
 * button click reads that same recorded type to pick which listener callback to fire. Clicks do
 * nothing until a listener is supplied through setCourseEmptyScreenListener.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.course.CourseListResponseModel;

public class EmptyContentViewForCourseSelection extends RelativeLayout {

    @BindView(R.id.action_button)
    public AppTextView actionButtonTextView;

    @BindView(R.id.empty_content_text)
    public AppTextView emptyContentAppTextView;
    public Context context;
    public CourseInterface.CourseEmptyScreenListener courseEmptyScreenListener;

    //instance variable type of screen
    //default screen type selection
    public String courseListType = "selection";

    public EmptyContentViewForCourseSelection(Context context) {
        super(context);
        init(context);
    }

    public EmptyContentViewForCourseSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout directly to this RelativeLayout,
        // so binding can find the child views inside it.
        View view = mInflater.inflate(R.layout.layout_empty_content_for_courses, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Replaces the text and hides the button but leaves courseListType as it was, so the click
     * routing is unchanged.
     */
    public void hideButtonAndUpdateMessage(String message) {
        actionButtonTextView.setVisibility(GONE);
        emptyContentAppTextView.setText(message);
    }

    @OnClick(R.id.action_button)
    public void onActionButton() {
        // With no listener, clicks are ignored; a type other than "selection" or "enrolled"
        // matches no case and also does nothing.
        if (courseEmptyScreenListener != null) {
            switch (courseListType) {
                case "selection":
                    courseEmptyScreenListener.onNotifyButtonClicked();
                    break;
                case "enrolled":
                    courseEmptyScreenListener.onSeeCourseListClicked();
                    break;
            }
        }
    }

    public void setCourseEmptyScreenListener(CourseInterface.CourseEmptyScreenListener courseEmptyScreenListener) {
        this.courseEmptyScreenListener = courseEmptyScreenListener;
    }

    public void setUIBasedOnType(String type, CourseListResponseModel.SubscriptionInfo subscriptionInfo) {
        // The type is stored first so later clicks route by the same type the screen was drawn
        // with.
        courseListType = type;
        emptyContentAppTextView.setText(subscriptionInfo.getMessage());
        actionButtonTextView.setText(subscriptionInfo.getButtonText());
        // Any other type value leaves the button visibility as it was before this call, though the
        // texts are still replaced.
        switch (type) {
            case "selection":
                actionButtonTextView.setVisibility(subscriptionInfo.isSubscriptionStatus() ? GONE : VISIBLE); // Show the notify me button if eligible else hide
                break;
            case "enrolled":
                actionButtonTextView.setVisibility(VISIBLE); //See the course/selection list button is always visible
                break;
        }
    }
}
