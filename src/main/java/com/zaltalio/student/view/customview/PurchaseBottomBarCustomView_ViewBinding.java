/*
 * Binds the two text views of a PurchaseBottomBarCustomView to views looked up by id in a source
 * view, and clears them again on unbind. The one-argument constructor uses the target itself as
 * the source. Unbind may run only once; a second call throws.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PurchaseBottomBarCustomView_ViewBinding implements Unbinder {
  public PurchaseBottomBarCustomView target;

  @UiThread
  public PurchaseBottomBarCustomView_ViewBinding(PurchaseBottomBarCustomView target) {
    this(target, target);
  }

  @UiThread
  public PurchaseBottomBarCustomView_ViewBinding(PurchaseBottomBarCustomView target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised when the id is missing or the
    // view has a different type.
    target.buttonTextAppTextView = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonTextAppTextView'", AppTextView.class);
    target.amountTextAppTextView = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountTextAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseBottomBarCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call finds null and
    // throws instead of running twice.
    this.target = null;

    target.buttonTextAppTextView = null;
    target.amountTextAppTextView = null;
  }
}
