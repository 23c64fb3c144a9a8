// Stand-in for Fabric and Crashlytics (crash reporting service, not served): nothing is reported.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public final CrashlyticsCore core = new CrashlyticsCore();

    /**
     * @throws IllegalStateException when Fabric was not started with a Crashlytics kit
     */
    public static Crashlytics getInstance() {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics == null) {
            throw new IllegalStateException("Fabric was not started with Crashlytics");
        }
        return crashlytics;
    }
}
