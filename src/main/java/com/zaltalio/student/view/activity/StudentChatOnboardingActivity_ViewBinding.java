/*
 * Connects the onboarding activity's button to its field and click handler, and undoes both on
 * unbind. The two-argument constructor finds R.id.gotIt in the source view, casts it to AppButton
 * and sets a debouncing listener that calls gotInClicked. The one-argument form uses the window's
 * decor view as the source.
 */
package com.zaltalio.student.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;

public class StudentChatOnboardingActivity_ViewBinding implements Unbinder {
  public StudentChatOnboardingActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  public View gotItView;

  @UiThread
  public StudentChatOnboardingActivity_ViewBinding(StudentChatOnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentChatOnboardingActivity_ViewBinding(final StudentChatOnboardingActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.gotIt, "field 'connectToTutorButton' and method 'gotInClicked'");
    target.connectToTutorButton = Utils.castView(view, R.id.gotIt, "field 'connectToTutorButton'", AppButton.class);
    gotItView = view;
    // The debouncing listener drops rapid repeat taps before they reach gotInClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotInClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChatOnboardingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so that the guard above catches any later call.
    this.target = null;

    target.connectToTutorButton = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
