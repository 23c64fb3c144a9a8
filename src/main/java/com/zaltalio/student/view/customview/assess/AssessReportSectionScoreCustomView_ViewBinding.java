/*
 * Wires the two AppTextView fields of AssessReportSectionScoreCustomView to R.id.score_name and
 * R.id.score_value found under source, and clears them in unbind.
 */
package com.zaltalio.student.view.customview.assess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessReportSectionScoreCustomView_ViewBinding implements Unbinder {
  public AssessReportSectionScoreCustomView target;

  @UiThread
  public AssessReportSectionScoreCustomView_ViewBinding(AssessReportSectionScoreCustomView target) {
    // Used when the view binds itself: the view is both the target and the root searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public AssessReportSectionScoreCustomView_ViewBinding(AssessReportSectionScoreCustomView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so a layout without it fails at bind
    // time rather than on first use.
    target.scoreNameTextView = Utils.findRequiredViewAsType(source, R.id.score_name, "field 'scoreNameTextView'", AppTextView.class);
    target.scoreValueTextView = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'scoreValueTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessReportSectionScoreCustomView target = this.target;
    // Nulling target before the fields means any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreNameTextView = null;
    target.scoreValueTextView = null;
  }
}
