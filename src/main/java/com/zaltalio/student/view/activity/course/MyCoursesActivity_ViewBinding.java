/*
 * Connects MyCoursesActivity to its layout: the constructor stores the tab layout, view pager and
 * title view in the activity's fields, and gives the close button a debounced click that calls
 * onCloseButtonClicked. unbind nulls those fields, removes the listener and clears the target. A
 * second unbind throws.
 */
package com.zaltalio.student.view.activity.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.CustomTabLayout;

public class MyCoursesActivity_ViewBinding implements Unbinder {
    public MyCoursesActivity target;

    /**
     * Only the close button is kept, because it is the one view that gets a listener unbind must
     * remove.
     */
    public View viewCloseButton;

    @UiThread
    public MyCoursesActivity_ViewBinding(MyCoursesActivity target) {
        // Binds against the window's decor view, so the ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCoursesActivity_ViewBinding(final MyCoursesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is missing or has another type, naming the field
        // in the message.
        target.mCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.my_course_tabs, "field 'mCourseTabLayout'", CustomTabLayout.class);
        target.mCourseViewPager = Utils.findRequiredViewAsType(source, R.id.my_course_viewpager, "field 'mCourseViewPager'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppTextView.class);
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
        viewCloseButton = view;
        // The debouncing listener ignores a tap that comes before the first click is handled, so a
        // double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCoursesActivity target = this.target;
        // Guards against a second unbind, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCourseTabLayout = null;
        target.mCourseViewPager = null;
        target.title = null;

        // Removing the listener stops a late click from reaching an activity whose fields are
        // already nulled.
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
