/*
 * Looks up PaymentOptionView's name text and icon by id under a source view, stores them in the
 * target's fields, and clears both fields on unbind.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PaymentOptionView_ViewBinding implements Unbinder {
  public PaymentOptionView target;

  @UiThread
  public PaymentOptionView_ViewBinding(PaymentOptionView target) {
    // The view is its own source, so its inflated layout must contain both ids.
    this(target, target);
  }

  @UiThread
  public PaymentOptionView_ViewBinding(PaymentOptionView target, View source) {
    this.target = target;

    target.paymentNameAppTextView = Utils.findRequiredViewAsType(source, R.id.payment_name, "field 'paymentNameAppTextView'", AppTextView.class);
    // If the name lookup already threw, this icon lookup never runs.
    target.paymentImageView = Utils.findRequiredViewAsType(source, R.id.payment_image, "field 'paymentImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws instead of running again.
    this.target = null;

    target.paymentNameAppTextView = null;
    target.paymentImageView = null;
  }
}
