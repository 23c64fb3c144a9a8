/*
 * Binds the file-name-taking accessors of BasePreferenceUtils to a single preference file,
 * "zaltalio_app_preference", so callers pass only a context, a key and a value. Every method
 * forwards its arguments unchanged, and storage and defaults are handled by the base class.
 * preferenceFileName is a public non-final static, so reassigning it redirects every later read
 * and write to another file.
 */
package com.zaltalio.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppPreferencesUtils extends BasePreferenceUtils {
    public static String preferenceFileName = "zaltalio_app_preference";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(preferenceFileName, context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt(preferenceFileName, context, key, defaultValue);
    }

    /**
     * No default is passed here; what a missing key returns is decided by the base class.
     */
    public static long getLong(Context context, String key) {
        return getLong(preferenceFileName, context, key);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString(preferenceFileName, context, key, defaultValue);
    }

    /**
     * Passes only this file's name, so the reset is scoped to the file the base class opens under
     * that name.
     */
    @SuppressLint("CommitPrefEdits")
    public static void resetAll(Context context) {
        resetAll(preferenceFileName, context);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setBoolean(Context context, String key, boolean value) {
        setBoolean(preferenceFileName, context, key, value);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setInt(Context context, String key, int value) {
        setInt(preferenceFileName, context, key, value);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setLong(Context context, String key, long value) {
        setLong(preferenceFileName, context, key, value);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setString(Context context, String key, String value) {
        setString(preferenceFileName, context, key, value);
    }
}
