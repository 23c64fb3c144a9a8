// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.beans;

/**
 * A user's answer to the satisfaction survey of a conversation.
 */
public class CsatResponse {

    private final long conversationId;
    private final long csatId;

    public CsatResponse(long conversationId, long csatId) {
        this.conversationId = conversationId;
        this.csatId = csatId;
    }

    public long getConversationId() {
        return conversationId;
    }

    public long getCsatId() {
        return csatId;
    }
}
