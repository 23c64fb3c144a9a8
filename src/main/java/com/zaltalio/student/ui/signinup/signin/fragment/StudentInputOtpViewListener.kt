/*
 * Callbacks the OTP fragment sends to its host activity.
 */
package com.zaltalio.student.ui.signinup.signin.fragment

interface StudentInputOtpViewListener {
    fun onResendOtp()
    fun onChangePhoneNumberClick()
    fun onVerifyOtp(otpValueText: String)
    fun onPhoneNumberChangeRequest()
}
