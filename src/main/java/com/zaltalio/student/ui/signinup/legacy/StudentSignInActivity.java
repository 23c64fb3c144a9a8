/*
 * Email-and-password sign-in screen for students. Tapping sign-in validates both fields, shows a
 * progress dialog and posts a login-start event that carries the request parameters. The result
 * arrives as a finished or error event at the two subscriber methods, and each first dismisses the
 * dialog. On success the returned Student's auth data is stored, UserAuthUtil picks the next flow
 * from the student's stage, and an analytics event is recorded. The error code decides between a
 * device-switch dialog that can start phone verification and a plain error dialog.
 */
package com.zaltalio.student.ui.signinup.legacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.phoneverification.PhoneNoVerifyHandler;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.UserAuthUtil;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.ValidationUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextInputEditText;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.StudentEmailLoginEvent;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.view.fragment.AppDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

public class StudentSignInActivity extends BaseActivity {

    /**
     * Set by the view binder from R.id.email, and set back to null when the bindings are cleared.
     */
    @BindView(R.id.email)
    public AppEditTextView mEmailEditTextView;

    @BindView(R.id.password)
    public AppTextInputEditText mPasswordEditTextView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_sign_in;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.signUp)
    public void goToSignUp() {
        startActivity(new Intent(this, StudentSignUpActivity.class));
        // Finishing removes sign-in from the back stack, so sign-up does not sit on top of it.
        finish();
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordClicked() {
        AnalyticsUtils.trackStudentClickedOnForgotPassword();
        // Starts phone-based authentication with a mode value that differs from the one
        // startPhoneVerification passes.
        PhoneNoVerifyHandler.startAuthentication(this, 2);
    }

    @OnClick(R.id.signIn)
    public void submit() {
        // When validation fails, nothing is posted and no progress dialog appears.
        if (validateInput()) {
            showProgressDialog(getString(R.string.message_login_processing));

            BusProvider.getInstance()
                    .post(new StudentEmailLoginEvent.OnLoadingStart(
                            StudentAPIRequestUtil.getStudentEmailLoginParams(mEmailEditTextView.getText()
                                    .toString()
                                    .toLowerCase(Locale.ROOT)
                                    .trim(), mPasswordEditTextView.getText()
                                    .toString())));
        }
    }

    public final boolean validateInput() {
        // Because && short-circuits, the password is checked only after the email passes. The
        // email check receives the raw, untrimmed text and this activity.
        return (ValidationUtils.checkValidity(mEmailEditTextView.getText()
                .toString(), AppConstants.DATA_TYPE_EMAIL, this)
                && ValidationUtils.checkPasswordValidity(mPasswordEditTextView.getText()
                .toString()));
    }

    /**
     * Subscriber methods run only for events posted while this activity is registered on the event
     * bus.
     */
    @Subscribe
    public void onDataLoaded(final StudentEmailLoginEvent.OnLoadingFinished event) {
        dismissProgressDialog();

        // The session is saved before the login analytics event is sent.
        saveData(event.getResponse());

        trackEmailLogin(event.getResponse());
    }

    public final void trackEmailLogin(final Student result) {
        AnalyticsUtils.trackStudentLoginFromEmail(this, result);
    }

    public final void saveData(final Student result) {
        UserSessionUtil.saveStudentAuthData(this, result);

        // The student's stage selects the next flow. A null response would fail here with a
        // NullPointerException at getStage.
        UserAuthUtil.handleFlowBasedOnPartner(this, result.getStage());
    }

    @Subscribe
    public void onDataLoadingFailed(final StudentEmailLoginEvent.OnLoadingError event) {
        dismissProgressDialog();

        // 442: phone verification needed for device switch, 443: device switch failed
        switch (event.getResponseCode()) {
            case 442:
                showDeviceSwitchDialog(event.getErrorMessage());
                break;
            case 443:
                showErrorDialog(getString(R.string.header_device_switch_error_dialog), event.getErrorMessage());
                break;
            // Any other code, including unknown ones, gets the generic error title with the
            // server's message.
            default:
                showErrorDialog(getString(R.string.app_dialog_error), event
                        .getErrorMessage());
        }
    }

    public final void showErrorDialog(final String title, final String message) {
        // Only the right-button callback acts, and it just dismisses the dialog. The left-button
        // callback is empty.
        AppDialog.construct(1, title, message, null, getString(R.string.button_text_okay), 0, new AppDialog.TwoButtonDialogListener() {
            @Override
            public void onDialogRightButtonClick(final Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDialogLeftButtonClick(final Dialog dialog) {
            }
        })
                .show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    public final void showDeviceSwitchDialog(final String message) {
        AppDialog.construct(1, getString(R.string.header_device_switch_dialog), message, null, getString(R.string.button_text_device_switch_dialog), 0, new AppDialog.TwoButtonDialogListener() {
            @Override
            public void onDialogRightButtonClick(final Dialog dialog) {
                dialog.dismiss();

                // The outer activity reference is needed because this, inside the listener, is the
                // anonymous class.
                triggerPhoneVerification(StudentSignInActivity.this);
            }

            @Override
            public void onDialogLeftButtonClick(final Dialog dialog) {
            }
        })
                .show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    /**
     * Static helper that forwards to the given activity's startPhoneVerification.
     */
    public static void triggerPhoneVerification(final StudentSignInActivity context) {
        context.startPhoneVerification();
    }

    public final void startPhoneVerification() {
        PhoneNoVerifyHandler.startAuthentication(this, 5);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling runs, the user is sent to sign-up and this activity is
        // finished.
        goToSignUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
