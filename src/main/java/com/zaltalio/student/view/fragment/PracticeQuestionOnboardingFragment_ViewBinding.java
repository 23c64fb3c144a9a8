/*
 * Binds a PracticeQuestionOnboardingFragment's dismiss and close buttons to dismissDialog and
 * closeButtonClicked through debounced listeners. No fields of the fragment are set. unbind may
 * run only once and detaches both listeners.
 */
package com.zaltalio.student.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class PracticeQuestionOnboardingFragment_ViewBinding implements Unbinder {
  public PracticeQuestionOnboardingFragment target;

  public View dismissButtonView;

  public View closeButtonView;

  @UiThread
  public PracticeQuestionOnboardingFragment_ViewBinding(
      final PracticeQuestionOnboardingFragment target, View source) {
    this.target = target;

    View view;
    // Click target only; the quoted text names the handler in the error thrown if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.dismiss_button, "method 'dismissDialog'");
    dismissButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbind.
    dismissButtonView.setOnClickListener(null);
    dismissButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
