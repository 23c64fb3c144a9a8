/*
 * Wires StorePlanDetailDescriptionTitleView's header text field. The constructor finds the view by
 * id with a type check, and unbind sets the field back to null. A binding can be cleared only
 * once.
 */
package com.zaltalio.student.view.customview.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StorePlanDetailDescriptionTitleView_ViewBinding implements Unbinder {
  public StorePlanDetailDescriptionTitleView target;

  @UiThread
  public StorePlanDetailDescriptionTitleView_ViewBinding(
      StorePlanDetailDescriptionTitleView target) {
    // Searches the view's own children, since the layout is inflated into the view itself.
    this(target, target);
  }

  @UiThread
  public StorePlanDetailDescriptionTitleView_ViewBinding(
      StorePlanDetailDescriptionTitleView target, View source) {
    this.target = target;

    // Throws when the id is absent or is not an AppTextView; the quoted text names the field in
    // that error.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'headerTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlanDetailDescriptionTitleView target = this.target;
    // A repeated unbind throws here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
