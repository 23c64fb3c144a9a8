// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moengage.core.remoteconfig;

import java.util.Collections;
import java.util.Set;

/**
 * The settings used until the server sends its own. Times that the server sends in seconds are
 * held here in milliseconds; the others are in the server's own unit.
 */
public final class RemoteConfigDefault {

    private static final long MINUTE = 60 * 1000L;

    public static final boolean ACCOUNT_STATUS = true;
    public static final boolean IN_APP_STATUS = true;
    public static final boolean GEO_FENCE_STATUS = true;
    public static final boolean LOG_ENTRY_STATUS = false;
    public static final String LOG_ENTRY_TOKEN = null;
    public static final boolean PUSH_AMP_STATUS = true;
    public static final int EVENT_BATCH_COUNT = 30;
    public static final long DATA_SYNC_RETRY_INTERVAL = 15 * MINUTE;
    public static final boolean PERIODIC_FLUSH_STATE = true;
    public static final long PERIODIC_FLUSH_TIME = 60;
    public static final long PUSH_AMP_SYNC_INTERVAL = 15 * MINUTE;
    public static final long PUSH_AMP_CAMPAIGN_EXPIRY_TIME = 24 * 60 * 60;
    public static final boolean REAL_TIME_TRIGGER_STATUS = true;
    public static final long REAL_TIME_TRIGGER_SYNC_INTERVAL = 15 * MINUTE;
    public static final long USER_ATTRIBUTE_CACHING_TIME = 24 * 60 * MINUTE;
    public static final long DEFAULT_SESSION_INACTIVE_TIME = 30 * MINUTE;
    public static final boolean MI_PUSH_APP_STATUS = false;
    public static final boolean SESSION_TRACKING_STATUS = true;
    /** No event forces an immediate send until the server names some. */
    public static final Set<String> DEFAULT_FLUSH_EVENTS = Collections.emptySet();
    public static final Set<String> DEFAULT_GDPR_WHITELIST_EVENTS = Collections.emptySet();

    private RemoteConfigDefault() {
    }
}
