package com.zaltalio.common.utils;

import android.util.Log;

/**
 * Debug and info logging; a null message is logged as "null".
 */
public class LoggerUtils {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
