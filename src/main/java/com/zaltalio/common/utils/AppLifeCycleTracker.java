package com.zaltalio.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zaltalio.ZaltaLioApp;

/**
 * Counts the started activities and tells ZaltaLioApp when the app goes to the background (no
 * activity started) or comes back to the foreground (the first one starts again).
 */
public class AppLifeCycleTracker implements Application.ActivityLifecycleCallbacks {

    public int startedActivities = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            ZaltaLioApp.get().setAppInBg(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        if (startedActivities == 0) {
            ZaltaLioApp.get().setAppInBg(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
