/*
 * Holds the intent keys and request codes shared by the phone-verification screens, and runs OTP
 * verification for one screen. validateOTP stores the request details in fields and posts a bus
 * event chosen by the request code. The matching @Subscribe handler later reads those same fields
 * for analytics and navigation, so results arrive only between registerEventListener and
 * unRegisterEventListener. On success, signup and device switch save the auth data and pass
 * control to UserAuthUtil, forgot-password opens the reset-password screen, and a phone update
 * stores the number and returns to profile update. The dialog and finish helpers act only when the
 * context is a BaseActivity.
 */
package com.zaltalio.common.phoneverification;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zaltalio.R;
import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.VerifyGenericOTPEvent;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserAuthUtil;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.StudentVerifySignupOTPEvent;
import com.zaltalio.student.events.networkevents.UpdatePhoneNumberEvent;
import com.zaltalio.student.events.networkevents.VerifyDeviceSwitchEvent;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.ui.dashboard.profile.StudentUpdateProfileActivity;
import com.zaltalio.student.view.activity.StudentResetPasswordActivity;

import org.greenrobot.eventbus.Subscribe;

public class PhoneNoVerifyHandler {

    /**
     * Intent param carrying the origin of the OTP verification request.
     */
    public static final String OTP_REQUEST_CODE = "otp_request_code";

    public static final String PHONE_NUMBER_VALUE = "phone_number_extra";
    public static final String COUNTR_CODE_VALUE = "country_code_value";
    public static final String OTP_VALUE = "otp_value";
    public static final String IS_VERIFIED = "isVerified";


    public static final int MAX_OTP_COUNT = 6;

    public static final int MAX_DIGIT_COUNT_FOR_INDIA = 10;

    /**
     * This is used for authenticating the user after sign up
     */
    public static final int OTP_REQ_SIGNUP = 1;

    /**
     * This is used for authenticating the user for forgot password.
     */
    public static final int OTP_REQ_FORGOT_PASSWORD = 2;

    /**
     * validateOTP has no case for this code, so submitting an OTP with it does nothing.
     */
    public static final int OTP_REQ_GENERIC = 3;

    /**
     * This is used for authenticating the user for updating phone from his profile.
     */
    public static final int OTP_REQ_PHONE_NUMBER_UPDATE_FROM_PROFILE = 4;

    /**
     * This is when student tries to login on a different device.
     */
    public static final int OTP_REQ_DEVICE_SWITCH = 5;

    /**
     * Static and created at class load, so it uses that thread's looper and is shared by all
     * instances. Removing callbacks still affects only the given instance's runnable.
     */
    public static Handler mHandler = new Handler();

    /**
     * Copied from validateOTP's argument and forwarded in every verification request and in the
     * reset-password intent; OTPInputActivity always passes false.
     */
    private boolean isVerified = false;

    /**
     * Only records analytics; it does not change the screen or resend the OTP.
     */
    private Runnable timerRunnable = new Runnable() {

        public void run() {
            AnalyticsUtils.trackUserNoOTPAfterTenSecond(countryCode, phoneNumber, otpRequestCode);

        }
    };

    private String phoneNumber;
    private String countryCode;
    private String otp;
    private Context context;

    private int otpRequestCode;
    private boolean autoVerify;

    public PhoneNoVerifyHandler(Context context) {
        this.context = context;
    }

    /**
     * Builds the same intent as startAuthentication but returns it for the caller to launch.
     */
    public static Intent getAuthenticationIntent(Context context, int otpRequestCode) {

        Intent intent = new Intent(context, PhoneNumberInputActivity.class);
        intent.putExtra(OTP_REQUEST_CODE, otpRequestCode);
        return intent;
    }

    public static void startAuthentication(Context context, int otpRequestCode) {
        Intent intent = new Intent(context, PhoneNumberInputActivity.class);
        intent.putExtra(OTP_REQUEST_CODE, otpRequestCode);
        context.startActivity(intent);
    }

