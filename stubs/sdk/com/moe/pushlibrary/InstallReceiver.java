// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moe.pushlibrary;

import android.content.Context;
import android.content.Intent;

/**
 * Would tell MoEngage about the install referrer; with no MoEngage server it does nothing.
 */
public final class InstallReceiver {

    private InstallReceiver() {
    }

    public static void registerInstallation(Context context, Intent intent) {
    }
}
