/*
 * Binds the value and label text views of an earnings card and nulls them on unbind. The
 * one-argument constructor searches the card itself. A second unbind throws.
 */
package com.zaltalio.tutor.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorEarningView_ViewBinding implements Unbinder {
  public TutorEarningView target;

  @UiThread
  public TutorEarningView_ViewBinding(TutorEarningView target) {
    this(target, target);
  }

  @UiThread
  public TutorEarningView_ViewBinding(TutorEarningView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an AppTextView.
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", AppTextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorEarningView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValue = null;
    target.mLabel = null;
  }
}
