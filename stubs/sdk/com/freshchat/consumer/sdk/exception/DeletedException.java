// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.exception;

/**
 * The conversation that a request names has been deleted.
 */
public class DeletedException extends Exception {

    public DeletedException(String message) {
        super(message);
    }
}
