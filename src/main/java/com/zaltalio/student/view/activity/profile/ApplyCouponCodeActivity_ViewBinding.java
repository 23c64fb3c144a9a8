/*
 * Binds ApplyCouponCodeActivity's code field and three click targets to views in its layout, and
 * can undo that binding. The constructor looks up each view by id, throwing if one is missing, and
 * stores the edit text on the activity. It routes close and cancel to onCloseButtonClicked and
 * apply to onApplyCodeClicked through debouncing listeners, which ignore rapid repeat taps. The
 * clickable views are kept as fields so that unbind can remove their listeners later.
 */
package com.zaltalio.student.view.activity.profile;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class ApplyCouponCodeActivity_ViewBinding implements Unbinder {
  public ApplyCouponCodeActivity target;

  public View closeButtonView;

  public View cancelView;

  public View applyCouponCodeView;

  @UiThread
  public ApplyCouponCodeActivity_ViewBinding(ApplyCouponCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCouponCodeActivity_ViewBinding(final ApplyCouponCodeActivity target, View source) {
    this.target = target;

    View view;
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCloseButtonClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_coupon_code, "method 'onApplyCodeClicked'");
    applyCouponCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyCodeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCouponCodeActivity target = this.target;
    // Unbinding may happen only once; a second call throws, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditText = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    applyCouponCodeView.setOnClickListener(null);
    applyCouponCodeView = null;
  }
}
