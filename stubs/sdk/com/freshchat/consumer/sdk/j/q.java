// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.j;

import android.util.Log;

/**
 * Logs the SDK's caught errors.
 */
public final class q {

    private q() {
    }

    public static void a(Throwable throwable) {
        Log.e("Freshchat", "Caught error", throwable);
    }
}
