package com.zaltalio.student.ui.signinup.signin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.zaltalio.R
import com.zaltalio.common.data.pref.AppPrefUtils
import com.zaltalio.common.phoneverification.HLSMSReceiver
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.UserAuthUtil
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.signinup.StudentSignInUpEvent
import com.zaltalio.student.events.networkevents.signinup.StudentSignInVerifyEvent
import com.zaltalio.student.models.Student
import com.zaltalio.student.ui.signinup.onboarding.OnboardingScreenActivity
import com.zaltalio.student.ui.signinup.signin.fragment.StudentInputOtpFragment
import com.zaltalio.student.ui.signinup.signin.fragment.StudentInputOtpViewListener

import kotlinx.android.synthetic.main.activity_student_signing_in.*

import org.greenrobot.eventbus.Subscribe

/**
 * Sign-in screen that waits on a loading fragment for the OTP. The code arrives either from an SMS
 * broadcast or from manual entry, and is verified against the phone details stored in prefs.
 */
class StudentSigningInActivity
    : BaseActivity(),
        StudentInputOtpViewListener {

    // Utm for phoneNO.
    private var fromUtmPhoneNo: Boolean = false

    // Google SmsRetriever API
    private lateinit var smsRetrieverClient: SmsRetrieverClient

    /**
     * Broadcast receiver for SMS String message responses to app
     */
    private val smsOtpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Expects the code under "otp_value" and verifies it directly, without going through
            // the OTP input screen.
            val otp = intent.getStringExtra("otp_value")!!
            onVerifyOtp(otp)
        }
    }

    companion object {
        const val EXTRA_UTM_PHONENO = "EXTRA_UTM_PHONENO"

        fun startActivity(context: Context) {
            context.startActivity(
                    Intent(context, StudentSigningInActivity::class.java))
        }

        @JvmStatic
        fun startActivity(context: Context, utmPhoneNo: String) {
            val intent = Intent(context, StudentSigningInActivity::class.java)
            intent.putExtra(EXTRA_UTM_PHONENO, utmPhoneNo)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_signing_in
    }

    /**
     * Called when the activity is starting.
     * You are provided with the savedInstanceState in this method that helps you to
     * reconstruct your activity to its previous state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        smsRetrieverClient = SmsRetriever.getClient(this /* context */)
        // Starting the SMS Retriever.
        smsRetrieverClient.startSmsRetriever()

        ivClose.setOnClickListener {
            onBackPressed()
        }

        // Show loading fragments
        showLoadingFragment()

        // Check if it is a quickSignIn via utm
        if(intent.hasExtra(EXTRA_UTM_PHONENO)){
            // This flag makes routeAfterSignIn send the user to onboarding instead of stage-based
            // routing.
            fromUtmPhoneNo = true
            // Process Phone no Sign in
            processPhoneQuickSignin(intent.getStringExtra(EXTRA_UTM_PHONENO))
        }
    }

    // Unregisters here to pair with the registration in onResume, so OTP broadcasts are only
    // handled while this screen is in the foreground.
    override fun onPause() {
        super.onPause()
        // Unregister broadcast receiver.
        HLSMSReceiver.unRegisterSMSOTPBroadcastReceiver(this, smsOtpReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Register broadcast receiver to receive SMS String messages.
        HLSMSReceiver.registerSMSOTPBroadcastReceiver(this, smsOtpReceiver)
    }

    // Splits the number into the last 10 characters and the rest. For example, "+919876543210"
    // gives "+91" and "9876543210". Input of 10 characters or fewer leaves the country code empty,
    // and null leaves both parts empty.
    fun processPhoneQuickSignin(stringExtra: String?) {
        // Prefix only text
        var countryCode =  if(stringExtra != null) stringExtra.dropLast(10).trim() else ""
        // Phone suffix 10 digit
        var phoneNo = if(stringExtra != null) stringExtra.takeLast(10).trim() else ""
        // Set correct country code

        if(countryCode == "91")
            // Only a bare "91" gets a "+" added. Any other prefix is stored exactly as given.
            countryCode = "+91"

        // Fill data in pref
        AppPrefUtils.userPhoneNumber = phoneNo
        // These values must be stored before the OTP request, because verifyOtp and onResendOtp
        // read them back from prefs.
        AppPrefUtils.userPhoneCountryCode = countryCode

        println("==processPhoneQuickSignin : countryCode-$countryCode-- phoneNo-$phoneNo----==")

        // Quick Sign In Otp
        BusProvider.getInstance().post(
                StudentSignInUpEvent.OnLoadingStart(StudentAPIRequestUtil.getStudentSignUpInParams(countryCode, phoneNo)))
    }

    /*
      Event subscribers
    */
    @Subscribe
    fun onDataLoadingFailed(onLoadingError: StudentSignInVerifyEvent.OnLoadingError) {
        // A failed OTP verification keeps the user on this screen and only shows the error.
        dismissProgressDialog()
        MsgUtils.displayToast(this, onLoadingError.errorMessage)
    }

    @Subscribe
    fun onDataFailed(onLoadingError: StudentSignInUpEvent.OnLoadingError) {
        // A failed sign-up or resend request returns the user to StudentSignInUpActivity.
        dismissProgressDialog()
        backToSignUp()
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: StudentSignInVerifyEvent.OnLoadingFinished) {
        // Closes the "Verifying" dialog opened by verifyOtp.
        dismissProgressDialog()

        // Track User Otp Verified
        AnalyticsUtils.trackUserOTPVerified(
                getString(R.string.entry_signin))

        val student: Student = onLoadingFinished.response
        saveData(student)
        trackLoginFromEmail(student)
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: StudentSignInUpEvent.OnLoadingFinished) {
        dismissProgressDialog()
    }

    /*
      Click Listeners
    */
    override fun onChangePhoneNumberClick() {
        // We are already saved the entered country code and phone no detail
    }

    override fun onPhoneNumberChangeRequest() {
    }

    override fun onResendOtp() {
        val studentCountryCode = AppPrefUtils.userPhoneCountryCode
        val studentPhoneNo = AppPrefUtils.userPhoneNumber
        BusProvider.getInstance().post(
                StudentSignInUpEvent.OnLoadingStart(StudentAPIRequestUtil.getStudentSignUpOtpResendParams(studentCountryCode, studentPhoneNo)))
    }

    // Both manual entry and the SMS receiver verify through this method.
    override fun onVerifyOtp(otpValueText: String) {
        verifyOtp(otpValueText)
    }

    fun onEnterOtpManually() {
        showOtpInputFragment()
    }

    fun trackLoginFromEmail(student  : Student) {
        AnalyticsUtils.trackStudentLoginFromEmail(this, student);
    }

    /*
      Helper Functions
    */
    fun saveData(student: Student) {
        // Saved Student Data to pref
        UserSessionUtil.saveStudentAuthData(this, student)

        // Route forward based on student stage
        routeAfterSignIn(student.stage);
    }

    // When the screen was opened with a utm phone number, the stage is ignored.
    public fun routeAfterSignIn(stage : String) {

        // Quick sign-in via utm phone no goes to onboarding
        if(fromUtmPhoneNo){
            OnboardingScreenActivity.startActivity(this)
            return
        }

        UserAuthUtil.handleFlowBasedOnPartner(this, stage);
    }

    fun backToSignUp() {
        val intent = Intent(this, StudentSignInUpActivity::class.java)
        // CLEAR_TOP brings back an existing StudentSignInUpActivity and drops everything above it.
        // finish() also removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun verifyOtp(otpValueText: String) {
        // Get Phone No Data from Pref
        val countryCode = AppPrefUtils.userPhoneCountryCode
        val phoneNo = AppPrefUtils.userPhoneNumber

        // Call For OTP Verify
        showProgressDialog("Verifying")
        // The verify handlers, on success or error, close the progress dialog opened here.
        BusProvider.getInstance().post(
                StudentSignInVerifyEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getStudentSignInVerifyParams(countryCode, phoneNo, otpValueText)))
    }

    fun showLoadingFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // replace swaps out whichever fragment currently fills the container.
        fragmentTransaction
                .replace(container.id,
                StudentSigningLoadingFragment())
        fragmentTransaction.commit()
    }

    fun showOtpInputFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        fragmentTransaction
                .replace(container.id,
                        StudentInputOtpFragment.getNewInstance(true))
        fragmentTransaction.commit()
    }

}
