// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moengage.pushbase.push;

import java.util.Map;

public final class MoEngageNotificationUtils {

    private MoEngageNotificationUtils() {
    }

    /** Pushes sent by MoEngage name it in their "push_from" entry. */
    public static boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && "moengage".equals(payload.get("push_from"));
    }
}
