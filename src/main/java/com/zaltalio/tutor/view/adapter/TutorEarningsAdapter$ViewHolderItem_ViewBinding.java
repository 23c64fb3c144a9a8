/*
 * Binds the five views of one earnings row by id into the row holder's fields and releases them
 * again on unbind.
 */
package com.zaltalio.tutor.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorEarningsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public TutorEarningsAdapter.ViewHolderItem target;

  @UiThread
  public TutorEarningsAdapter$ViewHolderItem_ViewBinding(TutorEarningsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // All lookups are required; the holder's constructor reads the value's colors and the other
    // views' visibility right after binding, so none may be left unset.
    target.label = Utils.findRequiredViewAsType(source, R.id.tutor_earning_label, "field 'label'", AppTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tutor_earning_value, "field 'value'", AppTextView.class);
    // The two borders are bound as plain View with no type check, while the label, value and plus
    // sign must be AppTextView.
    target.topBorder = Utils.findRequiredView(source, R.id.top_border, "field 'topBorder'");
    target.bottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottomBorder'");
    target.plusSign = Utils.findRequiredViewAsType(source, R.id.plus_sign, "field 'plusSign'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorEarningsAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding is spent: another unbind finds target null and throws.
    this.target = null;

    target.label = null;
    target.value = null;
    target.topBorder = null;
    target.bottomBorder = null;
    target.plusSign = null;
  }
}
