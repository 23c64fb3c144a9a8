/*
 * Connects CourseSelectionActivity to its layout: the constructor finds the filter text view,
 * stores it in the activity field and sends its clicks to onFilterButtonClicked. The close button
 * is looked up only to attach a click that calls closeButtonClicked. unbind undoes both, and it
 * may run once.
 */
package com.zaltalio.student.view.activity.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CourseSelectionActivity_ViewBinding implements Unbinder {
    public CourseSelectionActivity target;

    /**
     * Views kept so unbind can remove the click listeners it attached.
     */
    public View viewFilterAppTextView;
    public View viewCloseButton;

    @UiThread
    public CourseSelectionActivity_ViewBinding(CourseSelectionActivity target) {
        // Uses the window's decor view as the root, so the ids are found anywhere in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSelectionActivity_ViewBinding(final CourseSelectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.filterAppTextView, "field 'filterAppTextView' and method 'onFilterButtonClicked'");
        target.filterAppTextView = Utils.castView(view, R.id.filterAppTextView, "field 'filterAppTextView'", AppTextView.class);
        viewFilterAppTextView = view;
        // DebouncingOnClickListener drops a second tap that lands before the first click is
        // handled, so the sheet is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
        viewCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSelectionActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterAppTextView = null;

        viewFilterAppTextView.setOnClickListener(null);
        viewFilterAppTextView = null;
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
