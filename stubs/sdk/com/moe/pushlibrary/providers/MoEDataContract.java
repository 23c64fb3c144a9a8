// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moe.pushlibrary.providers;

import android.content.Context;
import android.net.Uri;

/**
 * Names of the SDK's content provider and of its device trigger table. No provider is installed
 * with the stand-in, so queries on it find nothing.
 */
public final class MoEDataContract {

    private MoEDataContract() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".moengage.provider";
    }

    public static final class DTEntity {

        /** Columns in the order that readers of a row rely on. */
        public static final String[] PROJECTION = {
                "_id", "campaign_id", "event_name", "payload", "campaign_payload", "campaign_type",
                "max_count", "minimum_delay", "should_show_offline", "max_sync_delay_time",
                "expiry_time", "priority", "last_show_time", "show_count", "last_updated_time",
                "status", "should_ignore_dnd", "delay_before_showing"
        };

        public static final String DEFAULT_SORT_ORDER = "priority DESC, last_updated_time DESC";

        private DTEntity() {
        }

        public static Uri getContentUri(Context context) {
            return Uri.parse("content://" + getAuthority(context) + "/device_triggers");
        }
    }
}
