/*
 * Collects a phone number on the student entry screen, either typed or picked from the Google
 * phone-number hint picker, then validates it, saves it to preferences and posts a sign-in/up
 * request on the event bus. The bus replies with an error event or a finished event, and the
 * finished event's state string chooses between the sign-in screen and the sign-up flow. The first
 * focus on the phone field opens the hint picker. Its result comes back through onActivityResult
 * and is split into a country code and a local number, then submitted without a tap. A global
 * layout listener, added in onStart and removed in onStop, hides the logo while the keyboard takes
 * enough screen height.
 */
package com.zaltalio.student.ui.signinup.signin

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.zaltalio.R
import com.zaltalio.common.data.pref.AppPrefUtils
import com.zaltalio.common.data.remote.RemoteConfig
import com.zaltalio.common.extension.getDigitsOnly
import com.zaltalio.common.extension.onTextChangeWithFocus
import com.zaltalio.common.extension.showKeyboard
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.utils.ValidationsUtils
import com.zaltalio.common.utils.kotlin.AppUtils
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.signinup.StudentSignInUpEvent
import com.zaltalio.student.ui.signinup.signup.StudentSignUpFlowActivity

import kotlinx.android.synthetic.main.activity_student_sign_in_up.*

import org.greenrobot.eventbus.Subscribe

class StudentSignInUpActivity : BaseActivity() {

    /**
     * Request code that tags the hint picker launch, so onActivityResult handles only that result
     * and ignores others.
     */
    private val signInRequestCode = 4512
    /**
     * Loaded on first use, and the same Animation instance is reused for every shake.
     */
    private val shakeAnimationLazy = lazy { AnimationUtils.loadAnimation(applicationContext, R.anim.shake) }
    /**
     * Built lazily the first time the hint picker is requested, with only the credentials API
     * added.
     */
    private val googleApiClientLazy = lazy {
        GoogleApiClient.Builder(baseContext)
                .addApi(Auth.CREDENTIALS_API)
                .build()
    }

    /**
     * The comparison is case-sensitive. A null state fails both equals checks, so it falls through
     * to the support toast.
     */
    private fun handleUserState(userState: String?) {
        when {
            userState.equals("signin") -> {
                AnalyticsUtils.trackUserRequestedOTP(getString(R.string.entry_signin))
                openSignIn()
            }
            userState.equals("signup") -> {
                AnalyticsUtils.trackUserRequestedOTP(getString(R.string.entry_signup))
                openSignUp()
            }
            else -> toast("User State not received - Contact Support")
        }
    }

    private fun getCountryCodeWithPlus(): String {
        return countryCodeHolder.selectedCountryCodeWithPlus
    }

    /**
     * Takes the last ten characters as the local number and whatever is left as the country code.
     * For example, "+919876543210" gives "9876543210" and "+91". It then submits at once.
     */
    private fun fillPhoneFromCredential(phoneNumber: String) {
        val splitPhone = phoneNumber.takeLast(10)
        val countryCode = phoneNumber.replace(splitPhone, "").trim()
        setPhoneText(splitPhone)
        setCountryFromCode(countryCode)
        submitPhoneNumber()
    }

    /**
     * Lowercased and trimmed, and read fresh from the field on every call.
     */
    private fun getPhoneNumber(): String {
        return tiEtvPhone.text.toString().toLowerCase().trim()
    }

    private fun openSignIn() {
        StudentSigningInActivity.startActivity(this)
    }

    private fun openSignUp() {
        StudentSignUpFlowActivity.startActivity(this)
    }

    private fun openEmailSignIn() {
        startActivity(Intent(this, StudentSignInEmailActivity::class.java))
    }

    /**
     * On a valid number it stores both parts and shows a progress dialog. That dialog stays until
     * onDataFailed or onDataLoaded dismisses it. On an invalid number it only shakes the phone
     * layout.
     */
    private fun submitPhoneNumber() {
        val countryCode = getCountryCodeWithPlus()
        val phone = getPhoneNumber()
        if (ValidationsUtils.isValidPhoneNumber(countryCode, phone, tilPhone)) {
            AppPrefUtils.userPhoneNumber = getPhoneNumber()
            AppPrefUtils.userPhoneCountryCode = getCountryCodeWithPlus()
            showProgressDialog("Please wait...")
            BusProvider.getInstance().post(StudentSignInUpEvent.OnLoadingStart(StudentAPIRequestUtil.getStudentSignUpInParams(getCountryCodeWithPlus(), getPhoneNumber())))
        } else {
            tilPhone.startAnimation(getShakeAnimation())
        }
    }

    /**
     * Launched with signInRequestCode so that onActivityResult can recognise the picked number.
     */
    private fun requestPhoneHint() {
        val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
        val hintPickerIntent = Auth.CredentialsApi.getHintPickerIntent(
                getGoogleApiClient(), hintRequest)
        startIntentSenderForResult(hintPickerIntent.intentSender,
                signInRequestCode, null, 0, 0, 0)
    }

