/*
 * Fills the edit field and the button of the bottom sheet from the inflated view, and clears them
 * again on unbind. Both views are required: a missing id or a wrong type makes the constructor
 * fail.
 */
package com.zaltalio.student.view.fragment.doubt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppEditTextView;

public class DoubtAddQueDescriptionBottomSheet_ViewBinding implements Unbinder {
  public DoubtAddQueDescriptionBottomSheet target;

  @UiThread
  public DoubtAddQueDescriptionBottomSheet_ViewBinding(DoubtAddQueDescriptionBottomSheet target,
      View source) {
    this.target = target;

    target.etvQueText = Utils.findRequiredViewAsType(source, R.id.etvQueText, "field 'etvQueText'", AppEditTextView.class);
    target.btnAddQueText = Utils.findRequiredViewAsType(source, R.id.btnAddQueText, "field 'btnAddQueText'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubtAddQueDescriptionBottomSheet target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvQueText = null;
    target.btnAddQueText = null;
  }
}
