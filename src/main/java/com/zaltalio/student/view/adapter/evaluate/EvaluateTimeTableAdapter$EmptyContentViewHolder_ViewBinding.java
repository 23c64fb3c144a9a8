/*
 * Connects an EmptyContentViewHolder to its layout: the constructor finds the message text view
 * inside the given root view and stores it on the holder, and unbind later clears it.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateTimeTableAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  public EvaluateTimeTableAdapter.EmptyContentViewHolder target;

  @UiThread
  public EvaluateTimeTableAdapter$EmptyContentViewHolder_ViewBinding(
      EvaluateTimeTableAdapter.EmptyContentViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is absent or not an AppTextView, naming the quoted
    // field in the message.
    target.emptyEvaluateItemText = Utils.findRequiredViewAsType(source, R.id.empty_evaluate_item_text, "field 'emptyEvaluateItemText'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateTimeTableAdapter.EmptyContentViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyEvaluateItemText = null;
  }
}
