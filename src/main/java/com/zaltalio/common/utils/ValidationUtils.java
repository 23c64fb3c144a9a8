/*
 * Validates user-entered strings: the email, name and password checks return a plain boolean,
 * while checkValidity trims the input, picks a rule by an integer data-type constant and shows a
 * toast with the matching error message when the input fails. The name check in both paths goes
 * through isOnlyAlphabetOrSpace, so both share the same letters-and-whitespace rule.
 */
package com.zaltalio.common.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltalio.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    public static boolean checkEmailValidity(@NonNull String email) {
        Pattern email_pattern = Pattern.compile("\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = email_pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean checkNameValidity(@NonNull String name) {
        return isOnlyAlphabetOrSpace(name);
    }

    public static boolean checkPasswordValidity(@NonNull String password) {
        // Only the length is checked here, without trimming, unlike the password branch of
        // checkValidity.
        return password.length() >= AppConstants.PASSWORD_MIN_CHARACTER_COUNT;
    }

    /**
     * function to check the validity of the data entered in components
     *
     * @param data         - data entered by the user
     * @param dataType     - type of data entered by user
     * @param context      - activity context for error display
     */
    public static boolean checkValidity(@NonNull String data, int dataType, Context context) {
        // Trimming first means input of only spaces counts as empty, and the email regex never
        // sees surrounding whitespace.
        data = data.trim();
        // Stays false for an unrecognised dataType, so an unknown constant returns false without
        // any toast.
        boolean valid = false;
        if (data.isEmpty()) {
            MsgUtils.displayToast(context, R.string.error_enter_all_details);
        } else {
            if (dataType == AppConstants.DATA_TYPE_EMAIL) {
                if (!checkEmailValidity(data)) {
                    MsgUtils.displayToast(context, R.string.error_invalid_email);
                    return false;
                } else {
                    valid = true;
                }
            } else if (dataType == AppConstants.DATA_TYPE_PASSWORD) {
                if (data.length() < AppConstants.PASSWORD_MIN_CHARACTER_COUNT) {
                    // Unlike the other branches, this message is built as a string so the minimum
                    // character count can be appended.
                    MsgUtils.displayToast(context, context.getResources().getString(R.string.error_invalid_password) + " Enter at least " + AppConstants.PASSWORD_MIN_CHARACTER_COUNT + " characters.");
                    return false;
                } else
                    valid = true;
            } else if (dataType == AppConstants.DATA_TYPE_PHONE_NUMBER) {
                if (data.length() < AppConstants.PHONE_NUMBER_MIN_COUNT) {
                    MsgUtils.displayToast(context, R.string.error_phone_number_minimum_required);
                    return false;
                } else
                    valid = true;
            } else if (dataType == AppConstants.DATA_TYPE_OTP) {
                if (data.length() < AppConstants.OTP_MIN_COUNT) {
                    MsgUtils.displayToast(context, R.string.error_otp_minimum_required);
                    return false;
                } else
                    valid = true;
            } else if (dataType == AppConstants.DATA_TYPE_NAME) {
                if (!isOnlyAlphabetOrSpace(data)) {
                    MsgUtils.displayToast(context, R.string.error_name_validation);
                    return false;
                } else {
                    valid = true;
                }

            } else if (dataType == AppConstants.DATA_TYPE_GENERAL_TEXT) {
                // General text only needs to be non-empty after trimming.
                valid = true;
            }
        }
        return valid;
    }

    public static boolean isOnlyAlphabetOrSpace(String str)
    {
        // Requires at least one character, all ASCII letters or whitespace, so digits, hyphens,
        // apostrophes, accented letters and the empty string all fail.
        Pattern pattern = Pattern.compile("[a-zA-Z\\s]+");
        return pattern.matcher(str).matches();
    }
}
