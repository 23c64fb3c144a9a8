// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.service.e;

import com.freshchat.consumer.sdk.beans.reqres.CsatResponseRequest;

/**
 * A request to submit a satisfaction survey answer.
 */
public class t {

    private final CsatResponseRequest csatResponseRequest;

    public t(CsatResponseRequest csatResponseRequest) {
        this.csatResponseRequest = csatResponseRequest;
    }

    public CsatResponseRequest dN() {
        return csatResponseRequest;
    }
}
