/*
 * Validates emails, phone numbers, names and passwords; the TextInputLayout variants also show or
 * clear an error message on the field and return whether the input passed. Phone checks run in a
 * fixed order and stop at the first failure, each failure choosing its own message.
 */
package com.zaltalio.common.utils

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout
import com.zaltalio.ZaltaLioApp
import com.zaltalio.R
import java.util.regex.Pattern

object ValidationsUtils
{

    @JvmStatic fun isValidEmail(userEmail: String):Boolean
    {
        // matches() requires the whole string to fit: word characters with optional separated
        // parts, an @, and a domain with at least one dot-separated suffix; the pattern is
        // compiled again on every call.
        val p = Pattern.compile("\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
        val m = p.matcher(userEmail)
        return m.matches()
    }

    @JvmStatic fun isValidNumber(phoneNumber: String): Boolean {
        // All three checks must pass: a non-empty string, Android's PHONE pattern and
        // PhoneNumberUtils.isGlobalPhoneNumber.
        return (phoneNumber.isNotEmpty() && Patterns.PHONE.matcher(phoneNumber).matches()
                && PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber))
    }
    @JvmStatic fun isValidPassword(password: String):Boolean
    {
        return password.length>=AppConstants.PASSWORD_MIN_CHARACTER_COUNT
    }

    @JvmStatic fun isValidName(name: String, etvField: TextInputLayout): Boolean {
        if (name.isEmpty()) {
            // The message is prefixed with a space, and an empty name is reported before any
            // validity check runs.
            etvField.error = " " + ZaltaLioApp.get().getString(R.string.err_msg_name_empty)
            return false
        } else if (!ValidationUtils.checkNameValidity(name)) {
            etvField.error = " " + ZaltaLioApp.get().getString(R.string.err_msg_name_invalid)
            return false
        }
        etvField.error = null
        return true
    }

    @JvmStatic fun isValidEmailId(emailId: String, tilEmail: TextInputLayout): Boolean {
        // Blankness is judged after trimming, and the trimmed value is what gets validated, so
        // surrounding spaces do not cause a failure.
        return if (emailId.trim().isEmpty()) {
            tilEmail.isErrorEnabled = true
            tilEmail.error = ZaltaLioApp.get().getString(R.string.err_msg_email_empty)
            false
        } else if (!ValidationUtils.checkEmailValidity(emailId.trim())) {
            tilEmail.isErrorEnabled = true
            tilEmail.error = ZaltaLioApp.get().getString(R.string.err_msg_email_invalid)
            false
        } else {
            tilEmail.error = null
            true
        }
    }

    @JvmStatic fun isValidPhoneNumber(countryCode: String, phoneNumber: String, tilPhone: TextInputLayout): Boolean {
        if (phoneNumber.isEmpty()) {
            tilPhone.isErrorEnabled = true
            tilPhone.error = ZaltaLioApp.get().getString(R.string.err_msg_phone_empty)
            return false
        } else if (!isValidNumber(phoneNumber)) {
            tilPhone.isErrorEnabled = true
            tilPhone.error = ZaltaLioApp.get().getString(R.string.err_msg_phone_invalid)
            return false
        } else if (!isValidNumberLength(countryCode, phoneNumber)) {
            tilPhone.isErrorEnabled = true
            tilPhone.error = ZaltaLioApp.get().getString(R.string.err_msg_phone_length)
            return false
        } else if (!isValidNumberDigit(countryCode, phoneNumber)) {
            tilPhone.error = ZaltaLioApp.get().getString(R.string.err_msg_phone_invalid)
            return false
        }
        tilPhone.error = null
        return true
    }


    @JvmStatic fun isValidNumberLength(countryCode: String, phoneNumber: String): Boolean {
        // Only the exact code "+91" imposes a length rule of exactly 10 characters; any other code
        // passes.
        return !(countryCode.contentEquals("+91") && (phoneNumber.length != 10))
    }

    @JvmStatic fun isValidNumberDigit(countryCode: String, phoneNumber: String): Boolean {
        // For "+91" the number must start with 6, 7, 8 or 9: "9876543210" passes and "5876543210"
        // fails; other codes always pass.
        return !(countryCode.contentEquals("+91") && (!(phoneNumber.startsWith("9") || phoneNumber.startsWith("8")
                    || phoneNumber.startsWith("7") || phoneNumber.startsWith("6"))))
    }
}
