/*
 * Binds the password field onto the reset-password activity, using the decor view as root when
 * none is given. The proceed button is wired to makeAuthenticationNetworkCall through a debouncing
 * click listener, so rapid repeated taps are filtered. unbind clears the field and detaches the
 * listener; it may run only once, since a second call throws.
 */
package com.zaltalio.student.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextInputEditText;

public class StudentResetPasswordActivity_ViewBinding implements Unbinder {
  public StudentResetPasswordActivity target;

  public View view7f0a0483;

  @UiThread
  public StudentResetPasswordActivity_ViewBinding(StudentResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentResetPasswordActivity_ViewBinding(StudentResetPasswordActivity target,
      View source) {
    this.target = target;

    target.mPasswordEditTextView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditTextView'", AppTextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.proceedButton, "method 'makeAuthenticationNetworkCall'");
    // Stored so unbind can remove the click listener from this exact view.
    view7f0a0483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.makeAuthenticationNetworkCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentResetPasswordActivity target = this.target;
    // Clearing target first turns a second unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEditTextView = null;

    view7f0a0483.setOnClickListener(null);
    view7f0a0483 = null;
  }
}
