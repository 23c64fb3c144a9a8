/*
 * Collects a phone number and country code, validates them, and requests a one-time password, then
 * opens OTPInputActivity once the request succeeds. The "otp_request_code" intent extra controls
 * three things: whether logout is shown (code 1), which request type is posted (codes 2 and 5 use
 * the generic request), and the values passed to analytics and the next screen. onVerifyPhone
 * stores the input in countryCode and phoneNumber, runs the format checks and then the country
 * checks, and requestOtp shows a progress dialog before posting a loading-start event on the bus.
 * The @Subscribe handlers for the matching finished and error events dismiss that dialog and then
 * either open the OTP screen or show the error. countryCode and phoneNumber are read again by
 * these handlers, so they must be set before any request is posted.
 */
package com.zaltalio.common.phoneverification;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.InitiateGenericOTPEvent;
import com.zaltalio.common.events.networkevents.InitiateUserOTPEvent;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.ValidationsUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.hbb20.CountryCodePicker;

import org.greenrobot.eventbus.Subscribe;

public class PhoneNumberInputActivity extends BaseActivity {

    /**
     * Both this field and phoneNumber are written by onVerifyPhone before a request is posted,
     * then reused for analytics and for the OTP screen's extras.
     */
    public String countryCode;
    public String phoneNumber;
    /**
     * Read from the launching intent; -1 means the extra was missing.
     */
    public int otpRequestCode;
    public String indiaErrorMessage;

    @BindView(R.id.phone_number_input)
    public AppEditTextView phoneInputEditText;
    @BindView(R.id.ccp)
    public CountryCodePicker countryCodePicker;
    @BindView(R.id.logout)
    public AppTextView logoutTextView;
    @BindView(R.id.text_input_layout)
    public TextInputLayout textInputLayout;

    /**
     * Null when no "user_id" preference is stored; it is passed only into the user OTP request
     * parameters.
     */
    public String userId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_phone_number_input;
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly without calling the superclass method.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otpRequestCode = getIntent().getIntExtra("otp_request_code", -1);
        indiaErrorMessage = getString(R.string.message_error_phone_number_invalid_india);
        userId = PreferencesUtils.getString(this, "user_id", null);

        // finish() only schedules the close, so the setup below still runs when the request code
        // is missing.
        if (otpRequestCode == -1) {
            finish();
        }
        setupCountryPicker();
        updateCounterState();

        AnalyticsUtils.trackUserReachedPhoneNumberScreen(otpRequestCode);
        updateLogoutVisibility();


