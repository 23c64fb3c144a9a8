/*
 * Connects a CheckInSelectorView's heading and value fields to the child views with the matching
 * ids, and clears them on unbind. The one-argument constructor searches the view itself; a missing
 * or wrongly typed child makes the lookup throw, naming the field in the message.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CheckInSelectorView_ViewBinding implements Unbinder {
  public CheckInSelectorView target;

  @UiThread
  public CheckInSelectorView_ViewBinding(CheckInSelectorView target) {
    this(target, target);
  }

  @UiThread
  public CheckInSelectorView_ViewBinding(CheckInSelectorView target, View source) {
    this.target = target;

    target.mHeading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeading'", AppTextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInSelectorView target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeading = null;
    target.mValue = null;
  }
}
