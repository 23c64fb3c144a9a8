// Stand-in for Fabric and Crashlytics (crash reporting service, not served): nothing is reported.
package com.crashlytics.android.core;

/**
 * Takes the user details that crash reports would carry; with no reports, it keeps none.
 */
public class CrashlyticsCore {

    public void setUserName(String name) {
    }

    public void setUserEmail(String email) {
    }

    public void setUserIdentifier(String identifier) {
    }
}
