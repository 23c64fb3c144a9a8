// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moengage.core;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log.
 */
public final class Logger {

    private static final String TAG = "MoEngage";

    private Logger() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** A failure that stops the task at hand. */
    public static void f(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
