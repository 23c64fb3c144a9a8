/*
 * Copies the tab layout and pager views from the inflated layout into AssessMainFragment's public
 * fields, and sets them to null again on unbind.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.assess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.CustomTabLayout;
import com.zaltalio.common.view.customview.NonSwipeViewPager;

public class AssessMainFragment_ViewBinding implements Unbinder {
    public AssessMainFragment target;

    @UiThread
    public AssessMainFragment_ViewBinding(AssessMainFragment target, View source) {
        this.target = target;

        // Required lookups: the quoted field description names the field in the error raised when
        // the view is missing or has the wrong type.
        target.mStudentAssessTabs = Utils.findRequiredViewAsType(source, R.id.student_assess_tabs, "field 'mStudentAssessTabs'", CustomTabLayout.class);
        target.mStudentAssessPager = Utils.findRequiredViewAsType(source, R.id.student_assess_pager, "field 'mStudentAssessPager'", NonSwipeViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssessMainFragment target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStudentAssessTabs = null;
        target.mStudentAssessPager = null;
    }
}
