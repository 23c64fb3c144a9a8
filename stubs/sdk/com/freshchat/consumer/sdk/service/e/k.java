// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.service.e;

/**
 * A handler's response: whether the request succeeded.
 */
public class k {

    private final boolean success;

    public k(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
