/*
 * Reports the active network as Wi-Fi, mobile or none through ConnectivityManager's NetworkInfo,
 * and derives a connected flag from that type.
 */
package com.zaltalio.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 0 covers both no active network and an active network of any other transport type.
     */
    public static int NETWORK_WIFI = 1, NETWORK_MOBILE = 2, NETWORK_NONE = 0;

    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
        }

        return NETWORK_NONE;
    }

    /**
     * Returns true only for Wi-Fi or mobile, so an active network of another type counts as not
     * connected.
     */
    public static boolean getConnectivityStatusString(Context context) {
        int conn = getNetworkType(context);
        return conn == NETWORK_WIFI || conn == NETWORK_MOBILE;
    }
}
