/*
 * Connects a LessonDetailsView's header and details fields to the child views with the matching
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

public class LessonDetailsView_ViewBinding implements Unbinder {
  public LessonDetailsView target;

  @UiThread
  public LessonDetailsView_ViewBinding(LessonDetailsView target) {
    this(target, target);
  }

  @UiThread
  public LessonDetailsView_ViewBinding(LessonDetailsView target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", AppTextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.details, "field 'mDetails'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailsView target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mDetails = null;
  }
}
