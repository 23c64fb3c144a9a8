/*
 * Shows an OTP entry screen for the phone number and country code passed in the intent. It hands
 * each OTP to a PhoneNoVerifyHandler, which picks the verification call from the request code. The
 * OTP is either typed by the user or delivered by the "hl_sms_otp_intent" broadcast. onCreate
 * reads the intent extras, creates the handler, starts its timer and starts the SMS Retriever.
 * onStart and onStop attach and detach both the handler's bus listener and the SMS receiver, so
 * results are handled only while the screen is visible. Resending posts a user or generic OTP
 * request on the bus, and the @Subscribe methods here close the progress dialog and show a toast
 * with the outcome.
 */
package com.zaltalio.common.phoneverification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.InitiateGenericOTPEvent;
import com.zaltalio.common.events.networkevents.InitiateUserOTPEvent;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;

import org.greenrobot.eventbus.Subscribe;

import static com.zaltalio.common.phoneverification.PhoneNoVerifyHandler.COUNTR_CODE_VALUE;
import static com.zaltalio.common.phoneverification.PhoneNoVerifyHandler.OTP_REQUEST_CODE;
import static com.zaltalio.common.phoneverification.PhoneNoVerifyHandler.OTP_REQ_DEVICE_SWITCH;
import static com.zaltalio.common.phoneverification.PhoneNoVerifyHandler.OTP_REQ_FORGOT_PASSWORD;
import static com.zaltalio.common.phoneverification.PhoneNoVerifyHandler.OTP_REQ_SIGNUP;
import static com.zaltalio.common.phoneverification.PhoneNoVerifyHandler.OTP_VALUE;
import static com.zaltalio.common.phoneverification.PhoneNoVerifyHandler.PHONE_NUMBER_VALUE;

public class OTPInputActivity extends BaseActivity {

    /**
     * Created in startOtpTimer from onCreate; onStart and onStop use it without a null check, so
     * it must exist before onStart runs.
     */
    private PhoneNoVerifyHandler phoneNoVerifyHandler;
    private String phoneNumber;
    private String countryCode;
    /**
     * Becomes -1 when the extra is absent. With -1, validateOTP matches no case and does nothing,
     * and resending takes the user-OTP path.
     */
    private int otpRequestCode;

    private String invalidOtpMessage;

    /**
     * May be null if no "user_id" preference is stored; it is passed on unchanged to the signup,
     * phone-update and user-OTP requests.
     */
    private String userId;

    private SmsRetrieverClient smsRetrieverClient;

    /**
     * Receives OTPs from the app-local broadcast. Analytics is recorded for every OTP received,
     * whichever form is showing.
     */
    private BroadcastReceiver smsOtpReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            String otp = intent.getStringExtra(OTP_VALUE);

            AnalyticsUtils.trackUserReceivedOTP(countryCode, phoneNumber, otp,
                    otpRequestCode);

