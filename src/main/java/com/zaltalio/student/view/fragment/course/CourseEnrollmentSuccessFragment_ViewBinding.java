/*
 * Assigns the animation view, message text and root layout into CourseEnrollmentSuccessFragment
 * and routes taps on the root layout to its onScreenTapped method through a debouncing click
 * listener. The root view is kept in rootView so that unbind can remove that listener after
 * clearing the three fields. A second unbind throws IllegalStateException.
 */
package com.zaltalio.student.view.fragment.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CourseEnrollmentSuccessFragment_ViewBinding implements Unbinder {
  public CourseEnrollmentSuccessFragment target;

  public View rootView;

  @UiThread
  public CourseEnrollmentSuccessFragment_ViewBinding(final CourseEnrollmentSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.messageAppTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageAppTextView'", AppTextView.class);
    // One root view backs both the relativeLayout field and the tap handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.root, "field 'relativeLayout' and method 'onScreenTapped'");
    target.relativeLayout = Utils.castView(view, R.id.root, "field 'relativeLayout'", RelativeLayout.class);
    rootView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not call
    // onScreenTapped twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScreenTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEnrollmentSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.messageAppTextView = null;
    target.relativeLayout = null;

    // Removing the listener drops the view's reference to the handler that calls into target.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
