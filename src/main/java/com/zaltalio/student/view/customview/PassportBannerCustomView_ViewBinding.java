/*
 * Binds PassportBannerCustomView.passportPriceText to the view with id textView under a source
 * view and clears it on unbind.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PassportBannerCustomView_ViewBinding implements Unbinder {
  public PassportBannerCustomView target;

  @UiThread
  public PassportBannerCustomView_ViewBinding(PassportBannerCustomView target) {
    this(target, target);
  }

  @UiThread
  public PassportBannerCustomView_ViewBinding(PassportBannerCustomView target, View source) {
    this.target = target;

    // Fails with IllegalStateException when the id is absent or the view is not an AppTextView.
    target.passportPriceText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'passportPriceText'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassportBannerCustomView target = this.target;
    // Only the first unbind clears the field; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passportPriceText = null;
  }
}
