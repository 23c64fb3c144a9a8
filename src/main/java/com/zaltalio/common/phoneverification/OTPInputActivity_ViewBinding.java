/*
 * Connects OTPInputActivity to its layout the way ButterKnife does. Each @BindView field is
 * assigned from the view root, and each @OnClick method is wired as a click listener. The
 * constructor resolves every view by id, and the four clickable views are kept so that unbind can
 * detach their listeners. unbind then clears all fields and listeners so no views stay referenced.
 */
package com.zaltalio.common.phoneverification;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;

public class OTPInputActivity_ViewBinding implements Unbinder {
  private OTPInputActivity target;

  private View logoutView;

  private View verifyOtpView;

  private View enterOtpManuallyView;

  private View resendOtpView;

  @UiThread
  public OTPInputActivity_ViewBinding(OTPInputActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPInputActivity_ViewBinding(final OTPInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error message.
    target.otpInputEditText = Utils.findRequiredViewAsType(source, R.id.otp_input, "field 'otpInputEditText'", AppEditTextView.class);
    target.subHeader = Utils.findRequiredViewAsType(source, R.id.sub_header, "field 'subHeader'", AppTextView.class);
    target.autoOTPForm = Utils.findRequiredViewAsType(source, R.id.auto_otp_form, "field 'autoOTPForm'", LinearLayout.class);
    target.manualOTPForm = Utils.findRequiredViewAsType(source, R.id.manual_otp_form, "field 'manualOTPForm'", LinearLayout.class);
    // The logout view is bound twice: as the logoutTextView field and as the onLogoutClicked click
    // target. Both use the same lookup.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutTextView' and method 'onLogoutClicked'");
    target.logoutTextView = Utils.castView(view, R.id.logout, "field 'logoutTextView'", AppTextView.class);
    logoutView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // which prevents duplicate logout, verify or resend calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.verify_otp, "method 'onVerifyOtp'");
    verifyOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_otp_manually, "method 'onEnterOTPManually'");
    enterOtpManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterOTPManually();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_otp, "method 'onResendOtpCalled'");
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendOtpCalled();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. A second call finds target already null and throws
    // IllegalStateException.
    OTPInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpInputEditText = null;
    target.subHeader = null;
    target.autoOTPForm = null;
    target.manualOTPForm = null;
    target.logoutTextView = null;
    target.textInputLayout = null;

    // The listeners are removed because each one captures target, which would otherwise stay
    // reachable through the views.
    logoutView.setOnClickListener(null);
    logoutView = null;
    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
    enterOtpManuallyView.setOnClickListener(null);
    enterOtpManuallyView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
  }
}
