// Stand-in for the Kochava tracker (attribution and analytics service, not served): it sends nothing.
package com.kochava.android.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Would pass the install referrer to Kochava; it does nothing.
 */
public class ReferralCapture extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
