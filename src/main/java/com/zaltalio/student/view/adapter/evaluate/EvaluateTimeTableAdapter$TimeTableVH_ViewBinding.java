/*
 * Connects a TimeTableVH to its row layout by finding five text views in the given root view and
 * assigning them to the holder's fields. unbind clears the same five fields, so the holder stops
 * pointing at views of a layout it no longer uses.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateTimeTableAdapter$TimeTableVH_ViewBinding implements Unbinder {
  public EvaluateTimeTableAdapter.TimeTableVH target;

  @UiThread
  public EvaluateTimeTableAdapter$TimeTableVH_ViewBinding(EvaluateTimeTableAdapter.TimeTableVH target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is not an
    // AppTextView, so the layout must contain all five.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerTextView'", AppTextView.class);
    target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeTextView'", AppTextView.class);
    target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTextView'", AppTextView.class);
    target.facultyTextView = Utils.findRequiredViewAsType(source, R.id.faculty_name, "field 'facultyTextView'", AppTextView.class);
    target.classTypeTextView = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'classTypeTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateTimeTableAdapter.TimeTableVH target = this.target;
    // Only the first unbind succeeds; target is set to null before the fields are cleared, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.startTimeTextView = null;
    target.endTimeTextView = null;
    target.facultyTextView = null;
    target.classTypeTextView = null;
  }
}
