/*
 * Attaches the email and password fields to StudentSignInActivity. It also wires the sign-in,
 * forgot-password and sign-up views to submit, onForgotPasswordClicked and goToSignUp through
 * debounced click listeners. The activity has no fields for the three clickable views, so they are
 * kept only here, which lets unbind remove their listeners after it nulls the two text fields.
 */
package com.zaltalio.student.ui.signinup.legacy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextInputEditText;

public class StudentSignInActivity_ViewBinding implements Unbinder {
  public StudentSignInActivity target;

  public View signInView;

  public View forgotPasswordView;

  public View signUpView;

  @UiThread
  public StudentSignInActivity_ViewBinding(StudentSignInActivity target) {
    // The whole window is searched, so all five ids must exist in the activity's layout, or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentSignInActivity_ViewBinding(final StudentSignInActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailEditTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailEditTextView'", AppEditTextView.class);
    target.mPasswordEditTextView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditTextView'", AppTextInputEditText.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.signIn, "method 'submit'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUp, "method 'goToSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSignInActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditTextView = null;
    target.mPasswordEditTextView = null;

    signInView.setOnClickListener(null);
    signInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
