/*
 * Assigns the detail row's value text view from the source view on construction and sets it back
 * to null on unbind. A second unbind throws, because the stored target is cleared first.
 */
package com.zaltalio.student.view.customview.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HistoryDetailItemCustomView_ViewBinding implements Unbinder {
  public HistoryDetailItemCustomView target;

  @UiThread
  public HistoryDetailItemCustomView_ViewBinding(HistoryDetailItemCustomView target) {
    this(target, target);
  }

  @UiThread
  public HistoryDetailItemCustomView_ViewBinding(HistoryDetailItemCustomView target, View source) {
    this.target = target;

    // Required lookup, so the layout must hold the value id as an AppTextView or binding fails.
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailItemCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueTextView = null;
  }
}
