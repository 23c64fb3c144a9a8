/*
 * Keeps the phone country code and number in app preferences. Every read and write goes through
 * AppPreferencesUtils with the application context, so this object caches nothing.
 */
package com.zaltalio.common.data.pref

import com.zaltalio.ZaltaLioApp
import com.zaltalio.common.utils.AppPreferencesUtils

/**
 * Shared preference accessors for the user's phone details.
 *
 */
object AppPrefUtils {
    /**
     * User phone country code
     */
    private val PREF_USER_PHONE_COUNTRY_CODE = "PREF_USER_PHONE_COUNTRY_CODE"

    /**
     * Falls back to +91 when no code has been saved.
     */
    var userPhoneCountryCode: String
        get() = AppPreferencesUtils.getString(
            ZaltaLioApp.get(),
            PREF_USER_PHONE_COUNTRY_CODE,
            "+91"
        )
        set(phoneCountryCode) {
            AppPreferencesUtils.setString(
                ZaltaLioApp.get(),
                PREF_USER_PHONE_COUNTRY_CODE, phoneCountryCode
            )
        }
    /**
     * User phone number
     */
    private val PREF_USER_PHONE_NUMBER = "PREF_USER_PHONE_NUMBER"

    /**
     * Falls back to an empty string when no number has been saved.
     */
    var userPhoneNumber: String
        get() = AppPreferencesUtils.getString(
            ZaltaLioApp.get(),
            PREF_USER_PHONE_NUMBER,
            ""
        )
        set(phoneNumber) {
            AppPreferencesUtils.setString(
                ZaltaLioApp.get(),
                PREF_USER_PHONE_NUMBER, phoneNumber
            )
        }


}
