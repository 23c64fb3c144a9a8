/*
 * Reads and writes a few app-wide settings through preference helpers: the chosen country, a
 * stored phone number and a first-use flag for voice notes. Each getter supplies a default, so
 * callers get an empty string or true when nothing has been saved yet.
 */
package com.zaltalio.common.utils

import android.content.Context
import android.text.TextUtils

object AppPrefManager
{
    @JvmStatic fun getAppCountry(context :Context):String
    {
        return (AppPreferencesUtils.getString(context, "PREF_APP_COUNTRY", "")?:"")
    }

    @JvmStatic fun setAppCountry(context :Context, country:String)
    {
        AppPreferencesUtils.setString(context, "PREF_APP_COUNTRY", country)
    }

    @JvmStatic fun haveUtmPhoneNo(context: Context?):Boolean
    {
        return !TextUtils.isEmpty(getUtmPhoneNo(context))
    }

    @JvmStatic fun getUtmPhoneNo(context: Context?):String
    {
        return BasePreferenceUtils.getString(AppPreferencesUtils.preferenceFileName, context, AppConstants.PREF_UTM_PHONENO, "")
    }
    @JvmStatic fun setUtmPhoneNo(context: Context?,value:String)
    {
        BasePreferenceUtils.setString(AppPreferencesUtils.preferenceFileName, context, AppConstants.PREF_UTM_PHONENO, value)
    }

    // Stays true until setVoiceNoteFirstUsed stores false; nothing here sets it back to true.
    @JvmStatic fun isVoiceNoteFirstUse(context :Context):Boolean
    {
        return AppPreferencesUtils.getBoolean(context, "PREF_IS_VOICENOTE_FIRST_USE", true)

    }

    @JvmStatic fun setVoiceNoteFirstUsed(context :Context)
    {
        AppPreferencesUtils.setBoolean(context, "PREF_IS_VOICENOTE_FIRST_USE", false)

    }
}
