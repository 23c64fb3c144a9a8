/*
 * Binds and unbinds the two score text fields of AssessReportDetailScoreCustomView. The
 * constructor finds R.id.score_name and R.id.score_value in source, each required to exist as an
 * AppTextView, and unbind sets them back to null.
 */
package com.zaltalio.student.view.customview.assess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessReportDetailScoreCustomView_ViewBinding implements Unbinder {
  public AssessReportDetailScoreCustomView target;

  @UiThread
  public AssessReportDetailScoreCustomView_ViewBinding(AssessReportDetailScoreCustomView target) {
    // The target doubles as the search root, so both ids must be inside the view's inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public AssessReportDetailScoreCustomView_ViewBinding(AssessReportDetailScoreCustomView target,
      View source) {
    this.target = target;

    target.scoreNameTextView = Utils.findRequiredViewAsType(source, R.id.score_name, "field 'scoreNameTextView'", AppTextView.class);
    target.scoreValueTextView = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'scoreValueTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessReportDetailScoreCustomView target = this.target;
    // A binding is one-shot: target is nulled first, so a repeat unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreNameTextView = null;
    target.scoreValueTextView = null;
  }
}
