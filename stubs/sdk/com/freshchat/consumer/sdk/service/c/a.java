// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.service.c;

import android.content.Context;

/**
 * Base of the SDK's request handlers: b turns a request into a response.
 */
public abstract class a<Req, Resp> {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract Resp b(Req request);
}
