// Stand-in for the Kochava tracker (attribution and analytics service, not served): it sends nothing.
package com.kochava.android.tracker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the app's identity links and events; none is sent anywhere and none is read back.
 */
public class Feature {

    /** Keys of the settings map given to the constructor. */
    public static final class INPUTITEMS {
        public static final String KOCHAVA_APP_ID = "kochava_app_id";

        private INPUTITEMS() {
        }
    }

    public Feature(Context context, HashMap<String, Object> inputItems) {
    }

    public void linkIdentity(Map<String, String> identities) {
    }

    public void event(String eventName, String eventData) {
    }
}
