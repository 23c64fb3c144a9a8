/*
 * Binds the label and value text views of an earnings row and clears them on unbind. A second
 * unbind throws because the stored target is already null.
 */
package com.zaltalio.tutor.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorEarningRow_ViewBinding implements Unbinder {
  public TutorEarningRow target;

  @UiThread
  public TutorEarningRow_ViewBinding(TutorEarningRow target) {
    // The one-argument form searches the row itself, since its inflated children live inside it.
    this(target, target);
  }

  @UiThread
  public TutorEarningRow_ViewBinding(TutorEarningRow target, View source) {
    this.target = target;

    // The bound views must exist with these ids and be AppTextView instances, or an exception is
    // thrown.
    target.mValueAppTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueAppTextView'", AppTextView.class);
    target.mLabelAppTextView = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabelAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorEarningRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValueAppTextView = null;
    target.mLabelAppTextView = null;
  }
}
