/*
 * Assigns CourseFilterView's filter field from the view's own hierarchy and nulls it on unbind.
 * The lookup fails fast if the id is missing or is not an AppTextView.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CourseFilterView_ViewBinding implements Unbinder {
  public CourseFilterView target;

  @UiThread
  public CourseFilterView_ViewBinding(CourseFilterView target) {
    this(target, target);
  }

  @UiThread
  public CourseFilterView_ViewBinding(CourseFilterView target, View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFilterView target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
  }
}
