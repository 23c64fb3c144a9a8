/*
 * Binds the six views of an AssessReportListAdapter.ViewHolderItem row. The constructor looks each
 * view up by id in the source view and assigns it to the matching holder field, and it fails on
 * any view that is absent or of another type. unbind sets all six fields back to null and drops
 * its target, so a second call throws IllegalStateException. The ids and field types here must
 * match the @BindView fields in ViewHolderItem.
 */
package com.zaltalio.student.view.adapter.assess;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.assess.AssessTestCustomView;

public class AssessReportListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public AssessReportListAdapter.ViewHolderItem target;

  @UiThread
  public AssessReportListAdapter$ViewHolderItem_ViewBinding(AssessReportListAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each description string appears in the error raised when its id is missing, naming the field
    // that could not be bound.
    target.assessTestCustomView = Utils.findRequiredViewAsType(source, R.id.assess_test_custom_view, "field 'assessTestCustomView'", AssessTestCustomView.class);
    target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAtTextView'", AppTextView.class);
    target.sectionScoreContainerLL = Utils.findRequiredViewAsType(source, R.id.section_score_container, "field 'sectionScoreContainerLL'", LinearLayout.class);
    target.viewDetailButton = Utils.findRequiredViewAsType(source, R.id.view_details_button, "field 'viewDetailButton'", AppTextView.class);
    target.reportDetailsForm = Utils.findRequiredViewAsType(source, R.id.report_details_Form, "field 'reportDetailsForm'", LinearLayout.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessReportListAdapter.ViewHolderItem target = this.target;
    // A null target means unbind has already run once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assessTestCustomView = null;
    target.createdAtTextView = null;
    target.sectionScoreContainerLL = null;
    target.viewDetailButton = null;
    target.reportDetailsForm = null;
    target.messageTextView = null;
  }
}
