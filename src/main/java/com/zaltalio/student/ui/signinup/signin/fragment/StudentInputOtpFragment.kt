/*
 * Runs the OTP entry step of student sign-in or sign-up: it shows where the code was sent, takes
 * the code, and passes OTP actions to the host activity through StudentInputOtpViewListener. The
 * sign-in flag is read from the arguments in onCreate, before any view exists. That flag sets the
 * analytics label and decides whether the sent message gets a CHANGE link. The verify button is
 * turned on once the OtpView reports completion. In sign-up mode, CHANGE opens a dialog that
 * checks a new number, saves it in AppPrefUtils and rebuilds the message from those saved values.
 */
package com.zaltalio.student.ui.signinup.signin.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zaltalio.R
import com.zaltalio.common.data.pref.AppPrefUtils
import com.zaltalio.common.extension.onTextChangeWithFocus
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.ValidationsUtils
import com.zaltalio.common.utils.kotlin.AppUtils
import com.zaltalio.common.view.fragment.BaseFragment
import com.hbb20.CountryCodePicker
import com.mukesh.OtpView

class StudentInputOtpFragment : BaseFragment() {

    companion object {

        /**
         * getNewInstance(Boolean) writes this key and onCreate reads it; the private setter stops
         * outside code from changing it in between.
         */
        var EXTRA_IS_SIGNIN = "EXTRA_IS_SIGNIN"
            private set

        /**
         * With no arguments, onCreate falls back to false, so this instance behaves as sign-up.
         */
        fun getNewInstance(): StudentInputOtpFragment {
            return StudentInputOtpFragment()
        }

        fun getNewInstance(isSignIn: Boolean): StudentInputOtpFragment {
            val fragment = StudentInputOtpFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_SIGNIN, isSignIn)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * True means sign-in: the CHANGE link is hidden and analytics get "login" instead of "signup".
     */
    var mIsSignIn = false
    private var listener: StudentInputOtpViewListener? = null
    /**
     * Loaded on the first invalid phone entry and reused after that; context!! throws if the
     * fragment is not attached.
     */
    private val mShakeAnim: Animation by lazy { AnimationUtils.loadAnimation(context!!, R.anim.shake) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Events only go out if the host activity implements the interface; otherwise every
        // listener?. call below does nothing.
        if (context is StudentInputOtpViewListener)
            listener = context
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsSignIn = arguments?.getBoolean(EXTRA_IS_SIGNIN, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_otp_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.btnCallUs).setOnClickListener {
            AnalyticsUtils.trackStudentClickedCallUs(if (mIsSignIn) "login" else "signup")
            AppUtils.Utility.dialZaltalioPhone(context!!)
        }

        requireView().findViewById<MaterialButton>(R.id.btnResendOtp).setOnClickListener {
            AnalyticsUtils.trackStudentClickedResendOtp(if (mIsSignIn) "login" else "signup")
            resendOtp()
        }

        // Nothing here turns the button off again, so editing the code after completion leaves it
        // enabled.
        requireView().findViewById<OtpView>(R.id.otpView).setOtpCompletionListener {
            setVerifyButtonEnabled(true)
        }

        requireView().findViewById<MaterialButton>(R.id.mbtnVerifyOtp).setOnClickListener {
            // Sends whatever text the view holds at click time, without checking its length.
            val otpValue: OtpView = requireView().findViewById(R.id.otpView)
            verifyOtp(otpValue.text.toString())
        }

        // Must run after the view exists, because buildSentMessage finds views through
        // requireView().
        updateSentLabel()
    }

    private fun verifyOtp(otpValue: String) {
        listener?.onVerifyOtp(otpValue)
    }
    /**
     * The prefs are written before updateSentLabel, which reads them back, so the label shows the
     * new number before the listener is told.
     */
    private fun changePhoneNumber(countryCode: String, phoneNumber: String) {
        AppPrefUtils.userPhoneCountryCode = countryCode
        AppPrefUtils.userPhoneNumber = phoneNumber
        updateSentLabel()
        listener?.onPhoneNumberChangeRequest()
    }

    private fun setVerifyButtonEnabled(enable: Boolean) {
        val mBtnVerify = requireView().findViewById<MaterialButton>(R.id.mbtnVerifyOtp)
        mBtnVerify.isEnabled = enable
    }

    /**
     * For example, country code "+91" and number "9876543210" produce the fixed sentence, then
     * "+91 9876543210" in bold black, then two spaces; in sign-up mode a bold accent-coloured
     * clickable CHANGE is added at the end.
     */
    private fun buildSentMessage(): Spannable {
        val msg = SpannableStringBuilder()
        msg.append("We have sent you an SMS with a verification code (OTP) to ")
        val inputPhone = SpannableString(String.format("%s %s", AppPrefUtils.userPhoneCountryCode, AppPrefUtils.userPhoneNumber))
        inputPhone.setSpan(ForegroundColorSpan(Color.BLACK), 0, inputPhone.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        inputPhone.setSpan(StyleSpan(Typeface.BOLD), 0, inputPhone.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        msg.append(inputPhone)
        msg.append("  ")
        if (!mIsSignIn) {
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            requireView().findViewById<TextView>(R.id.tvLabelWeHaveSent).movementMethod = LinkMovementMethod.getInstance()
            val change = object : ClickableSpan() {
                override fun onClick(tv: View) {
                    showChangePhoneDialog()
                }
            }
            val changeCta = SpannableString("CHANGE")
            val color = ContextCompat.getColor(context!!, R.color.colorAccent)
            changeCta.setSpan(ForegroundColorSpan(color), 0, changeCta.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            changeCta.setSpan(StyleSpan(Typeface.BOLD), 0, changeCta.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // EXCLUSIVE_EXCLUSIVE keeps the click area from spreading onto text appended after
            // CHANGE.
            changeCta.setSpan(change, 0, changeCta.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            msg.append(changeCta)
        }
        return SpannableString.valueOf(msg)
    }

    private fun updateSentLabel() {
        requireView().findViewById<TextView>(R.id.tvLabelWeHaveSent).text = buildSentMessage()
    }

    private fun resendOtp() {
        // The toast shows even with no listener attached, in which case nothing is resent.
        toast("Resending OTP")
        listener?.onResendOtp()
    }

    /**
     * The listener is told before the dialog opens, whether or not the user later saves a number.
     */
    private fun showChangePhoneDialog() {
        listener?.onChangePhoneNumberClick()
        val alertDialog = AlertDialog.Builder(activity!!)
        val dialogView = LayoutInflater.from(activity!!).inflate(R.layout.dialog_change_phone, null, false)
        val tilPhone = dialogView.findViewById<TextInputLayout>(R.id.tilPhoneNumber)
        val tiEtvPhone = dialogView.findViewById<TextInputEditText>(R.id.tiEtvPhoneNumber)
        val countryCodeHolder = dialogView.findViewById<CountryCodePicker>(com.zaltalio.now.R.id.countryCodeHolder)

        alertDialog.setView(dialogView)
        tilPhone.error = null
        // Clears the validation error as soon as the user edits the field again.
        tiEtvPhone.onTextChangeWithFocus {
            tilPhone.isErrorEnabled = false
            tilPhone.error = null
        }

        // The click handler is replaced after show() so that invalid input keeps the dialog open
        alertDialog.setPositiveButton(getString(R.string.update)) { _, _ -> }
        // Cancel only closes the dialog; nothing is saved and the listener is not told.
        alertDialog.setNegativeButton(getString(R.string.button_text_cancel)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        val dialog = alertDialog.create()
        dialog.show()
        // Takes the picker's code with its plus sign and the trimmed number. Valid input is saved
        // and the dialog closes; invalid input shakes the field and the dialog stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val countryCode = countryCodeHolder.selectedCountryCodeWithPlus
            val phoneNumber = tiEtvPhone.text.toString().trim()
            if (ValidationsUtils.isValidPhoneNumber(countryCode, phoneNumber, tilPhone)) {
                changePhoneNumber(countryCode, phoneNumber)
                dialog.dismiss()
            } else {
                tilPhone.startAnimation(mShakeAnim)
            }
        }
    }

    /**
     * Clearing the listener stops callbacks from reaching an activity the fragment has left.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