    public void validateOTP(String otpValue, String countryCode,
                            String phoneNumber, int otpRequestCode, String userId, boolean autoVerify,
                            boolean isVerified) {

        // Submitting any OTP, typed or received, cancels the pending no-OTP event.
        removeTimer();

        // These fields must be set before the request is posted, because the result handlers read
        // them after the response arrives.
        this.otpRequestCode = otpRequestCode;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.otp = otpValue;
        this.autoVerify = autoVerify;
        this.isVerified = isVerified;


        switch (otpRequestCode) {
            case OTP_REQ_SIGNUP:
                requestSignupVerification(userId);
                break;

            case OTP_REQ_DEVICE_SWITCH:
                requestDeviceSwitchVerification();
                break;

            case OTP_REQ_PHONE_NUMBER_UPDATE_FROM_PROFILE:
                requestPhoneUpdate(userId);
                break;

            case OTP_REQ_FORGOT_PASSWORD:
                // Unlike the other three cases, this path shows no progress dialog before posting
                // its request.
                AnalyticsUtils.trackUserRequestedOTP(context.getString(R.string.entry_resetpassword));
                requestGenericVerification();
                break;

            default:
                break;
        }

    }

    private void showToast(String message) {
        if (message != null) {
            MsgUtils.displayToast(context, message);
        }
    }

