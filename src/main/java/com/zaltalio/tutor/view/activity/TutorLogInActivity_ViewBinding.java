/*
 * Binds TutorLogInActivity's Facebook button and terms text view by id and attaches the Google
 * button's click to onGoogleTutorLoginButtonClicked. unbind undoes both.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorLogInActivity_ViewBinding implements Unbinder {
  public TutorLogInActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for the
   * Google button.
   */
  public View googleLoginView;

  @UiThread
  public TutorLogInActivity_ViewBinding(TutorLogInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorLogInActivity_ViewBinding(final TutorLogInActivity target, View source) {
    this.target = target;

    target.mFbTutorLoginButton = Utils.findRequiredViewAsType(source, R.id.fb_tutor_login_button, "field 'mFbTutorLoginButton'", LoginButton.class);
    target.mTermsAndConditionsAppTextView = Utils.findRequiredViewAsType(source, R.id.terms, "field 'mTermsAndConditionsAppTextView'", AppTextView.class);
    // This view must exist in the layout. A missing id fails at bind time, with the handler's
    // method name in the message.
    View view = Utils.findRequiredView(source, R.id.google_tutor_login_button, "method 'onGoogleTutorLoginButtonClicked'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleTutorLoginButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorLogInActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFbTutorLoginButton = null;
    target.mTermsAndConditionsAppTextView = null;

    // Removing the listener drops its hold on the activity, because the anonymous listener
    // captures target.
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
  }
}
