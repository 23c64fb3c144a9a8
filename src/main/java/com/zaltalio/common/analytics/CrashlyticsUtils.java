/*
 * Starts Fabric with the Crashlytics kit only when a boolean resource allows it, and records that
 * outcome in a flag so the user-detail setters touch Crashlytics only when it was started here.
 */
package com.zaltalio.common.analytics;

import com.crashlytics.android.Crashlytics;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;

import io.fabric.sdk.android.Fabric;

public class CrashlyticsUtils {

    /**
     * Set only by the constructor; true exactly when Fabric was started with Crashlytics.
     */
    public boolean crashReportingEnabled = false;

    public CrashlyticsUtils(ZaltaLioApp zaltaLioApp) {
        boolean crashLyticsEnabled = zaltaLioApp.getResources().getBoolean(R.bool.CRASH_REPORT);
        if(crashLyticsEnabled) {
            final Fabric fabric = new Fabric.Builder(zaltaLioApp)
                    .kits(new Crashlytics())
                    .build();
            crashReportingEnabled = true;
            Fabric.with(fabric);
        } else {
            crashReportingEnabled = false;
        }
    }

    public void setUserDetails(final String firstName, final String lastName, final String email) {
        // Names are joined with a single space, so "Ana" and "Lee" give "Ana Lee"; a null part
        // shows up as the text null.
        if (crashReportingEnabled) {
            String name = firstName + " " + lastName;
            Crashlytics.getInstance().core.setUserName(name);
            Crashlytics.getInstance().core.setUserEmail(email);
        }
    }

    public void setUserIdentity(final String userId) {
        // When reporting is off, the identifier is dropped rather than kept for later.
        if (crashReportingEnabled) {
            Crashlytics.getInstance().core.setUserIdentifier(userId);
        }
    }
}
