// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.beans.reqres;

import com.freshchat.consumer.sdk.beans.CsatResponse;

public class CsatResponseRequest {

    private final CsatResponse csatResponse;

    public CsatResponseRequest(CsatResponse csatResponse) {
        this.csatResponse = csatResponse;
    }

    public CsatResponse getCsatResponse() {
        return csatResponse;
    }
}
