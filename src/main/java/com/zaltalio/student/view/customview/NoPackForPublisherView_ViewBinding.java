/*
 * Assigns NoPackForPublisherView.header from the view with id header under a source view, and
 * nulls it on unbind.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class NoPackForPublisherView_ViewBinding implements Unbinder {
  public NoPackForPublisherView target;

  @UiThread
  public NoPackForPublisherView_ViewBinding(NoPackForPublisherView target) {
    this(target, target);
  }

  @UiThread
  public NoPackForPublisherView_ViewBinding(NoPackForPublisherView target, View source) {
    this.target = target;

    // Throws IllegalStateException when no view has this id or it is not an AppTextView; the
    // quoted field description goes into that message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPackForPublisherView target = this.target;
    // Unbind runs once: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
