/*
 * Lets a student set a new password after an OTP step. onCreate reads the OTP and a verified flag
 * from the intent extras, plus the stored user id, and finishes when there are no extras or no
 * user id. The proceed button validates the typed password and posts a change-password request on
 * the event bus. A "success" status saves the returned student as the session and routes by the
 * student's stage; any other status, or an error event, shows a toast. Back asks for confirmation,
 * and confirming logs the student out.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserAuthUtil;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.ValidationUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextInputEditText;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.StudentChangePasswordEvent;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.view.fragment.AppDialog;

import org.greenrobot.eventbus.Subscribe;

public class StudentResetPasswordActivity extends BaseActivity {
    @BindView(R.id.password) public AppTextInputEditText mPasswordEditTextView;

    /**
     * Filled from the "otp_value" extra; it becomes null if the extras lack that key.
     */
    public String otp = "";
    public String userId = null;
    /**
     * Filled by getBooleanExtra, which falls back to false when the extra is absent.
     */
    public Boolean isVerified = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_forgot_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            otp = getIntent().getExtras().getString("otp_value");
            isVerified = getIntent().getBooleanExtra("isVerified", false);
            userId = PreferencesUtils.getString(this, "user_id", null);
            // With no stored user id, the screen closes without a toast, unlike the missing-extras
            // branch.
            if (userId == null) finish();
        } else {
            MsgUtils.displayToast(this, R.string.generic_error_message);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only opens the quit confirmation.
        showAlertDialog();
    }

    private void saveData(Student student) {
        // Session data is saved first, then the reset is tracked, then handleFlowBasedOnPartner
        // picks the next step from the student's stage.
        UserSessionUtil.saveStudentAuthData(this, student);
        AnalyticsUtils.trackStudentResetPassword();
        UserAuthUtil.handleFlowBasedOnPartner(this, student.getStage());
    }

    private void showAlertDialog() {
        AppDialog.construct(2, null,
                getString(R.string.message_quit_password_reset),
                getString(R.string.button_text_cancel), getString(R.string.button_text_yes), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        // Confirming quit logs the student out and clears the session data.
                        UserSessionUtil.logOutStudentAndClearSessionData(StudentResetPasswordActivity.this);
                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    @OnClick(R.id.proceedButton)
    public void makeAuthenticationNetworkCall() {
        // Only a password that passes checkPasswordValidity is sent; otherwise this method posts
        // nothing and shows no progress dialog.
        if (ValidationUtils.checkPasswordValidity(mPasswordEditTextView.getText().toString())) {
            showProgressDialog(getString(R.string.message_saving_password));
            // The request carries the stored user id, the typed password, the OTP and the verified
            // flag.
            BusProvider.getInstance().post(new StudentChangePasswordEvent.OnLoadingStart(
                    StudentAPIRequestUtil.getChangePasswordParams(userId, mPasswordEditTextView.getText().toString(), otp, isVerified)));
        }
    }

    @Subscribe
    public void onDataLoaded(StudentChangePasswordEvent.OnLoadingFinished changePassword) {
        dismissProgressDialog();
        // The returned Student carries both the status checked here and the data saved on success.
        if (changePassword.getResponse().getStatus().equals("success")) {
            saveData(changePassword.getResponse());
        } else MsgUtils.displayToast(this, R.string.generic_error_message);
    }

    @Subscribe
    public void onDataLoadingFailed(StudentChangePasswordEvent.OnLoadingError changePassword) {
        dismissProgressDialog();
        // The error event's message is shown as is.
        MsgUtils.displayToast(this, changePassword.getErrorMessage());
    }
}