            // When the manual form is showing, the OTP is only written into an empty field and is
            // not submitted, so typed input is never overwritten. Otherwise it is verified at once
            // with autoVerify set to true.
            if (manualOTPForm.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(otpInputEditText.getText().toString())) {
                    otpInputEditText.setText(otp);
                }
            } else {

                phoneNoVerifyHandler.validateOTP(otp, countryCode,
                        phoneNumber, otpRequestCode, userId, true, false);
            }
        }
    };

    @BindView(R.id.otp_input)
    AppEditTextView otpInputEditText;

    @BindView(R.id.sub_header)
    AppTextView subHeader;

    @BindView(R.id.auto_otp_form)
    LinearLayout autoOTPForm;

    @BindView(R.id.manual_otp_form)
    LinearLayout manualOTPForm;

    @BindView(R.id.logout)
    AppTextView logoutTextView;

    @BindView(R.id.text_input_layout)
    TextInputLayout textInputLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_otp_input;
    }

    /**
     * The two pairs of handlers below react to the outcome of a resend request; the verification
     * result itself is handled by PhoneNoVerifyHandler.
     */
    @Subscribe
    public void onDataLoaded(InitiateUserOTPEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        showResendSuccess();
    }

    private void showResendSuccess() {
        MsgUtils.displayToast(
                this,
                getString(R.string.message_otp_resend_success)
        );
    }

    @Subscribe
    public void onDataLoadingFailed(InitiateUserOTPEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
    }

    @Subscribe
    public void onDataLoaded(InitiateGenericOTPEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        showResendSuccess();
    }

    @Subscribe
    public void onDataLoadingFailed(InitiateGenericOTPEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_VALUE);

        invalidOtpMessage = getString(R.string.message_error_otp_invalid);

        // Decides which flow validateOTP and resendOtp follow, and whether the logout link is
        // shown.
        otpRequestCode = getIntent().getIntExtra(OTP_REQUEST_CODE, -1);

        userId = PreferencesUtils.getString(this, "user_id", null);

        countryCode = getIntent().getStringExtra(COUNTR_CODE_VALUE);

        smsRetrieverClient = SmsRetriever.getClient(this);

        updateSubHeader();

        startOtpTimer();

        AnalyticsUtils.trackUserSawOTPScreen(countryCode, phoneNumber, otpRequestCode);

        // Called here and again on every resend, so each OTP that is sent again gets a fresh
        // retrieval window; the returned Task is not observed.
        smsRetrieverClient.startSmsRetriever();

    }

    private void showManualOtpForm() {
        autoOTPForm.setVisibility(View.GONE);
        manualOTPForm.setVisibility(View.VISIBLE);

        // Stops automatic delivery while the manual form is open. If the screen is stopped and
        // started again, onStart registers the receiver again, and the manual-form branch in
        // onReceive then applies.
        unRegisterSMSOTPBroadcastReceiver();
    }

    @OnClick(R.id.enter_otp_manually)
    public void onEnterOTPManually() {
        AnalyticsUtils.trackUserClickedManualOTPVerify(countryCode, phoneNumber, otpRequestCode);
        showManualOtpForm();
    }

    @OnClick(R.id.resend_otp)
    public void onResendOtpCalled() {
        resendOtp();
    }

    private void resendOtp() {

        smsRetrieverClient.startSmsRetriever();

        showProgressDialog(getString(R.string.message_otp_resending_progress));

        // Check for all the request code where generic otp is being used.
        if (otpRequestCode == OTP_REQ_FORGOT_PASSWORD || otpRequestCode == OTP_REQ_DEVICE_SWITCH) {
            requestGenericOtp();
        } else {
            requestUserOtp();
        }

    }

    private void requestUserOtp() {
        BusProvider.getInstance().post(
                new InitiateUserOTPEvent.OnLoadingStart(
                        CommonAPIRequestUtil.getUserOTPReqParams(
                                userId,
                                countryCode,
                                phoneNumber,
                                true)
                )
        );
    }

    private void requestGenericOtp() {
        BusProvider.getInstance().post(
                new InitiateGenericOTPEvent.OnLoadingStart(
                        CommonAPIRequestUtil.getGenericOTPReqParams(
                                countryCode,
                                phoneNumber,
                                true)
                )
        );
    }

    /**
     * Requires exactly six characters after trimming: "12345" and "1234567" both fail. Only the
     * length is checked, not whether the characters are digits. A pass clears any earlier error
     * shown on the layout.
     */
    private boolean validateOtpInput(String otpToValidate) {
        if (TextUtils.isEmpty(otpToValidate) || otpToValidate.length() != 6) {
            textInputLayout.setError(invalidOtpMessage);
            return false;
        }

        textInputLayout.setError(null);
        return true;
    }

    @OnClick(R.id.verify_otp)
    public void onVerifyOtp() {
        String otpInput = otpInputEditText.getText().toString().trim();

        if (validateOtpInput(otpInput)) {
            AnalyticsUtils.trackUserClickedVerifyOTP(otpInput,
                    countryCode, phoneNumber, otpRequestCode);
            // Manual entry always passes autoVerify=false, so a success is logged as a manual
            // verification.
            phoneNoVerifyHandler.validateOTP(otpInput, countryCode,
                    phoneNumber, otpRequestCode, userId, false, false);
        }
    }

    private void startOtpTimer() {
        phoneNoVerifyHandler = new PhoneNoVerifyHandler(this);
        // Schedules the handler's ten-second no-OTP analytics event; validateOTP or onDestroy
        // cancels it.
        phoneNoVerifyHandler.startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onCreate having failed before the handler was built.
        if (phoneNoVerifyHandler != null) {
            phoneNoVerifyHandler.removeTimer();
        }
    }

    @OnClick(R.id.logout)
    public void onLogoutClicked() {
        UserSessionUtil.logOutStudentAndClearSessionData(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        phoneNoVerifyHandler.registerEventListener();

        registerSMSOTPBroadcastReceiver();
    }

    public void registerSMSOTPBroadcastReceiver() {
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within this app.
        registerReceiver(smsOtpReceiver, new IntentFilter(
                "hl_sms_otp_intent"
        ), Context.RECEIVER_NOT_EXPORTED);
    }

    public void unRegisterSMSOTPBroadcastReceiver() {
        // Catches the exception from unregistering twice. This happens in onStop after
        // showManualOtpForm has already unregistered the receiver.
        try {
            unregisterReceiver(smsOtpReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        phoneNoVerifyHandler.unRegisterEventListener();

        unRegisterSMSOTPBroadcastReceiver();
    }

    private void updateSubHeader() {
        // Joins the two values without a separator, for example "+91" and "9876543210" give
        // "+919876543210".
        String subHeaderText = countryCode + phoneNumber;
        subHeader.setText(subHeaderText);
        updateLogoutVisibility();
    }

    private void updateLogoutVisibility() {
        // The logout link is shown only during signup verification and is hidden for every other
        // request code.
        if (otpRequestCode == OTP_REQ_SIGNUP) {
            logoutTextView.setVisibility(View.VISIBLE);
        } else {
            logoutTextView.setVisibility(View.GONE);
        }
    }
}
