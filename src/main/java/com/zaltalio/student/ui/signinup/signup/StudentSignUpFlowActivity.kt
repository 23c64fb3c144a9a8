/*
 * Runs the student sign-up flow inside one content frame. It loads study levels, lets the student
 * pick a level and then an exam year, checks the phone by OTP when the student is not already
 * logged in, and finally submits the class choice and routes the student onward. Each network call
 * is posted as an OnLoadingStart event on the shared bus, and the results come back to the
 * @Subscribe handlers below, which update state and swap fragments. The fragments read the shared
 * state (levels, selections, name, coupon) through the listener getters. The OTP SMS receiver is
 * registered in onResume and removed in onPause.
 */
package com.zaltalio.student.ui.signinup.signup

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.zaltalio.R
import com.zaltalio.common.data.pref.AppPrefUtils
import com.zaltalio.common.data.remote.RemoteConfig
import com.zaltalio.common.phoneverification.HLSMSReceiver
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.AppConstants
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserAuthUtil
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.utils.kotlin.AppUtils
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.LoadStudyLevelsEvent
import com.zaltalio.student.events.networkevents.signinup.StudentSignInUpEvent
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpSubmitClassEvent
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpVerifyEvent
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.Student
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.ui.signinup.callback.SignupDetailActionListener
import com.zaltalio.student.ui.signinup.fragment.SignupSelectExamYearFragment
import com.zaltalio.student.ui.signinup.fragment.SignupSelectStudyLevelFragment
import com.zaltalio.student.ui.signinup.onboarding.OnboardingScreenActivity
import com.zaltalio.student.ui.signinup.signin.StudentSignInUpActivity
import com.zaltalio.student.ui.signinup.signin.StudentSigningInActivity
import com.zaltalio.student.ui.signinup.signin.fragment.StudentInputOtpFragment
import com.zaltalio.student.ui.signinup.signin.fragment.StudentInputOtpViewListener
import com.zaltalio.student.view.fragment.AppDialog
import kotlinx.android.synthetic.main.activity_student_signup_details.*
import org.greenrobot.eventbus.Subscribe

class StudentSignUpFlowActivity : BaseNetworkActivity(), SignupDetailActionListener, StudentInputOtpViewListener {

    /**
     * Hands the "otp_value" extra to onVerifyOtp, the same path as a typed code; the !! throws a
     * NullPointerException if the broadcast carries no such extra.
     */
    private val smsOtpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onVerifyOtp(intent.getStringExtra("otp_value")!!)
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_student_signup_details

    /**
     * Filled only by the LoadStudyLevelsEvent success handler; while it is empty, onStart
     * downloads it again.
     */
    private val studyLevels: ArrayList<StudyLevel> = arrayListOf()
    override fun getStudyLevels(): ArrayList<StudyLevel> = studyLevels
    private var selectedStudyLevel: StudyLevel? = null
    override fun getSelectedStudyLevel(): StudyLevel? = selectedStudyLevel
    private var selectedExam: ExamModel? = null
    override fun getSelectedExam(): ExamModel? = selectedExam

    override fun getContentView(): View = frameContent


    /**
     * Set at creation for logged-in users or after a successful verify response. It decides
     * whether picking an exam submits straight away or opens the OTP screen, and whether back on
     * the level screen asks before exiting.
     */
    private var otpVerified = false

    lateinit var smsRetrieverClient: SmsRetrieverClient
    /**
     * Starts as an empty string; handleSignUpCompleted counts a null or blank value as no coupon
     * by checking its trimmed length.
     */
    private var couponCode: String? = ""
    override fun getCouponCode(): String? = couponCode

