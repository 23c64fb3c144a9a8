/*
 * Binds the ripple animation view onto the searching-tutor activity from the given root or the
 * window's decor view, failing at bind time if the id is absent. unbind nulls the view, and a
 * second call throws.
 */
package com.zaltalio.student.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.RippleBackgroundView;

public class StudentSearchingTutorActivity_ViewBinding implements Unbinder {
  public StudentSearchingTutorActivity target;

  @UiThread
  public StudentSearchingTutorActivity_ViewBinding(StudentSearchingTutorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentSearchingTutorActivity_ViewBinding(StudentSearchingTutorActivity target,
      View source) {
    this.target = target;

    target.mRippleBackgroundView = Utils.findRequiredViewAsType(source, R.id.ripple_animation_view, "field 'mRippleBackgroundView'", RippleBackgroundView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSearchingTutorActivity target = this.target;
    // Clearing target before the field makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleBackgroundView = null;
  }
}
