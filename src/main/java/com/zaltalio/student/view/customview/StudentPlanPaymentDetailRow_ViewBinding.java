/*
 * Connects StudentPlanPaymentDetailRow's three text fields to children of a source view and clears
 * them again on unbind.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentPlanPaymentDetailRow_ViewBinding implements Unbinder {
  public StudentPlanPaymentDetailRow target;

  @UiThread
  public StudentPlanPaymentDetailRow_ViewBinding(StudentPlanPaymentDetailRow target) {
    // The row serves as its own search root, so its layout must be inflated into it before this
    // runs.
    this(target, target);
  }

  @UiThread
  public StudentPlanPaymentDetailRow_ViewBinding(StudentPlanPaymentDetailRow target, View source) {
    this.target = target;

    target.nameAppTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameAppTextView'", AppTextView.class);
    target.validityAppTextView = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validityAppTextView'", AppTextView.class);
    target.amountAppTextView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPlanPaymentDetailRow target = this.target;
    // Throws on a second call, since the first call already cleared the held target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, calling setData on the row would fail on the cleared fields.
    target.nameAppTextView = null;
    target.validityAppTextView = null;
    target.amountAppTextView = null;
  }
}