    /**
     * Every lifecycle and flow point goes through here, so all of them register and unregister the
     * same receiver instance.
     */
    private fun setOtpReceiverRegistered(register: Boolean) {
        if (register) {
            HLSMSReceiver.registerSMSOTPBroadcastReceiver(this, smsOtpReceiver)
        } else {
            HLSMSReceiver.unRegisterSMSOTPBroadcastReceiver(this, smsOtpReceiver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        smsRetrieverClient = SmsRetriever.getClient(this)

        // Starts SmsRetriever, which waits for a matching SMS message.
        smsRetrieverClient.startSmsRetriever()

        // A logged-in student skips OTP, so proceedAfterExamSelected will submit directly instead
        // of showing the OTP screen.
        if (AppUtils.isUserLoggedIn(this)) {
            otpVerified = true
            otpVerifyView.setAsVerified()
        }

        ivBack.setOnClickListener { onBackPressed() }
    }

    override fun onPause() {
        super.onPause()
        setOtpReceiverRegistered(false)
    }

    override fun onResume() {
        super.onResume()
        setOtpReceiverRegistered(true)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible. The empty check stops repeat
        // downloads after a load succeeds, and still retries after a failed load, because that
        // leaves the list empty.
        if (studyLevels.isEmpty()) {
            downloadStudyLevels()
        }
    }

    fun downloadStudyLevels() {
        // The loading state is shown first; onDataLoaded or onDataLoadingFailed for
        // LoadStudyLevelsEvent ends it.
        onDataloadingStarted()
        BusProvider.getInstance().post(LoadStudyLevelsEvent.OnLoadingStart(StudentAPIRequestUtil.getStudylevelWithExamParams(true)))
    }

    fun showSelectStudyLevelFragment() {
        val ft = supportFragmentManager.beginTransaction()
        // Fragments are replaced without a back stack, so onBackPressed rebuilds the earlier step
        // by hand.
        ft.replace(frameContent.id, SignupSelectStudyLevelFragment())
        ft.commit()
    }

    fun showSelectExamYearFragment() {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.bottom_up, 0)
        ft.replace(frameContent.id, SignupSelectExamYearFragment.getNewInstance())
        ft.commit()
    }

    fun goToSignIn() {
        val intent = Intent(this, StudentSignInUpActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun goToSigningIn() {
        val intent = Intent(this, StudentSigningInActivity::class.java)
        // CLEAR_TASK with NEW_TASK starts a fresh task for the signing-in screen, which removes
        // this activity even though finish is not called.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    fun showAccountExistsDialog() {
        AlertDialog.Builder(this)
                .setMessage("Account with this phone number already exists. Continuing to sign in.")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()

        // The 1500 ms delay keeps the account-exists message on screen before navigation.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                goToSigningIn()
            }
        }, 1500)
    }

    fun showOtpFragment() {
        // ADJUST_PAN pans the window over the OTP input when the keyboard opens instead of
        // resizing the layout.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(frameContent.id, StudentInputOtpFragment.getNewInstance())
        ft.commit()
    }

