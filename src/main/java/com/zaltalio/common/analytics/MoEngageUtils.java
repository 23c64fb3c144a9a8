package com.zaltalio.common.analytics;

import android.util.Log;

import com.zaltalio.ZaltaLioApp;

/**
 * The MoEngage tracker of AnalyticsApi. The MoEngage SDK is not available, so this keeps the user
 * state it would have sent there (push token, existing user) and logs each call.
 */
public class MoEngageUtils {

    public static final String TAG = "MoEngageUtils";

    public final ZaltaLioApp app;
    public String gcmToken;
    public boolean existingUser;

    public MoEngageUtils(ZaltaLioApp app) {
        this.app = app;
    }

    public void registerGCMToken(String token) {
        gcmToken = token;
        Log.d(TAG, "push token registered");
    }

    public void setExistingUser(boolean isExistingUser) {
        existingUser = isExistingUser;
        Log.d(TAG, "existing user: " + isExistingUser);
    }

    /**
     * Forgets the logged-out user's state.
     */
    public void logoutUser() {
        gcmToken = null;
        existingUser = false;
        Log.d(TAG, "user logged out");
    }
}
