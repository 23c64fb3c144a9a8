// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.e;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.reqres.CsatResponseRequest;
import com.freshchat.consumer.sdk.exception.DeletedException;

/**
 * Sends requests to the chat server. There is none, so nothing is delivered.
 */
public class a {

    public a(Context context) {
    }

    /**
     * Submits a survey answer for the conversation; false, as it is never delivered.
     *
     * @throws DeletedException when the conversation has been deleted
     */
    public boolean a(CsatResponseRequest request, String conversationId, String csatId) throws DeletedException {
        return false;
    }
}
