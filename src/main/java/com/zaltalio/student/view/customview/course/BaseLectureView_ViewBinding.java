/*
 * Binds and clears the two passport-lock fields shared by the lecture cards. The lecture-card
 * bindings extend it, calling its constructor first and its unbind last.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class BaseLectureView_ViewBinding implements Unbinder {
  public BaseLectureView target;

  @UiThread
  public BaseLectureView_ViewBinding(BaseLectureView target) {
    this(target, target);
  }

  @UiThread
  public BaseLectureView_ViewBinding(BaseLectureView target, View source) {
    this.target = target;

    target.passportLockIcon = Utils.findRequiredViewAsType(source, R.id.passport_lock_icon, "field 'passportLockIcon'", ImageView.class);
    target.passportLockLayout = Utils.findRequiredViewAsType(source, R.id.passport_lock_layout, "field 'passportLockLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLectureView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passportLockIcon = null;
    target.passportLockLayout = null;
  }
}
