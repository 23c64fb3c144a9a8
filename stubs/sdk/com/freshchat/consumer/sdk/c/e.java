// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.c;

import android.content.Context;

/**
 * The local store of conversations. The stand-in has no conversations, so it keeps nothing.
 */
public class e {

    public e(Context context) {
    }

    /** Marks the survey of the conversation as answered. */
    public void t(long conversationId) {
    }
}
