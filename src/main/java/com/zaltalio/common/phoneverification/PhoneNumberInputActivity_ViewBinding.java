/*
 * Binds PhoneNumberInputActivity's four view fields to the layout and attaches debounced click
 * listeners that call onLogoutClicked and onVerifyPhone. The one-argument constructor searches
 * from the activity window's decor view. unbind reverses the binding by nulling the target's
 * fields, detaching both listeners and dropping the target, and a second call throws.
 */
package com.zaltalio.common.phoneverification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.hbb20.CountryCodePicker;

public class PhoneNumberInputActivity_ViewBinding implements Unbinder {
  public PhoneNumberInputActivity target;

  /**
   * logoutView and verifyPhoneView are kept only so unbind can remove their listeners.
   */
  public View logoutView;

  public View verifyPhoneView;

  @UiThread
  public PhoneNumberInputActivity_ViewBinding(PhoneNumberInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumberInputActivity_ViewBinding(final PhoneNumberInputActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an error naming the field when the id is absent from the
    // layout.
    target.phoneInputEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneInputEditText'", AppEditTextView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutTextView' and method 'onLogoutClicked'");
    target.logoutTextView = Utils.castView(view, R.id.logout, "field 'logoutTextView'", AppTextView.class);
    logoutView = view;
    // The debouncing listener ignores extra clicks that arrive before the first one has been
    // handled, so one tap sends one logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLogoutClicked();
      }
    });
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.verify_phone, "method 'onVerifyPhone'");
    verifyPhoneView = view;
    // This is the same debounce as for logout, so a double tap posts a single OTP request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVerifyPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberInputActivity target = this.target;
    // The cleared target is the marker that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInputEditText = null;
    target.countryCodePicker = null;
    target.logoutTextView = null;
    target.textInputLayout = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    verifyPhoneView.setOnClickListener(null);
    verifyPhoneView = null;
  }
}
