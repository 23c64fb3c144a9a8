package com.moengage.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.moengage.core.ApiResponseUtility;
import com.moengage.core.Logger;
import com.moengage.core.remoteconfig.RemoteConfigDefault;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote configuration related information
 */

public class RemoteConfiguration {

    public long pushAmpSyncDelay =
            RemoteConfigDefault.PUSH_AMP_SYNC_INTERVAL;
    public boolean appStatus = RemoteConfigDefault.ACCOUNT_STATUS;
    public boolean inAppStatus = RemoteConfigDefault.IN_APP_STATUS;
    public boolean geofenceStatus = RemoteConfigDefault.GEO_FENCE_STATUS;
    public boolean logEntryStatus = RemoteConfigDefault.LOG_ENTRY_STATUS;
    public @Nullable
    String logEntryToken = RemoteConfigDefault.LOG_ENTRY_TOKEN;
    public boolean pushAmpStatus = RemoteConfigDefault.PUSH_AMP_STATUS;
    public int eventBatchCount = RemoteConfigDefault.EVENT_BATCH_COUNT;
    public long dataSyncRetryInterval = RemoteConfigDefault.DATA_SYNC_RETRY_INTERVAL;
    public boolean periodicFlushStatus = RemoteConfigDefault.PERIODIC_FLUSH_STATE;
    public long periodicFlushTime = RemoteConfigDefault.PERIODIC_FLUSH_TIME;
    /**
     * Null until the server sends "b_e", so callers must handle null.
     */
    public @Nullable
    List<String> blacklistedEventList;
    public long pushAmpCampaignExpiryTime =
            RemoteConfigDefault.PUSH_AMP_CAMPAIGN_EXPIRY_TIME;
    public boolean realTimeTriggerStatus = RemoteConfigDefault.REAL_TIME_TRIGGER_STATUS;
    public long realTimeTriggerSyncTime =
            RemoteConfigDefault.REAL_TIME_TRIGGER_SYNC_INTERVAL;
    public long userAttributeCachingTime =
            RemoteConfigDefault.USER_ATTRIBUTE_CACHING_TIME;
    /**
     * Null until the server sends "b_uid_r", so callers must handle null.
     */
    public @Nullable
    List<String> blockedUniqueIdRegex;
    public long sessionInActiveTime =
            RemoteConfigDefault.DEFAULT_SESSION_INACTIVE_TIME;
    /**
     * Starts empty rather than null, so readers get an empty set when the server sends no
     * "src_ext" value.
     */
    public Set<String> sourceExtraIdentifier = new HashSet<>();
    public boolean sessionTrackingStatus = RemoteConfigDefault.SESSION_TRACKING_STATUS;
    /**
     * Starts non-null and holds the default flush events once the constructor has run.
     */
    public @Nullable
    Set<String> flushEventList = new HashSet<>();
    /**
     * Created and seeded in the constructor, so it is non-null on every instance.
     */
    public @Nullable
    Set<String> gdprWhitelistEventList;
    /**
     * These three are only set from the server keys "mi_p_s", "mi_app_id" and "mi_app_key". The
     * app id and key stay null when those keys are absent.
     */
    public boolean miPushStatus;
    public String miAppKey;
    public String miAppId;

    /**
     * The field initialiser has already created flushEventList, so it can be filled here. The GDPR
     * whitelist starts as its own set holding the defaults, which lets later server values be
     * merged into it.
     */
    public RemoteConfiguration() {
        flushEventList.addAll(RemoteConfigDefault.DEFAULT_FLUSH_EVENTS);
        gdprWhitelistEventList = new HashSet<>();
        gdprWhitelistEventList.addAll(RemoteConfigDefault.DEFAULT_GDPR_WHITELIST_EVENTS);
        miPushStatus = RemoteConfigDefault.MI_PUSH_APP_STATUS;
    }

