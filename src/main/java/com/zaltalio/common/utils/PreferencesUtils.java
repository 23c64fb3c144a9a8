/*
 * Gives app code short static accessors for one shared preferences file: each getter and setter
 * forwards to the inherited overload of the same name, passing preferenceFileName as the file to
 * read or write.
 */
package com.zaltalio.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public class PreferencesUtils extends BasePreferenceUtils {

    /**
     * Public and not final, so reassigning it sends every later read, write and reset made through
     * this class to a different file.
     */
    public static String preferenceFileName = "zaltalio_preference";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(preferenceFileName, context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt(preferenceFileName, context, key, defaultValue);
    }

    /**
     * Unlike the other getters it takes no default value; what comes back for a missing key is
     * decided by the inherited overload.
     */
    public static long getLong(Context context, String key) {
        return getLong(preferenceFileName, context, key);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString(preferenceFileName, context, key, defaultValue);
    }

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
