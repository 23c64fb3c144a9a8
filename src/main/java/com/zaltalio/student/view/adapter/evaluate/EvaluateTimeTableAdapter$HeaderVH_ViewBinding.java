/*
 * Connects a HeaderVH to its header layout: the constructor finds the header text view in the
 * given root view and assigns it to the holder, and unbind clears it.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateTimeTableAdapter$HeaderVH_ViewBinding implements Unbinder {
  public EvaluateTimeTableAdapter.HeaderVH target;

  @UiThread
  public EvaluateTimeTableAdapter$HeaderVH_ViewBinding(EvaluateTimeTableAdapter.HeaderVH target,
      View source) {
    this.target = target;

    // Fails with IllegalStateException when the layout has no AppTextView with this id.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateTimeTableAdapter.HeaderVH target = this.target;
    // Guards against unbinding twice; target is nulled before the field so a repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
