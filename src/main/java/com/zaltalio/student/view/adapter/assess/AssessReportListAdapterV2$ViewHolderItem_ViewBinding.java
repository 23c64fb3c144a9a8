/*
 * Attaches the six views of a report list row to the fields of an
 * AssessReportListAdapterV2.ViewHolderItem, and detaches them later. The constructor fills each
 * field from the row's view tree, and unbind clears them again. unbind works once per binding: a
 * second call finds target already null and throws.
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
import com.zaltalio.student.view.customview.assess.AssessTestPackView;

public class AssessReportListAdapterV2$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which marks the binding as
   * cleared.
   */
  public AssessReportListAdapterV2.ViewHolderItem target;

  @UiThread
  public AssessReportListAdapterV2$ViewHolderItem_ViewBinding(
      AssessReportListAdapterV2.ViewHolderItem target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife's
    // Utils throws, naming the field from the description string, if the view is missing or of
    // another type, so a layout lacking any of these ids fails as soon as the holder is created.
    target.assessTestCustomView = Utils.findRequiredViewAsType(source, R.id.assess_test_pack_view, "field 'assessTestCustomView'", AssessTestPackView.class);
    target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAtTextView'", AppTextView.class);
    target.sectionScoreContainerLL = Utils.findRequiredViewAsType(source, R.id.section_score_container, "field 'sectionScoreContainerLL'", LinearLayout.class);
    target.viewDetailButton = Utils.findRequiredViewAsType(source, R.id.view_details_button, "field 'viewDetailButton'", AppTextView.class);
    target.reportDetailsForm = Utils.findRequiredViewAsType(source, R.id.report_details_Form, "field 'reportDetailsForm'", LinearLayout.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    AssessReportListAdapterV2.ViewHolderItem target = this.target;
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