    fun showExitConfirmDialog() {
        AppDialog.construct(2, null
                , "Your profile is incomplete. Do you still wish to exit?"
                , "Exit"
                , "Cancel", 0, true
                , object : AppDialog.TwoButtonDialogListener {
            // The left button is Exit: it abandons sign-up and returns to the sign-in screen; the
            // right button only closes the dialog.
            override fun onDialogLeftButtonClick(dialog: Dialog?) {
                goToSignIn()
                dialog?.dismiss()
            }

            override fun onDialogRightButtonClick(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }).show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
    }

    private var nameSubmitted: String = ""
    override fun getNameSubmitted(): String = nameSubmitted
    override fun onNameSubmitted(name: String) {
        nameSubmitted = name
    }

    override fun onCouponApplied(coupon: String) {
        couponCode = coupon
    }

    /**
     * Back mirrors the forward steps. From exam year it returns to study level and clears both
     * selections. From OTP it returns to exam year and clears only the exam, keeping the chosen
     * level. On the level screen a verified student gets the exit prompt, and anyone else gets the
     * default back.
     */
    override fun onBackPressed() {
        when {
            supportFragmentManager.findFragmentById(frameContent.id) is SignupSelectExamYearFragment -> {
                selectedStudyLevel = null
                selectedExam = null
                showSelectStudyLevelFragment()
            }

            supportFragmentManager.findFragmentById(frameContent.id) is StudentInputOtpFragment -> {
                selectedExam = null
                showSelectExamYearFragment()
            }

            otpVerified -> showExitConfirmDialog()

            else -> super.onBackPressed()
        }
    }

    override fun onNoInternetLayoutTap() {
        downloadStudyLevels()
    }

    /**
     * The phone number comes from AppPrefUtils; the StudentSignInUpEvent handlers receive the
     * result and dismiss any progress dialog.
     */
    override fun onResendOtp() {
        val countryNoCode = AppPrefUtils.userPhoneCountryCode
        val mobileNo = AppPrefUtils.userPhoneNumber
        BusProvider.getInstance().post(StudentSignInUpEvent.OnLoadingStart
        (StudentAPIRequestUtil.getStudentSignUpOtpResendParams(countryNoCode, mobileNo)))
    }

    override fun onVerifyOtp(otpValueText: String) {
        val countryNoCode = AppPrefUtils.userPhoneCountryCode
        val mobileNo = AppPrefUtils.userPhoneNumber

        // Either StudentSignUpVerifyEvent handler dismisses this dialog.
        showProgressDialog("Verifying OTP")
        BusProvider.getInstance().post(StudentSignUpVerifyEvent.OnLoadingStart
        (StudentAPIRequestUtil.getStudentSignUpVerifyParams(countryNoCode, mobileNo, otpValueText)))
    }

    override fun onEmptyContentLayoutTap() {
        downloadStudyLevels()
    }

    override fun onStudyLevelSelected(studyLevel: StudyLevel) {
        selectedStudyLevel = studyLevel
        showSelectExamYearFragment()


    }

    override fun onExamSelected(examModel: ExamModel) {
        selectedExam = examModel
        proceedAfterExamSelected()
    }

    /**
     * While unregistered, an arriving OTP SMS is not passed to onVerifyOtp. It is registered again
     * by onResume, or when the resend response is not "signin".
     */
    override fun onChangePhoneNumberClick() {
        setOtpReceiverRegistered(false)

    }

    /**
     * onResendOtp shows no dialog of its own, so one is shown here before the request is posted.
     */
    override fun onPhoneNumberChangeRequest() {
        showProgressDialog("Loading")
        onResendOtp()

    }

    /**
     * Example: a logged-in student picks an exam and submits at once; a new student picks an exam
     * and sees the OTP screen, and submission then waits for saveData.
     */
    private fun proceedAfterExamSelected() {
        if (otpVerified) {
            submitSignUpClass()
        } else {
            showOtpFragment()
        }
    }

    private fun submitSignUpClass() {
        showProgressDialog("Loading")
        // Both callers reach this only with selectedExam set; the level id and exam id are passed
        // with safe calls, so a missing selection is sent as null.
        BusProvider.getInstance().post(StudentSignUpSubmitClassEvent.OnLoadingStart(StudentAPIRequestUtil.getStudySignupSubmitClass(nameSubmitted, selectedStudyLevel?.studyLevelId, selectedExam?.id, couponCode)))
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: LoadStudyLevelsEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.errorCode)
        MsgUtils.displayToast(this, onLoadingError.errorMessage)
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: LoadStudyLevelsEvent.OnLoadingFinished) {
        onDataLoadingFinished()
        // The list is cleared first so a reload replaces the levels instead of appending
        // duplicates.
        studyLevels.clear()
        studyLevels.addAll(onLoadingFinished.response)
        showSelectStudyLevelFragment()
    }

    @Subscribe
    fun onDataFailed(onLoadingError: StudentSignInUpEvent.OnLoadingError) {
        dismissProgressDialog()
        toast("Some error occurred - Try Again")
    }