    private void requestDeviceSwitchVerification() {

        // The check avoids opening a second dialog over one already showing. false makes this
        // dialog non-cancelable.
        if (!isProgressDialogVisible(context)) {
            showProgressDialog(
                    context,
                    context.getString(R.string.message_checking_device_switch),
                    false
            );
        }

        BusProvider.getInstance().post(
                new VerifyDeviceSwitchEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getStudentDeviceSwitchParams(
                                countryCode,
                                phoneNumber,
                                otp,
                                isVerified
                        )
                )
        );
    }

    /**
     * This is for verification of user after signing up to app.
     */
    private void requestSignupVerification(String userId) {
        if (!isProgressDialogVisible(context)) {
            showProgressDialog(
                    context,
                    context.getString(R.string.message_updating_phone),
                    false
            );
        }

        BusProvider.getInstance().post(
                new StudentVerifySignupOTPEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getStudentSignupVerifyOTPParams(userId, countryCode, phoneNumber, otp, isVerified)
                )
        );
    }

    @Subscribe
    public void onDataLoaded(StudentVerifySignupOTPEvent.OnLoadingFinished event) {
        dismissProgressDialog(context);

        // Auth data is saved before tracking, and handleFlowBasedOnPartner inside it decides the
        // next screen from the student's stage.
        handleSignupSuccess(event.getResponse());

        trackVerificationSuccess();
    }

    @Subscribe
    public void onDataLoadingFailed(StudentVerifySignupOTPEvent.OnLoadingError errorEvent) {
        trackVerificationFailed(errorEvent.getErrorCode(), errorEvent.getErrorMessage());

        dismissProgressDialog(context);
        showToast(errorEvent.getErrorMessage());
    }

    private void trackVerificationFailed(int errorCode, String errorMessage) {
        AnalyticsUtils.trackOTPVerificationFailed(countryCode, phoneNumber, otp, otpRequestCode,
                errorCode, errorMessage);
    }

    private void trackVerificationSuccess() {
        // Chooses the auto or manual success event from the autoVerify flag of the latest
        // validateOTP call.
        if (autoVerify) {
            AnalyticsUtils.trackOTPAutoVerifySuccess(countryCode, phoneNumber, otp, otpRequestCode);
        } else {
            AnalyticsUtils.trackOTPManualVerifySuccess(countryCode, phoneNumber, otp,
                    otpRequestCode);
        }
    }

    private void handleSignupSuccess(Student student) {
        UserSessionUtil.saveStudentAuthData(context, student);

        AnalyticsUtils.trackUserCompletedSignup();

        // Stores the publisher-coupon flag from the signup response so later screens can read it
        // from preferences.
        PreferencesUtils.setBoolean(context, "is_publisher_coupon_code_applied_during_sign_up",
                student.isPublisherCouponAppliedDuringSignUp());

        UserAuthUtil.handleFlowBasedOnPartner(context, student.getStage());
    }

    public void registerEventListener() {
        BusProvider.getInstance().register(this);

    }

    public void removeTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timerRunnable);
        }
    }

    public static void dismissProgressDialog(Context context) {
        // A no-op for contexts that are not BaseActivity, as are the other helpers below.
        if(context instanceof BaseActivity) {
            ((BaseActivity)context).dismissProgressDialog();
        }
    }

    public boolean isProgressDialogVisible(Context context) {
        if(context instanceof BaseActivity) {
            return ((BaseActivity)context).isProgressDialogVisible();
        }

        return false;
    }

    public void showProgressDialog(Context context, String message, Boolean isCancelable) {
        if(context instanceof BaseActivity) {
            // Skips showing the dialog once the activity is finishing.
            if(!((BaseActivity)context).isFinishing()) {
                ((BaseActivity)context).showProgressDialog(message, isCancelable);
            }
        }
    }

    public static void finish(Context context) {
        if(context instanceof BaseActivity) {
            if(!((BaseActivity)context).isFinishing()) {
                ((BaseActivity)context).finish();
            }
        }
    }

    public void startTimer() {
        if (mHandler != null) {
            // Fires timerRunnable after 10000 ms, that is ten seconds.
            mHandler.postDelayed(timerRunnable, 10000);
        }
    }

    public void unRegisterEventListener() {
        BusProvider.getInstance().unregister(this);
    }


    @Subscribe
    public void onDataLoaded(VerifyGenericOTPEvent.OnLoadingFinished event) {
        dismissProgressDialog(context);

        trackVerificationSuccess();

        // Only forgot-password acts on a generic verification success. Any other request code just
        // closes the dialog and logs the success.
        if (otpRequestCode == OTP_REQ_FORGOT_PASSWORD) {
            UserSessionUtil.saveStudentAuthData(context, event.getResponse());

            AnalyticsUtils.trackUserOTPVerified(
                    context.getString(R.string.entry_resetpassword)
            );

            navigateToResetPassword();
        }

    }

    @Subscribe
    public void onDataLoadingFailed(VerifyGenericOTPEvent.OnLoadingError event) {
        dismissProgressDialog(context);

        MsgUtils.displayToast(context, event.getErrorMessage());
        trackVerificationFailed(event.getErrorCode(), event.getErrorMessage());
    }

    private void requestGenericVerification() {

        BusProvider.getInstance().post(
                new VerifyGenericOTPEvent.OnLoadingStart(
                        CommonAPIRequestUtil.getVerifyGenericOTPParams(
                                countryCode,
                                phoneNumber,
                                otp,
                                isVerified)
                )
        );
    }

    private void navigateToResetPassword() {

        Intent intent = new Intent(context, StudentResetPasswordActivity.class);
        // The OTP and isVerified are passed to the reset-password screen, and this screen is
        // finished so Back does not return to it.
        intent.putExtra(OTP_VALUE, otp);
        intent.putExtra(IS_VERIFIED, isVerified);
        context.startActivity(intent);
        finish(context);
    }


    @Subscribe
    public void onDataLoadingFailed(VerifyDeviceSwitchEvent.OnLoadingError event) {
        dismissProgressDialog(context);

        MsgUtils.displayToast(context, event.getErrorMessage());
        trackVerificationFailed(event.getErrorCode(), event.getErrorMessage());
        finish(context);
    }

    @Subscribe
    public void onDataLoaded(VerifyDeviceSwitchEvent.OnLoadingFinished event) {
        dismissProgressDialog(context);

        trackVerificationSuccess();

        UserSessionUtil.saveStudentAuthData(context, event.getResponse());
        UserAuthUtil.handleFlowBasedOnPartner(context, event.getResponse().getStage());
    }

    @Subscribe
    public void onDataLoadingFailed(UpdatePhoneNumberEvent.OnLoadingError event) {
        dismissProgressDialog(context);

        MsgUtils.displayToast(context, event.getErrorMessage());

        StudentUpdateProfileActivity.startActivity(context);

        trackVerificationFailed(event.getErrorCode(), event.getErrorMessage());

        finish(context);
    }

    /**
     * Verifies the OTP and updates the student's phone number.
     */
    private void requestPhoneUpdate(String userId) {
        if (!isProgressDialogVisible(context)) {
            // Unlike the signup and device-switch dialogs, this one can be cancelled by the user.
            showProgressDialog(
                    context,
                    context.getString(R.string.message_updating_phone),
                    true
            );
        }

        BusProvider.getInstance().post(
                new UpdatePhoneNumberEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getStudentUpdatePhoneParams(userId, countryCode, phoneNumber, otp, isVerified)
                )
        );
    }

    @Subscribe
    public void onDataLoaded(UpdatePhoneNumberEvent.OnLoadingFinished event) {
        dismissProgressDialog(context);
        trackVerificationSuccess();

        // Stores the newly verified number under the "phone_number" preference before returning to
        // profile update.
        PreferencesUtils.setString(context, "phone_number", phoneNumber);
        StudentUpdateProfileActivity.startActivity(context);
        finish(context);
    }
}
