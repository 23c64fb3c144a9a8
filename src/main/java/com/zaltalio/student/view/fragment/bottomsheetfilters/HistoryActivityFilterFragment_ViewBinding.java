/*
 * Looks up the ChipGroup with id activity_selector in the inflated view and assigns it to
 * HistoryActivityFilterFragment.activitySelector. unbind clears that field again.
 * findRequiredViewAsType throws if the id is missing or the view has another type.
 */
package com.zaltalio.student.view.fragment.bottomsheetfilters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;

public class HistoryActivityFilterFragment_ViewBinding implements Unbinder {
  public HistoryActivityFilterFragment target;

  @UiThread
  public HistoryActivityFilterFragment_ViewBinding(HistoryActivityFilterFragment target,
      View source) {
    this.target = target;

    target.activitySelector = Utils.findRequiredViewAsType(source, R.id.activity_selector, "field 'activitySelector'", ChipGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivityFilterFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitySelector = null;
  }
}