    /**
     * Stores the referrer, the coupon flag and the auth data, then marks the OTP as verified. If
     * the SMS arrived and was verified while the student was still on the level screen,
     * selectedExam is null, so nothing is submitted yet; the later exam pick submits directly
     * because otpVerified is now true.
     */
    fun saveData(response: Student) {
        AppUtils.saveInstallReferrer(this)
        PreferencesUtils.setBoolean(this, "is_publisher_coupon_code_applied_during_sign_up", response.isPublisherCouponAppliedDuringSignUp())
        UserSessionUtil.saveStudentAuthData(this, response)

        otpVerified = true
        otpVerifyView.setAsVerified()
        submitIfExamSelected()
    }

    private fun submitIfExamSelected() {
        if (selectedExam != null) {
            submitSignUpClass()
        }
    }

    private fun trackSignUpFromEmail(student: Student) {
        AnalyticsUtils.trackStudentSignUpFromEmail(this, student)
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: StudentSignInUpEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // "signin" means the number already has an account, so the flow moves to signing in;
        // otherwise a code was sent and the SMS receiver is armed again.
        if (onLoadingFinished.response.state == "signin") {
            showAccountExistsDialog()
        } else {
            setOtpReceiverRegistered(true)
        }
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: StudentSignUpVerifyEvent.OnLoadingError) {
         dismissProgressDialog()
        MsgUtils.displayToast(this, onLoadingError.errorMessage)
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: StudentSignUpVerifyEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // The OTP-verified event is tracked before the session data is saved.
        AnalyticsUtils.trackUserOTPVerified(getString(R.string.entry_signup))
        saveData(onLoadingFinished.response)
        trackSignUpFromEmail(onLoadingFinished.response)
    }

    @Subscribe
    fun onSignupClassUpdate(onLoadingFinished: StudentSignUpSubmitClassEvent.OnLoadingFinished) {
        dismissProgressDialog()
        UserSessionUtil.saveStudentUserDetails(this, onLoadingFinished.response)
        // The stage saved here is read back in handleSignUpCompleted.
        UserSessionUtil.saveStage(this, onLoadingFinished.response.getStage())

        handleSignUpCompleted()
    }

    @Subscribe
    fun onSignupClassUpdateFailed(onLoadingError: StudentSignUpSubmitClassEvent.OnLoadingError) {
        dismissProgressDialog()
        MsgUtils.displayToast(this, onLoadingError.errorMessage)
    }

    companion object {
        fun startActivity(context: Context) {
            // Plain launch with no intent flags.
            context.startActivity(Intent(context, StudentSignUpFlowActivity::class.java))
        }
    }

    /**
     * Tracks completion, then chooses onboarding or the partner-based flow using the saved stage.
     */
    fun handleSignUpCompleted() {
        AnalyticsUtils.trackUserCompletedSignup()

        val stage = UserSessionUtil.getStage(this)
        var showOnboarding = true

        // Onboarding needs all of: remote config enabled, source "B2C", no non-blank coupon, level
        // id "1", "2" or "17", and stage "5" or "101". Example: level "2" with stage "5" and no
        // coupon opens onboarding; the same with stage "3", or with coupon "ABC", goes to
        // handleFlowBasedOnPartner.
        if (RemoteConfig.isOnBoardingEnabled() && UserSessionUtil.getUserSourceType(this) == "B2C" && (couponCode?.trim()?.length ?: 0) <= 0 && arrayListOf("1", "2", "17").contains(selectedStudyLevel?.studyLevelId)) {

            // Onboarding is only shown for these stages
            if (stage != "5" && stage != "101") {
                showOnboarding = false
            }
        } else {
            showOnboarding = false
        }

        if (showOnboarding) {
            OnboardingScreenActivity.startActivity(this)
        } else {
            UserAuthUtil.handleFlowBasedOnPartner(this, UserSessionUtil.getStage(this))
        }
    }

}
