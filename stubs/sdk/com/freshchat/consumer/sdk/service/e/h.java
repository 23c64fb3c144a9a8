// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.service.e;

/**
 * The response to a satisfaction survey answer.
 */
public class h extends k {

    public h(boolean success) {
        super(success);
    }
}
