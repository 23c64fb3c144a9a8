/*
 * Handles the install-referrer broadcast. It first passes the intent to two library receivers,
 * then saves the raw "referrer" extra in preferences and parses it for UTM pairs. When a
 * "utm_phone" pair is present, its value is stored through AppPrefManager and the install is
 * tracked. Decoding errors are caught and printed, so they never stop the receiver.
 */
package com.zaltalio.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppPrefManager;
import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.common.utils.LoggerUtils;
import com.kochava.android.tracker.ReferralCapture;
import com.moe.pushlibrary.InstallReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Both library receivers get the intent before this class reads any extras.
        InstallReceiver.registerInstallation(context, intent);

        ReferralCapture referralCapture = new ReferralCapture();
        referralCapture.onReceive(context, intent);

        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras.getString("referrer") != null) {
                String referrer = extras.getString("referrer");
                LoggerUtils.d("hl-Log", "Install referrer receiver - " + referrer);
                Log.d("InstallReferrer", "==== onReceive: " + referrer + " ===");

                if (context != null && context.getResources() != null) {
                    // The stored value is the raw, still URL-encoded string.
                    AppPreferencesUtils.setString(context, "install_referrer_data", referrer);
                }

                parseUtmData(context, referrer);

            }
        }
    }

    public final void parseUtmData(Context context, String referrerData) {
        try {
            String decodedUrl = URLDecoder.decode(referrerData, "UTF-8");
            // Example: "utm_source%3Dweb%26utm_phone%3D123" decodes to
            // "utm_source=web&utm_phone=123" and becomes "utm_source:web&utm_phone:123", which
            // yields utm_phone → "123".
            decodedUrl = decodedUrl.replace("=", ":");

            if (decodedUrl.endsWith("&")) {
                decodedUrl = decodedUrl.substring(0, decodedUrl.length() - 1);
            }
            Log.d("InstallReferrer", "==== onReceive -- parseUtmData " + decodedUrl + " ===");

            String[] split = decodedUrl.split("&");
            Map<String, String> keyValue = new HashMap<String, String>();
            for (String currentString : split) {
                String[] interNalSplit = currentString.split(":");

                // Entries without a value or with an extra ":" or "=" split into a different count
                // and are skipped.
                if (interNalSplit.length == 2) {
                    keyValue.put(interNalSplit[0].trim(), interNalSplit[1].trim());
                }
            }
            if (keyValue.containsKey("utm_phone")) {
                String utm_phone = keyValue.get("utm_phone");
                Log.d("InstallReferrer", "==== onReceive -- parseUtmData containsKey - utm_content: " + keyValue.get("utm_phone") + " ===");
                AppPrefManager.setUtmPhoneNo(context, utm_phone);
                AnalyticsUtils.trackUserInstalledAppFromSeoPage();
            }

        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
