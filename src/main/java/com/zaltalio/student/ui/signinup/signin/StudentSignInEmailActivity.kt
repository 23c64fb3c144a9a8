/*
 * Signs a student in with email and password. Inputs are checked locally, then a login-start event
 * carrying the request parameters is posted on the shared bus. The activity waits for the finished
 * or error event to reach its @Subscribe methods. On success it saves the auth data, routes by the
 * student's stage and logs analytics; on error it picks a dialog by response code. The first focus
 * on the email field opens the credentials hint picker once, and forgot-password and device
 * switching both hand off to PhoneNoVerifyHandler.
 */
package com.zaltalio.student.ui.signinup.signin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.zaltalio.R
import com.zaltalio.common.extension.onTextChangeWithFocus
import com.zaltalio.common.extension.showKeyboard
import com.zaltalio.common.phoneverification.PhoneNoVerifyHandler
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.AppConstants
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.UserAuthUtil
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.utils.ValidationsUtils
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.StudentEmailLoginEvent
import com.zaltalio.student.models.Student
import com.zaltalio.student.view.fragment.AppDialog
import kotlinx.android.synthetic.main.activity_student_signin_email.*
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class StudentSignInEmailActivity : BaseActivity() {

    /**
     * onActivityResult acts only on results that come back with this same request code.
     */
    private val hintRequestCode = 451

    /**
     * Loaded on first use and shared by both fields, so one failed validation pass can shake the
     * email and password boxes together.
     */
    private val mShakeAnim: Animation by lazy {
        AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
    }

    /* Smart Lock for Password Start */
    private val mGoogleApiClient: GoogleApiClient by lazy {
        // Built lazily with only the credentials API, since here it serves only to produce the
        // hint picker intent.
        GoogleApiClient.Builder(baseContext).addApi(Auth.CREDENTIALS_API).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpListeners()

        // Acts only when focus is gained, so the picker opens the first time the email field is
        // entered and never again for this activity instance.
        tiEtvMailId.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requestEmailHint()
                // After showing show hint dialog once we dont want to show it again so remove the focus change listner
                tiEtvMailId.onFocusChangeListener = null
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_signin_email
    }

    private fun setUpListeners() {

        mbtnSignIn.setOnClickListener {
            attemptLogin()
        }

        btnForgotPassword.setOnClickListener {
            onForgotPasswordClicked()
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Typing in a field clears its own error, so a message set by validateEmail or
        // validatePassword disappears as soon as the user edits again.
        tiEtvMailId.onTextChangeWithFocus {
            tilStudentEmail.isErrorEnabled = false
            tilStudentEmail.error = null
        }

        tiEtvPassword.onTextChangeWithFocus {
            tilStudentPassword.isErrorEnabled = false
            tilStudentPassword.error = null
        }
    }

    private fun attemptLogin() {
        if (validateInputs()) {
            showProgressDialog(getString(R.string.message_login_processing))
            BusProvider.getInstance().post(StudentEmailLoginEvent.OnLoadingStart(
                    StudentAPIRequestUtil.getStudentEmailLoginParams(tiEtvMailId.text
                            .toString().toLowerCase(Locale.ROOT)
                            .trim { it <= ' ' }, tiEtvPassword.text.toString())))
        }
    }

    private fun validateInputs(): Boolean {
        var isValid = true
        if (!validateEmail()) {
            tilStudentEmail.startAnimation(mShakeAnim)
            isValid = false
        }
        // The password is checked even after the email fails, so both fields show their errors at
        // once; either failure makes the result false.
        if (!validatePassword()) {
            tilStudentPassword.startAnimation(mShakeAnim)
            return false
        }
        return isValid
    }

    private fun validateEmail(): Boolean {
        // The empty check trims first, so a value of only spaces gets the empty message instead of
        // the invalid one.
        if (tiEtvMailId.text!!.toString().trim().isEmpty()) {
            tilStudentEmail.isErrorEnabled = true
            tilStudentEmail.error = getString(R.string.err_msg_email_empty)
            return false
        }
        val email = tiEtvMailId.text!!.toString()
        if (!ValidationsUtils.isValidEmail(email.trim())) {
            tilStudentEmail.isErrorEnabled = true
            tilStudentEmail.error = getString(R.string.err_msg_email_invalid)
            return false
        }
        tilStudentEmail.error = null
        return true
    }


    private fun validatePassword(): Boolean {
        // Unlike the email, the password is not trimmed, so a password of only spaces passes this
        // check.
        if (tiEtvPassword.text.toString().isEmpty()) {
            tilStudentPassword.error = getString(R.string.err_msg_password_empty)
            return false
        }
        tilStudentPassword.isErrorEnabled = true
        tilStudentPassword.error = null
        return true
    }


    private fun requestEmailHint() {
        // The picker shows a cancel button and asks for email identifiers, matching the field it
        // fills.
        val hintRequest = HintRequest.Builder().setHintPickerConfig(CredentialPickerConfig.Builder()
                .setShowCancelButton(true).build()).setEmailAddressIdentifierSupported(true).build()
        val intent = Auth.CredentialsApi.getHintPickerIntent(
                mGoogleApiClient, hintRequest)
        startIntentSenderForResult(intent.intentSender, hintRequestCode, null, 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // if its hint request then retrieve the data and auto fill credentials
        if (requestCode == hintRequestCode) {
            // On cancel or any other result, focus returns to the email field with the keyboard
            // open for typing by hand; the focus listener was already removed, so this does not
            // reopen the picker.
            if (resultCode == Activity.RESULT_OK) {
                // Obtain the Credential object from the intent
                val credentialObj = data!!
                        .getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                val emailId = credentialObj.id
                // Populate the email field
                fillEmailField(emailId)
            } else {
                // Show the keyboard
                tiEtvMailId.requestFocus()
                showKeyboard()
            }
        }

    }

    private fun fillEmailField(emailId: String) {
        tiEtvMailId.setText(emailId.trim())
    }

    /* Smart Lock for Password End */

    /* Phone authentication start*/

    private fun startPhoneVerification() {
        PhoneNoVerifyHandler.startAuthentication(this@StudentSignInEmailActivity, 5)
    }


    @Subscribe
    fun onDataLoaded(onLoadingFinished: StudentEmailLoginEvent.OnLoadingFinished) {
        dismissProgressDialog()
        saveData(onLoadingFinished.response)
        trackLoginFromEmail(onLoadingFinished.response)
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: StudentEmailLoginEvent.OnLoadingError) {
        dismissProgressDialog()

        // Code 442 offers the device-switch dialog, whose confirm button starts phone
        // verification; 443 shows the server message under the device-switch error title; any
        // other code uses the generic error title.
        when (onLoadingError.responseCode) {
            442 -> showDeviceSwitchDialog(onLoadingError.errorMessage)
            443 -> showErrorDialog(
                    getString(R.string.header_device_switch_error_dialog), onLoadingError.errorMessage)
            else -> showErrorDialog(getString(R.string.app_dialog_error), onLoadingError.errorMessage)
        }
    }

    private fun showDeviceSwitchDialog(errorMessage: String) {
        // Only the right button acts: it dismisses the dialog, then starts phone verification with
        // 5.
        AppDialog.construct(1,
                getString(R.string.header_device_switch_dialog), errorMessage, null,
                getString(R.string.button_text_device_switch_dialog), 0, object : AppDialog.TwoButtonDialogListener {
            override fun onDialogLeftButtonClick(dialog: Dialog) {
                // Do nothing
            }

            override fun onDialogRightButtonClick(dialog: Dialog) {
                dialog.dismiss()
                // User wants to switch to new device so start phone verification
                startPhoneVerification()
            }
        }).show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
    }

    private fun showErrorDialog(title: String, message: String) {
        AppDialog.construct(1, title, message, null,
                getString(R.string.button_text_okay),
                0, object : AppDialog.TwoButtonDialogListener {
            override fun onDialogLeftButtonClick(dialog: Dialog) {
                // Do nothing
            }

            override fun onDialogRightButtonClick(dialog: Dialog) {
                dialog.dismiss()
            }
        }).show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
    }

    /* Phone Authentication End */

    fun onForgotPasswordClicked() {
        // The click is logged first, then phone verification starts with 2, a different value from
        // the 5 used for device switching.
        AnalyticsUtils.trackStudentClickedOnForgotPassword()
        PhoneNoVerifyHandler.startAuthentication(this, 2)
    }


    fun saveData(student: Student) {
        // Auth data is stored before handleFlowBasedOnPartner routes on student.stage, so the
        // stage-based flow starts only after the session is saved.
        UserSessionUtil.saveStudentAuthData(this@StudentSignInEmailActivity, student)
        UserAuthUtil.handleFlowBasedOnPartner(this, student.stage)
    }

    private fun trackLoginFromEmail(student: Student) {
        AnalyticsUtils.trackStudentLoginFromEmail(this@StudentSignInEmailActivity, student)
    }


}
