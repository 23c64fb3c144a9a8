// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.j;

import android.content.Context;

import com.freshchat.consumer.sdk.service.a.a;

/**
 * Schedules work requests for a later retry. There is no chat server to retry against, so the
 * stand-in drops them.
 */
public final class aa {

    private aa() {
    }

    public static void c(Context context, a workRequest) {
    }
}
