// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moengage.push;

import android.content.Context;

import com.moengage.core.Logger;

import java.util.Map;

/**
 * Takes MoEngage pushes. MoEngage's campaigns are not available here, so none is shown.
 */
public class PushHandler {

    public void handlePushPayload(Context context, Map<String, String> payload) {
        Logger.v("PushHandler handlePushPayload() : not shown, keys " + payload.keySet());
    }
}
