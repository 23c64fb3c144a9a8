/*
 * Static helpers that read and write single typed values in a named SharedPreferences file, and
 * can wipe that file. Every method looks the file up by name with mode 0 (private to the app) on
 * each call, so nothing is cached here and callers must pass the same name to reach the same data.
 * Readers return the caller's default when the key is absent. Writers open an editor, put one
 * value and commit it synchronously.
 */
package com.zaltalio.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferenceUtils {

    /**
     * Returns the text of a string resource, for use as a preference key.
     */
    public static String getKey(Context context, int resourceId) {
        return context.getString(resourceId);
    }


    public static boolean getBoolean(String prefName,
                                     Context context, String key, boolean defaultValue) {
        SharedPreferences pref;
        pref = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        // SharedPreferences throws ClassCastException if the key holds a value of another type, so
        // each key must keep one type across all readers and writers.
        return pref.getBoolean(key, defaultValue);
    }


    public static String getString(String prefName,
                                   Context context, String key, String defaultValue) {
        SharedPreferences pref;
        pref = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        return pref.getString(key, defaultValue);
    }


    public static int getInt(String prefName,
                             Context context, String key, int defaultValue) {
        SharedPreferences pref;
        pref = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        return pref.getInt(key, defaultValue);
    }


    public static long getLong(String prefName,
                               Context context, String key) {
        SharedPreferences pref;
        pref = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        // The default is fixed at -1, so a stored -1 cannot be told apart from a missing key.
        return pref.getLong(key, -1);
    }

    /**
     * This suppresses the lint warning about edit() without commit or apply; commit() below writes
     * to disk on the calling thread, and its boolean result is dropped.
     */
    @SuppressLint("CommitPrefEdits")
    public static void setBoolean(String prefName,
                                  Context context, String key, boolean value) {
        SharedPreferences mPreferences;
        mPreferences = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);

        editor.commit(); // commit changes
    }


    @SuppressLint("CommitPrefEdits")
    public static void setString(String prefName,
                                 Context context, String key, String value) {
        SharedPreferences mPreferences;
        mPreferences = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);

        editor.commit(); // commit changes
    }


    @SuppressLint("CommitPrefEdits")
    public static void setInt(String prefName,
                              Context context, String key, int value) {
        SharedPreferences mPreferences;
        mPreferences = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);

        editor.commit(); // commit changes
    }


    @SuppressLint("CommitPrefEdits")
    public static void setLong(String prefName,
                               Context context, String key, long value) {
        SharedPreferences mPreferences;
        mPreferences = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, value);

        editor.commit(); // commit changes
    }


    @SuppressLint("CommitPrefEdits")
    public static void resetAll(String prefName, Context context) {
        SharedPreferences mPreferences;
        mPreferences = context.getSharedPreferences(
                prefName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = mPreferences.edit();
        // clear() drops every key in the named file, including keys written elsewhere.
        editor.clear();
        editor.commit(); // commit changes
    }
}
