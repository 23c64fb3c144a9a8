/*
 * Binds StudentLessonReviewWaitingActivity's three views by id into its fields, with no click
 * handlers. unbind, which may run only once, sets those fields back to null.
 */
package com.zaltalio.student.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentLessonReviewWaitingActivity_ViewBinding implements Unbinder {
  public StudentLessonReviewWaitingActivity target;

  @UiThread
  public StudentLessonReviewWaitingActivity_ViewBinding(
      StudentLessonReviewWaitingActivity target) {
    // The lookup runs from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentLessonReviewWaitingActivity_ViewBinding(
      StudentLessonReviewWaitingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing or the view is not
    // of the given class.
    target.mReviewMessageTextView = Utils.findRequiredViewAsType(source, R.id.review_message_text, "field 'mReviewMessageTextView'", AppTextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.review_waiting_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.mReviewCenterAppTextView = Utils.findRequiredViewAsType(source, R.id.review_center_text, "field 'mReviewCenterAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentLessonReviewWaitingActivity target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReviewMessageTextView = null;
    target.lottieAnimationView = null;
    target.mReviewCenterAppTextView = null;
  }
}