    public void setAppStatus(boolean appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isAppEnabled() {
        return appStatus;
    }

    public void setInAppStatus(boolean inAppStatus) {
        this.inAppStatus = inAppStatus;
    }

    public boolean isInAppEnabled() {
        return inAppStatus;
    }

    public void setGeofenceStatus(boolean geofenceStatus) {
        this.geofenceStatus = geofenceStatus;
    }

    public boolean isGeofenceEnabled() {
        return geofenceStatus;
    }

    public void setLogEntryStatus(boolean logEntryStatus) {
        this.logEntryStatus = logEntryStatus;
    }

    public boolean isLogEntryEnabled() {
        return logEntryStatus;
    }

    public void setLogEntryToken(@Nullable String logEntryToken) {
        this.logEntryToken = logEntryToken;
    }

    public
    @Nullable
    String getLogEntryToken() {
        return logEntryToken;
    }

    public void setPushAmpStatus(boolean pushAmpStatus) {
        this.pushAmpStatus = pushAmpStatus;
    }

    /**
     * Method returning whether the PushAmp module is enabled or disabled
     *
     * @return boolean : status of PushAmp
     */
    public boolean isPushAmpEnabled() {
        return pushAmpStatus;
    }

    /**
     * Setter for sync delay of the campaigns - PushAmp
     *
     * @param updatedTimeStamp : The updated time required for synchronisation
     */
    public void setPushAmpSyncDelay(long updatedTimeStamp) {
        this.pushAmpSyncDelay = updatedTimeStamp;
    }

    /**
     * Getter for the sync delay
     *
     * @return long : The sync delay
     */
    public long getPushAmpSyncDelay() {
        return pushAmpSyncDelay;
    }

    /**
     * Setter for the data batch size required to send to the server
     *
     * @param eventBatchCount The batch size
     */
    public void setEventBatchCount(int eventBatchCount) {
        this.eventBatchCount = eventBatchCount;
    }

    /**
     * Getter for the data batch size required to send to the server
     *
     * @return The batch size
     */
    public int getEventBatchCount() {
        return eventBatchCount;
    }

    /**
     * Set the default retry duration for data synchronisation
     *
     * @param syncRetryInterval The update retry interval in milliseconds
     */
    public void setDataSyncRetryInterval(long syncRetryInterval) {
        this.dataSyncRetryInterval = syncRetryInterval;
    }

    /**
     * Method to get the default retry interval for data synchronisation
     *
     * @return long : The retry interval in milliseconds
     */
    public long getDataSyncRetryInterval() {
        return dataSyncRetryInterval;
    }

    /**
     * Setter method for flush event list
     *
     * @param flushEventList : The list of events for which the flush has to be performed
     */
    public void setFlushEventList(@Nullable Set<String> flushEventList) {
        // This merges rather than replaces: the given events are added to the set, so the defaults
        // added in the constructor always stay in it. A null argument leaves the set unchanged.
        if (this.flushEventList == null) {
            flushEventList = RemoteConfigDefault.DEFAULT_FLUSH_EVENTS;
        }

        if (flushEventList != null) this.flushEventList.addAll(flushEventList);
    }

    /**
     * Getter method for flush event list
     *
     * @return Set : A set of flush events
     */
    public
    @Nullable
    Set<String> getFlushEventList() {
        return flushEventList;
    }

    public void setPeriodicFlushStatus(boolean periodicFlushStatus) {
        this.periodicFlushStatus = periodicFlushStatus;
    }

    public boolean isPeriodicFlushEnabled() {
        return periodicFlushStatus;
    }

    public void setPeriodicFlushTime(long periodicFlushTime) {
        this.periodicFlushTime = periodicFlushTime;
    }

    /**
     * Returns the periodic flush time
     *
     * @return The flush time
     */
    public long getPeriodicFlushTime() {
        return periodicFlushTime;
    }

    /**
     * Getter method for black listed events
     *
     * @return List object with black listed events
     */
    public
    @Nullable
    List<String> getBlacklistedEventList() {
        return blacklistedEventList;
    }

    /**
     * Setter method for back listed events
     *
     * @param blacklistedEventList The list of events which needs to be blacklisted
     */
    public void setBlacklistedEventList(
            @Nullable List<String> blacklistedEventList) {
        this.blacklistedEventList = blacklistedEventList;
    }

    /**
     * Method to set the campaign expiry time for PushAmp
     *
     * @param expiryTime The expiry time
     */
    public void setPushAmpCampaignExpiryTime(long expiryTime) {
        pushAmpCampaignExpiryTime = expiryTime;
    }

    /**
     * Returns the expiry time set for PushAmp campaigns
     *
     * @return The expiry time
     */
    public long getPushAmpCampaignExpiryTime() {
        return pushAmpCampaignExpiryTime;
    }

    public void setRealTimeTriggerStatus(boolean isRealTimeTriggerEnabled) {
        this.realTimeTriggerStatus = isRealTimeTriggerEnabled;
    }

    /**
     * Checks whether real time triggering is enabled or not
     *
     * @return true if enabled, false if not enabled
     */
    public boolean isRealTimeTriggerEnabled() {
        return realTimeTriggerStatus;
    }

    public void setRealTimeTriggerSyncTime(long syncTime) {
        realTimeTriggerSyncTime = syncTime;
    }

    /**
     * Returns the real time trigger sync interval in milliseconds
     *
     * @return The sync interval
     */
    public long getRealTimeTriggerSyncTime() {
        return realTimeTriggerSyncTime;
    }

    /**
     * Method to set the user attribute caching time in milliseconds
     *
     * @param userAttributeCachingInterval The caching interval between while saving the attributes
     */
    public void setUserAttributeCachingTime(long userAttributeCachingInterval) {
        this.userAttributeCachingTime = userAttributeCachingInterval;
    }

    /**
     * Returns the user attribute caching time in milliseconds
     *
     * @return The caching time
     */
    public long getUserAttributeCachingTime() {
        return userAttributeCachingTime;
    }

    /**
     * Method return white listed events for GDPR receive
     *
     * @return Set<String> list of white lister event name
     */
    public
    @Nullable
    Set<String> getGdprWhitelistEventList() {
        return gdprWhitelistEventList;
    }

    /**
     * Setter for GDPR white listed events
     *
     * @param gdprWhitelistEventList list of events which needs to be GDPR white listed
     */
    public void setGdprWhitelistEventList(
            @Nullable Set<String> gdprWhitelistEventList) {
        // This merges into the set the constructor seeded with the default whitelist, so the
        // defaults are never dropped. A null argument changes nothing.
        if (gdprWhitelistEventList != null)
            this.gdprWhitelistEventList.addAll(gdprWhitelistEventList);
    }

    public
    @Nullable
    List<String> getBlockedUniqueIdRegex() {
        return blockedUniqueIdRegex;
    }

    /**
     * Setter for Blocked UniqueId using regex
     *
     * @param blockedUniqueIdRegex list of regex which needs to blocked
     */
    public void setBlockedUniqueIdRegex(
            @Nullable List<String> blockedUniqueIdRegex) {
        this.blockedUniqueIdRegex = blockedUniqueIdRegex;
    }

    /**
     * Sets the session inactive time in milliseconds
     *
     * @param sessionInActiveTime The duration of time to wait before ending the session.
     */
    public void setSessionInActiveTime(long sessionInActiveTime) {
        this.sessionInActiveTime = sessionInActiveTime;
    }

    /**
     * Returns the set time duration for when the session is inactive till it ends
     *
     * @return The duration in milliseconds
     */
    public long getSessionInActiveTime() {
        return sessionInActiveTime;
    }

    /**
     * Returns the live set, so changes made by callers change this configuration.
     */
    public Set<String> getSourceExtraIdentifier() {
        return sourceExtraIdentifier;
    }

    /**
     * Stores the given reference as it is, with no null check and no copy.
     */
    public void setSourceExtraIdentifier(Set<String> sourceExtraIdentifier) {
        this.sourceExtraIdentifier = sourceExtraIdentifier;
    }


    public void setSessionTrackingStatus(boolean sessionTrackingStatus) {
        this.sessionTrackingStatus = sessionTrackingStatus;
    }

    public boolean isSessionTrackingEnabled() {
        return sessionTrackingStatus;
    }

    public boolean isMiPushEnabled() {
        return miPushStatus;
    }

    public void setMiPushStatus(boolean mi_push_status) {
        this.miPushStatus = mi_push_status;
    }

    public void setMiAppKey(String miAppKey) {
        this.miAppKey = miAppKey;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public void setMiAppId(String miAppId) {
        this.miAppId = miAppId;
    }

    public String getMiAppId() {
        return miAppId;
    }

    /**
     * Converts the JSON object into the Remote configuration object
     *
     * @param response : The api response object in JSON
     * @return {@link RemoteConfiguration} : Object of the class populated with the required field values
     */
    public static RemoteConfiguration fromJson(JSONObject response) {
        try {
            RemoteConfiguration remoteConfiguration = new RemoteConfiguration();

            if (response.has("le_s")) {
                remoteConfiguration.setLogEntryStatus(parseBooleanState(response,
                        "le_s", RemoteConfigDefault.LOG_ENTRY_STATUS));
            }

            // Stored as a string, and it replaces the default token only when the key is present.
            if (response.has("le_tkn")) {
                remoteConfiguration.setLogEntryToken(response.getString("le_tkn"));
            }

            // The server sends seconds and the field holds milliseconds, for example 900 becomes
            // 900000. Zero or negative values are ignored, so the default delay stays.
            if (response.has("m_s_t")) {
                long seconds = response.getLong("m_s_t");
                if (seconds > 0) {
                    long timeStamp = seconds * 1000L;
                    remoteConfiguration.setPushAmpSyncDelay(timeStamp);
                }
            }

            // The server list replaces any previous list instead of being merged into it.
            if (response.has("b_e")) {
                JSONArray array = response.getJSONArray("b_e");
                remoteConfiguration.setBlacklistedEventList(ApiResponseUtility.jsonArrayToStringList(array));
            }

            if (response.has("a_s")) {
                remoteConfiguration.setAppStatus(parseBooleanState(response, "a_s",
                        RemoteConfigDefault.ACCOUNT_STATUS));
            }

            if (response.has("i_s")) {
                remoteConfiguration.setInAppStatus(parseBooleanState(response, "i_s",
                        RemoteConfigDefault.IN_APP_STATUS));
            }

            if (response.has("g_s")) {
                remoteConfiguration.setGeofenceStatus(parseBooleanState(response, "g_s",
                        RemoteConfigDefault.GEO_FENCE_STATUS));
            }

            if (response.has("in_s")) {
                remoteConfiguration.setPushAmpStatus(parseBooleanState(response, "in_s",
                        RemoteConfigDefault.PUSH_AMP_STATUS));
            }

            // Stored as received, with no lower or upper bound.
            if (response.has("e_b_c")) {
                remoteConfiguration.setEventBatchCount(
                        response.getInt("e_b_c"));
            }

            // Converts seconds to milliseconds with no range check, so 0 or a negative value is
            // stored as it is.
            if (response.has("d_s_r_i")) {
                remoteConfiguration.setDataSyncRetryInterval(
                        response.getLong("d_s_r_i") * 1000L);
            }

            // Added to the default flush events, not a replacement for them; see
            // setFlushEventList.
            if (response.has("f_e")) {
                JSONArray flushEvents = response.getJSONArray("f_e");
                remoteConfiguration.setFlushEventList(ApiResponseUtility.jsonArrayToStringSet(flushEvents));
            }

            if (response.has("p_f_s")) {
                remoteConfiguration.setPeriodicFlushStatus(parseBooleanState(response,
                        "p_f_s", RemoteConfigDefault.PERIODIC_FLUSH_STATE));
            }

            // Stored as received, without the seconds-to-milliseconds conversion applied to the
            // other intervals.
            if (response.has("p_f_t")) {
                remoteConfiguration.setPeriodicFlushTime(response.getLong("p_f_t"));
            }

            // Stored as received, without the seconds-to-milliseconds conversion.
            if (response.has("cid_ex")) {
                remoteConfiguration.setPushAmpCampaignExpiryTime(
                        response.getLong("cid_ex"));
            }

            if (response.has("d_t")) {
                remoteConfiguration.setRealTimeTriggerStatus(parseBooleanState(response,
                        "d_t", RemoteConfigDefault.REAL_TIME_TRIGGER_STATUS));
            }

            // The server sends seconds. For example, 30 becomes 30000 milliseconds.
            if (response.has("dt_s_t")) {
                remoteConfiguration.setRealTimeTriggerSyncTime(
                        response.getLong("dt_s_t") *
                                1000L);
            }

            // Added to the default whitelist, not a replacement for it.
            if (response.has("d_t_w_e")) {
                remoteConfiguration.setGdprWhitelistEventList(ApiResponseUtility.jsonArrayToStringSet(response.getJSONArray("d_t_w_e")));
            }

            // The server sends seconds. For example, 3600 becomes 3600000 milliseconds.
            if (response.has("u_a_c_t")) {
                remoteConfiguration.setUserAttributeCachingTime(
                        response.getLong("u_a_c_t") *
                                1000L);
            }

            if (response.has("b_uid_r")) {
                remoteConfiguration.setBlockedUniqueIdRegex(
                        ApiResponseUtility.jsonArrayToStringList(
                                response.getJSONArray("b_uid_r")));
            }

            // The server sends seconds. For example, 1800 becomes 1800000 milliseconds, the time a
            // session may stay inactive before it ends.
            if (response.has("s_i_d")) {
                remoteConfiguration.setSessionInActiveTime(
                        response.getLong("s_i_d") * 1000L);
            }

            // Replaces the initial empty set only when the conversion gives a non-null set.
            if (response.has("src_ext")) {
                Set<String> sourceExt = ApiResponseUtility.jsonArrayToStringSet(response.getJSONArray("src_ext"));
                if (sourceExt != null) {
                    remoteConfiguration.setSourceExtraIdentifier(sourceExt);
                }
            }

            if (response.has("s_s_s")) {
                remoteConfiguration.setSessionTrackingStatus(parseBooleanState(response,
                        "s_s_s", RemoteConfigDefault.SESSION_TRACKING_STATUS));
            }

            if (response.has("mi_app_id")) {
                remoteConfiguration.setMiAppId(response.getString("mi_app_id"));
            }

            if (response.has("mi_app_key")) {
                remoteConfiguration.setMiAppKey(response.getString("mi_app_key"));
            }

            if (response.has("mi_p_s")) {
                remoteConfiguration.setMiPushStatus(parseBooleanState(response,
                        "mi_p_s", RemoteConfigDefault.MI_PUSH_APP_STATUS));
            }

            return remoteConfiguration;
        } catch (Exception e) {
            Logger.f("RemoteConfiguration parseConfigApiResponse() : Exception ", e);
        }

        return null;
    }

    /**
     * Parse the same feature state from the data received from the config
     *
     * @param jsonObject      : The object from which the value has to be parsed
     * @param accountStatus   : The key whose value has to be parsed
     * @param defaultFeatureStatus : The preset state of the feature
     * @return : The updated state of the module, returns the default state in case
     * there is no recognised value of status received from the json object
     */
    public static boolean parseBooleanState(@NonNull JSONObject jsonObject,
                                            @NonNull String accountStatus,
                                            boolean defaultFeatureStatus) {
        try {
            switch (jsonObject.getString(accountStatus)) {
                case "allowed":
                    return true;
                case "blocked":
                    return false;
            }
        } catch (JSONException jsonException) {
            Logger.f(" getStateFromResponse ", jsonException);
        }
        return defaultFeatureStatus;
    }

    /**
     * Compares only the fields checked below. Session tracking status, source extra identifiers
     * and the three mi fields are not compared, so two configurations that differ only in those
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance is never equal to a plain
        // RemoteConfiguration.
        if (o == null || RemoteConfiguration.class != o.getClass()) return false;

        RemoteConfiguration that = (RemoteConfiguration) o;

        if (logEntryStatus != that.logEntryStatus) return false;
        if (pushAmpSyncDelay != that.pushAmpSyncDelay) return false;
        if (appStatus != that.appStatus) return false;
        if (inAppStatus != that.inAppStatus) return false;
        if (geofenceStatus != that.geofenceStatus) return false;
        if (pushAmpStatus != that.pushAmpStatus) return false;
        if (eventBatchCount != that.eventBatchCount) return false;
        if (dataSyncRetryInterval != that.dataSyncRetryInterval) return false;
        if (periodicFlushStatus != that.periodicFlushStatus) return false;
        if (periodicFlushTime != that.periodicFlushTime) return false;
        if (pushAmpCampaignExpiryTime != that.pushAmpCampaignExpiryTime) return false;
        if (realTimeTriggerStatus != that.realTimeTriggerStatus) return false;
        if (realTimeTriggerSyncTime != that.realTimeTriggerSyncTime) return false;
        if (userAttributeCachingTime != that.userAttributeCachingTime) return false;
        if (sessionInActiveTime != that.sessionInActiveTime) return false;
        if (logEntryToken != null ? !logEntryToken.equals(that.logEntryToken) :
                that.logEntryToken != null) return false;
        if (blacklistedEventList != null ? !blacklistedEventList.equals(that.blacklistedEventList) :
                that.blacklistedEventList != null) return false;
        if (flushEventList != null ? !flushEventList.equals(that.flushEventList) :
                that.flushEventList != null) return false;
        if (gdprWhitelistEventList != null ? !gdprWhitelistEventList.equals(that.gdprWhitelistEventList) :
                that.gdprWhitelistEventList != null) return false;
        return blockedUniqueIdRegex != null ? blockedUniqueIdRegex.equals(that.blockedUniqueIdRegex) :
                that.blockedUniqueIdRegex == null;
    }

}