        // This runs after setupCountryPicker has reset the picker, so a calculated country
        // replaces the default selection.
        String countryName = HlAppUtils.getAppCalculatedCountry(this);
        if (!TextUtils.isEmpty(countryName)) {
            countryCodePicker.setCountryForNameCode(countryName);
        }
    }

    @OnClick(R.id.logout)
    public void onLogoutClicked() {
        UserSessionUtil.logOutStudentAndClearSessionData(this);
    }

    @OnClick(R.id.verify_phone)
    public void onVerifyPhone() {
        phoneNumber = phoneInputEditText.getText().toString().trim();
        countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        // The input must be non-empty, match the platform PHONE pattern and pass the global-number
        // check; otherwise a generic toast is shown and no request is made.
        if (!phoneNumber.isEmpty() && Patterns.PHONE.matcher(phoneNumber).matches() && PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            // Tracking happens before the country checks, so numbers rejected below are still
            // recorded.
            AnalyticsUtils.trackUserEnteredPhoneNumber(countryCode, phoneNumber, otpRequestCode);
            // Both validators set or clear the error on textInputLayout, and && means the digit
            // check runs only after the length check passes.
            if (validateDefaultCountryLength() && validateNumberDigits()) {
                requestOtp();
            }
        } else {
            MsgUtils.displayToast(this, getString(R.string.message_error_phone_number_invalid));
        }
    }

    /**
     * Called at creation and on every country change through the picker listener. The 10-character
     * counter is shown only while the picker's default country is selected, and leaving it clears
     * any length error.
     */
    public final void updateCounterState() {
        if (isDefaultCountrySelected()) {
            textInputLayout.setCounterEnabled(true);
            textInputLayout.setCounterMaxLength(10);
        } else {
            textInputLayout.setCounterEnabled(false);
            textInputLayout.setError(null);
        }
    }

    public final void requestOtp() {
        // Each of the four result handlers below dismisses this dialog.
        showProgressDialog(null);
        // Request codes 2 and 5 use the generic OTP request, all others the user OTP request
        if (otpRequestCode == 2 || otpRequestCode == 5) {
            requestGenericOtp();
        } else {
            requestUserOtp();
        }
    }

    public final void updateLogoutVisibility() {
        // Only request code 1 shows the logout link.
        if (otpRequestCode == 1) {
            logoutTextView.setVisibility(View.VISIBLE);
        } else {
            logoutTextView.setVisibility(View.GONE);
        }
    }

    public final void openOtpInputScreen() {
        AnalyticsUtils.trackUserRequestedOTPSuccess(countryCode, phoneNumber, otpRequestCode);
        // The field is cleared so the screen is empty on return, while the extras still carry the
        // stored countryCode and phoneNumber.
        phoneInputEditText.setText("");
        Intent intent = new Intent(PhoneNumberInputActivity.this, OTPInputActivity.class);
        intent.putExtra("country_code_value", countryCode);
        intent.putExtra("phone_number_extra", phoneNumber);
        intent.putExtra("otp_request_code", otpRequestCode);
        startActivity(intent);
    }

    public final void requestGenericOtp() {
        // The matching OnLoadingFinished and OnLoadingError events are handled by the @Subscribe
        // methods below.
        BusProvider.getInstance().post(new InitiateGenericOTPEvent.OnLoadingStart(CommonAPIRequestUtil.getGenericOTPReqParams(countryCode, phoneNumber, false)));
    }

    public final void requestUserOtp() {
        BusProvider.getInstance().post(new InitiateUserOTPEvent.OnLoadingStart(CommonAPIRequestUtil.getUserOTPReqParams(userId, countryCode, phoneNumber, false)));
    }

    public final boolean validateDefaultCountryLength() {
        // Example: with the default code selected, "98765" (5 characters) fails with
        // indiaErrorMessage and a 10-character number passes; any other country skips the length
        // rule and clears the error.
        if (countryCode.contentEquals(countryCodePicker.getDefaultCountryCodeWithPlus())) {
            if (phoneNumber.length() != 10) {
                textInputLayout.setError(indiaErrorMessage);
                return false;
            } else {
                textInputLayout.setError(null);
                return true;
            }
        }
        textInputLayout.setError(null);
        return true;
    }

    public final boolean validateNumberDigits() {
        // On failure the generic invalid-number message is shown under the field.
        if (ValidationsUtils.isValidNumberDigit(countryCodePicker.getDefaultCountryCodeWithPlus(), phoneNumber))
            return true;
        else {
            textInputLayout.setError(getString(R.string.message_error_phone_number_invalid));
            return false;
        }
    }


    public final boolean isDefaultCountrySelected() {
        return countryCodePicker.getSelectedCountryCodeWithPlus().contentEquals(countryCodePicker.getDefaultCountryCodeWithPlus());
    }


    public final void setupCountryPicker() {
        // The reset runs first so the picker starts at its default, and onCreate may then switch
        // it to the calculated country.
        countryCodePicker.resetToDefaultCountry();
        countryCodePicker.setOnCountryChangeListener(this::updateCounterState);
    }

    @Subscribe
    public void onDataLoaded(InitiateGenericOTPEvent.OnLoadingFinished onLoadingFinished) {
        dismissProgressDialog();
        openOtpInputScreen();
    }

    @Subscribe
    public void onDataLoadingFailed(InitiateGenericOTPEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, onLoadingError.getErrorMessage());
        // The failure is recorded with the number and code of the request that failed.
        AnalyticsUtils.trackUserRequestedOTPFailure(countryCode, phoneNumber, otpRequestCode, onLoadingError.getErrorMessage());
    }

    @Subscribe
    public void onDataLoaded(InitiateUserOTPEvent.OnLoadingFinished onLoadingFinished) {
        dismissProgressDialog();
        openOtpInputScreen();
    }

    @Subscribe
    public void onDataLoadingFailed(InitiateUserOTPEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, onLoadingError.getErrorMessage());
        AnalyticsUtils.trackUserRequestedOTPFailure(countryCode, phoneNumber, otpRequestCode, onLoadingError.getErrorMessage());
    }

}
