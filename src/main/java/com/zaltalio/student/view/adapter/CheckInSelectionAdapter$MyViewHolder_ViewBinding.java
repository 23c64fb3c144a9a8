/*
 * Finds the single text view of a check-in selection row inside the inflated row and stores it on
 * the holder. Unbind clears that reference, and it throws if it is called a second time.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CheckInSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckInSelectionAdapter.MyViewHolder target;

  @UiThread
  public CheckInSelectionAdapter$MyViewHolder_ViewBinding(CheckInSelectionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInSelectionAdapter.MyViewHolder target = this.target;
    // Nulling target right after this check makes any second unbind fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