    private fun setCountryFromCode(countryCode: String) {
        // When getDigitsOnly yields null, the country for code 91 is selected.
        countryCodeHolder.setCountryForPhoneCode(countryCode.getDigitsOnly() ?: 91)
    }

    private fun setupListeners() {
        btnEmailSignIn.setOnClickListener { openEmailSignIn() }
        tvLabelEmailSignin.setOnClickListener { openEmailSignIn() }
        mbtnSubmit.setOnClickListener { submitPhoneNumber() }
        // Editing the phone field clears any error currently shown on tilPhone.
        tiEtvPhone.onTextChangeWithFocus {
            tilPhone.isErrorEnabled = false
            tilPhone.error = null
        }
    }

    private fun setPhoneText(phoneNumber: String) {
        tiEtvPhone.setText(phoneNumber)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Obtain the phone number from the result
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                // The credential id carries the picked phone number, which is split and submitted
                // right away.
                fillPhoneFromCredential(credential.id)
            } else {
                // Phone Number Hint failed
                // Handle the failure and allow the user to manually enter their phone number
                tiEtvPhone.requestFocus()
                showKeyboard()
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_sign_in_up
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        setupTermsAndPolicy()
        // The listener removes itself on the first focus, so the hint picker opens at most once
        // per activity instance.
        tiEtvPhone.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (hasFocus) {
                    requestPhoneHint()
                    tiEtvPhone.onFocusChangeListener = null
                }
            }
        }
        AnalyticsUtils.trackUserViewedSignUpInScreen()
        // The subtitle comes from RemoteConfig rather than a string resource.
        tvLabelSubTitle.text = RemoteConfig.getSignInUpSubTitleText()
    }

    @Subscribe
    fun onDataFailed(onLoadingError: StudentSignInUpEvent.OnLoadingError) {
        dismissProgressDialog()
        toast("Some error occurred - Try Again")
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: StudentSignInUpEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // The response state decides which screen opens next.
        handleUserState(onLoadingFinished.response.state)

    }

    /**
     * Set in onStart and checked in onStop before the layout listener is removed. It is never set
     * back to false.
     */
    private var isStarted = false

    /**
     * Runs on every layout pass. The threshold is 100dp, plus 48dp on Lollipop and later, so
     * 148dp. At density 2.0 that is 296px. For example, with a 1920px root and a 1100px visible
     * frame, heightDiff is 820, which is at least 296, so the keyboard counts as shown and the
     * logo is hidden.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val displayMetrics = resources.displayMetrics

        val androidVersionOffsetHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            48
        } else {
            0
        }

        val offsetHeightDp = 100 + androidVersionOffsetHeight
        val twoFifty = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                offsetHeightDp.toFloat(),
                displayMetrics)

        val r = Rect()

        rootLayout.getWindowVisibleDisplayFrame(r)
        val heightDiff = rootLayout.rootView.height - (r.bottom - r.top)
        val keypadShown = heightDiff >= twoFifty
        setLogoVisible(keypadShown)
    }

    override fun onStart() {
        super.onStart()
        if (!UserSessionUtil.isPartnerEnabled(this)) {
            UserSessionUtil.userLogOut(this)
        }
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        isStarted = true
    }

    /**
     * Removes the listener added in onStart so it stops firing while the activity is not started.
     */
    override fun onStop() {
        super.onStop()
        if (isStarted)
            rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The spans cover the fixed character ranges 41 to 56 and 62 to 76 of the terms string, with
     * the end excluded. They depend on that string's exact wording, so changing the text means
     * moving the offsets.
     */
    fun setupTermsAndPolicy() {
        val s = SpannableString(getString(R.string.textview_terms_and_privacy_policies_student))
        val tosClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                AppUtils.Utility.showToS(this@StudentSignInUpActivity)
            }
        }
        val ppClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                AppUtils.Utility.showPrivacy(this@StudentSignInUpActivity)
            }
        }
        s.setSpan(tosClick, 41, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(ppClick, 62, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for taps to reach the ClickableSpans.
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
        tvTerms.text = s
    }

    // Hides the logo while the soft keyboard is shown
    private fun setLogoVisible(visible: Boolean) {
        // A true argument hides the logo and false shows it, matching keypadShown from the layout
        // listener.
        if (visible)
            ivHlLogo.visibility = View.GONE
        else
            ivHlLogo.visibility = View.VISIBLE
    }

    private fun getGoogleApiClient(): GoogleApiClient {
        // Reading the value builds the client on first access.
        return googleApiClientLazy.value
    }

    private fun getShakeAnimation(): android.view.animation.Animation {
        // The same instance is returned on every invalid submission.
        return shakeAnimationLazy.value
    }

}
