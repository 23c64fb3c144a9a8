/*
 * Wires StorePlanDetailDescriptionSubTitleView's one text field. The constructor finds the view by
 * id and checks its type, and unbind nulls the field again. A binding can be cleared only once.
 */
package com.zaltalio.student.view.customview.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StorePlanDetailDescriptionSubTitleView_ViewBinding implements Unbinder {
  public StorePlanDetailDescriptionSubTitleView target;

  @UiThread
  public StorePlanDetailDescriptionSubTitleView_ViewBinding(
      StorePlanDetailDescriptionSubTitleView target) {
    // The view inflates its children into itself, so it is also the tree to search.
    this(target, target);
  }

  @UiThread
  public StorePlanDetailDescriptionSubTitleView_ViewBinding(
      StorePlanDetailDescriptionSubTitleView target, View source) {
    this.target = target;

    // Throws if the id is missing or is not an AppTextView; the quoted text names the field in the
    // error.
    target.subTextView = Utils.findRequiredViewAsType(source, R.id.sub_text, "field 'subTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlanDetailDescriptionSubTitleView target = this.target;
    // Guards against a second unbind; target is cleared before the field so a reused binding stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTextView = null;
  }
}
