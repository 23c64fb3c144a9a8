/*
 * Clears the stored "is_forced_update_required" flag when a package-replaced broadcast arrives, so
 * the flag does not survive an update.
 */
package com.zaltalio.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.common.utils.LoggerUtils;

public class RBSStartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action is ignored, and either the general or the own-package replaced action
        // clears the flag.
        if (intent.getAction() != null && (intent.getAction().contentEquals(Intent.ACTION_PACKAGE_REPLACED) || intent.getAction().contentEquals(Intent.ACTION_MY_PACKAGE_REPLACED))) {
            LoggerUtils.i("hl-Log", "Package replaced - " + intent.getAction());
            AppPreferencesUtils.setBoolean(context, "is_forced_update_required", false);
        }
    }
}
