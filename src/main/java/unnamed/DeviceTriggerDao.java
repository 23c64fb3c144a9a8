/*
 * Stores device trigger campaigns as rows behind a content provider URI and maps them to and from
 * TriggerMessage objects. Read methods query the URI, turn each row into a message through
 * marshallTriggerMessage, and close the cursor in a finally block. Writes go through
 * getContentValues, which does the reverse column mapping. addOrUpdateCampaigns reads every stored
 * row first, so a campaign that is already stored keeps its _id and display counters, and then
 * sends separate update and insert batches. Most methods catch every exception and return null or
 * do nothing, and for some of them null also means no matching rows.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.moe.pushlibrary.providers.MoEDataContract;
import com.moengage.addon.trigger.TriggerMessage;
import com.moengage.core.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Reads and writes device trigger campaigns through the device trigger content provider.
 */
public class DeviceTriggerDao {

    public Context context;

    public Uri contentUri;

    public DeviceTriggerDao(Context context) {

        this.context = context;
        // The URI is resolved once from the context and reused by every query; the update paths
        // append a row _id to it.
        contentUri = MoEDataContract.DTEntity.getContentUri(this.context);
    }

    public static DeviceTriggerDao instance = null;

    /**
     * Lazily creates one shared instance. The context passed on the first call is kept, and later
     * arguments are ignored.
     */
    public static DeviceTriggerDao getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceTriggerDao(context);
        }
        return instance;
    }

    /**
     * Fetches Trigger Message records from device trigger table for a given event.
     *
     * @param eventName specifies the Trigger event name.
     * @return List of DTCampaign object mapped for given event, or null if the query fails.
     */
    @WorkerThread
    @Nullable
    public LinkedList<TriggerMessage> getCampaignsForEvent(String eventName) {

        LinkedList<TriggerMessage> msgList = new LinkedList<>();
        Cursor cursor = null;
        try {
            // Only rows whose status is the literal active and whose event_name matches are
            // returned, in the contract's default sort order.
            cursor = context.getContentResolver().query(contentUri, MoEDataContract.DTEntity.PROJECTION,
                    "event_name = ? AND status = ?",
                    new String[]{eventName, "active"},
                    MoEDataContract.DTEntity.DEFAULT_SORT_ORDER);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TriggerMessage message = marshallTriggerMessage(cursor);
                    // A row that fails to map comes back as null and is skipped, so one bad row
                    // does not end the whole read.
                    if (message != null) {
                        msgList.add(message);
                    }
                } while (cursor.moveToNext());
            }
            // A successful query with no matching rows returns an empty list; the null at the end
            // is reached only after an exception.
            return msgList;
        } catch (Exception e) {
            Logger.f("DTDAOgetCampaignsForEvent() : ", e);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Returns Event names stored in device trigger table
     *
     * @return set of event names, or null if the query fails
     */
    @Nullable
    @WorkerThread
    public HashSet<String> getTriggerEventNames() {
        // The set drops duplicates, since several active rows can share one event name.
        HashSet<String> triggerEvents = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{"event_name"},
                    "status = ?",
                    new String[]{"active"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    triggerEvents.add(cursor.getString(0));

                } while (cursor.moveToNext());
            }
            return triggerEvents;
        } catch (Exception e) {
            Logger.f("DTDAOgetTriggerEventsIfAny() : ", e);
        } finally {
            this.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Removes expired campaigns from device trigger table.
     */
    public void removeExpiredCampaigns() {
        try {
            // Two deletes are summed: active rows whose expiry_time is earlier than the current
            // epoch milliseconds, and every row already marked expired. If the first delete
            // throws, the second one never runs.
            int numberOfRecordsDeleted = context.getContentResolver().delete(contentUri,
                    "expiry_time < ? AND status =?",
                    new String[]{Long.toString(System.currentTimeMillis()), "active"})
                    + context.getContentResolver().delete(contentUri, "status = ?",
                    new String[]{"expired"});

            Logger.v("DTDAOremoveExpiredCampaigns(): Number of device triggers records deleted: "
                    + numberOfRecordsDeleted);
        } catch (Exception e) {
            Logger.e("DTDAOremoveExpiredCampaigns() : ", e);
        }
    }

    /**
     * Adds or update Device Trigger Campaign received from server to Device Trigger table
     *
     * @param campaigns List of Device Trigger campaign
     */
    @WorkerThread
    @Nullable
    public void addOrUpdateCampaigns(@NonNull LinkedList<TriggerMessage> campaigns) {
        try {
            // A null result, which comes from an empty table as well as from a failed read, sends
            // every incoming campaign to the insert list.
            LinkedList<TriggerMessage> storedCampaigns = getStoredCampaigns();
            ArrayList<ContentProviderOperation> insertOpers = new ArrayList<>();
            ArrayList<ContentProviderOperation> updateOpers = new ArrayList<>();
            if (storedCampaigns == null) {
                for (TriggerMessage campaign : campaigns) {
                    ContentProviderOperation build =
                            ContentProviderOperation.newInsert(contentUri)
                                    .withValues(getContentValues(campaign)).build();
                    insertOpers.add(build);
                }
            } else {
                for (TriggerMessage campaign : campaigns) {
                    boolean isFound = false;
                    // Each incoming campaign is matched by a linear scan on the value written to
                    // campaign_id, so n incoming against m stored costs up to n times m
                    // comparisons, and the first match wins.
                    for (TriggerMessage sCampaign : storedCampaigns) {
                        if (sCampaign.b.equals(campaign.b)) {
                            // The incoming object itself is changed here, so the caller's list
                            // carries these copied values after the call.
                            campaign.a = sCampaign.a; //setting up primary key
                            campaign.g.b = sCampaign.g.b; //setting up stats
                            campaign.g.a = sCampaign.g.a; //setting up stats
                            isFound = true;
                            break;
                        }
                    }
                    if (isFound) {
                        // The update targets the row URI built from the copied a value, which
                        // getContentValues also writes as _id.
                        ContentProviderOperation build = ContentProviderOperation
                                .newUpdate(contentUri.buildUpon().appendPath(String.valueOf(campaign.a)).build())
                                .withValues(getContentValues(campaign)).build();
                        updateOpers.add(build);
                    } else {
                        ContentProviderOperation build =
                                ContentProviderOperation.newInsert(contentUri)
                                        .withValues(getContentValues(campaign)).build();
                        insertOpers.add(build);
                    }
                }
            }
            // Updates and inserts run as two separate batches, updates first. If the update batch
            // throws, the inserts are skipped and the catch below handles the exception.
            if (!updateOpers.isEmpty()) {
                context.getContentResolver().applyBatch(MoEDataContract.getAuthority(context), updateOpers);
            }
            if (!insertOpers.isEmpty()) {
                context.getContentResolver().applyBatch(MoEDataContract.getAuthority(context), insertOpers);
            }
        } catch (Exception e) {
            Logger.f("DTDAOaddOrUpdateTriggerCampaigns() : ", e);
        }
    }


    /**
     * Returns List of stored campaigns from device trigger entity.
     *
     * @return List of TriggerMessage.
     */
    @WorkerThread
    @Nullable
    public LinkedList<TriggerMessage> getStoredCampaigns() {
        Cursor cursor = null;
        try {
            // The list stays null unless the cursor has a first row, so an empty table gives null
            // rather than an empty list, and addOrUpdateCampaigns depends on that.
            LinkedList<TriggerMessage> stats = null;
            // There is no selection, so rows of every status, expired ones included, are returned.
            cursor = context.getContentResolver().query(contentUri, MoEDataContract.DTEntity.PROJECTION, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                stats = new LinkedList<>();
                do {
                    TriggerMessage message = marshallTriggerMessage(cursor);
                    if (message != null) {
                        stats.add(message);
                    }
                } while (cursor.moveToNext());
            }
            return stats;
        } catch (Exception e) {
            Logger.f("DTDAOgetStoredCampaigns() : ", e);
        } finally {
            this.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Updates the Trigger campaign corresponding to the database id. Sets the show count and
     * last show time attribute.
     *
     * @param campaign used to get database id and stats.
     * @return true if updated successfully, false otherwise.
     */
    @WorkerThread
    public boolean updateCampaignStats(TriggerMessage campaign) {
        // Targets the single row whose _id equals campaign.a. If no row has that id, updateCount
        // is 0 and false is returned.
        Uri updateUri = contentUri.buildUpon().appendPath(String.valueOf(campaign.a)).build();
        ContentValues values = new ContentValues();
        values.put("last_show_time", campaign.g.a);
        values.put("show_count", campaign.g.b);
        // There is no try/catch here, unlike the other methods, so provider exceptions reach the
        // caller.
        int updateCount = context.getContentResolver().update(updateUri, values, null, null);
        // Observers of the row URI are notified even when nothing was updated.
        context.getContentResolver().notifyChange(updateUri, null);
        return updateCount > 0;
    }

    @Nullable
    public final TriggerMessage marshallTriggerMessage(Cursor cursor) {
        try {
            // Columns are read by position, so this depends on the column order of
            // DTEntity.PROJECTION. Indexes 16 and 17 come after the stats columns 12 to 15.
            TriggerMessage triggerMsg = new TriggerMessage();
            triggerMsg.a = cursor.getLong(0);
            triggerMsg.b = cursor.getString(1);
            triggerMsg.c = cursor.getString(2);
            String payload = cursor.getString(3);
            // Null or empty JSON text leaves the field unset. Malformed JSON throws, and the whole
            // row maps to null.
            if (!TextUtils.isEmpty(payload)) {
                triggerMsg.d = new JSONObject(payload);
            }
            String DTCampaignPayload = cursor.getString(4);
            if (!TextUtils.isEmpty(DTCampaignPayload)) {
                triggerMsg.e = new JSONObject(DTCampaignPayload);

            }
            triggerMsg.h = cursor.getString(5);
            triggerMsg.f.a = cursor.getLong(6); //Max count
            triggerMsg.f.c = cursor.getLong(7); //Min delay
            triggerMsg.f.d = cursor.getInt(8) == 1; //Should show offline
            triggerMsg.f.e = cursor.getLong(9); // Sync delays
            triggerMsg.f.f = cursor.getLong(10); // Expiry time
            triggerMsg.f.g = cursor.getInt(11); // Priority
            triggerMsg.f.h = cursor.getInt(16) == 1; // should ignore dnd
            triggerMsg.f.b = cursor.getInt(17); // delay before showing campaign


            triggerMsg.g.a = cursor.getLong(12);  // Last show time
            triggerMsg.g.b = cursor.getLong(13);  // Show count
            triggerMsg.g.c = cursor.getLong(14);  // Last updated time
            triggerMsg.g.e = cursor.getString(15); // Status
            // A null status column makes this equals call throw, and the catch then returns null
            // for the row.
            triggerMsg.g.d = triggerMsg.g.e.equals("active");
            return triggerMsg;
        } catch (Exception e) {
            Logger.e("DTDAOmarshallTriggerMessage() : ", e);
        }
        return null;
    }

    /**
     * Returns Active Device Trigger campaigns ids
     */
    @WorkerThread
    @Nullable
    public LinkedList<String> getActiveCampaignIds() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{"campaign_id"},
                    "status = ?", new String[]{"active"}, null);

            // No rows gives null rather than an empty list. moveToNext from the start position,
            // before the first row, visits every row.
            if (cursor != null && cursor.getCount() != 0) {
                LinkedList<String> eventNames = new LinkedList<>();
                while (cursor.moveToNext()) {
                    String campaignId = cursor.getString(0);
                    // Null or empty ids are skipped.
                    if (!TextUtils.isEmpty(campaignId))
                        eventNames.add(campaignId);
                }
                return eventNames;
            }
        } catch (Exception e) {
            Logger.f("DTDAOgetActiveCampaignIds() : ", e);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    @Nullable
    public TriggerMessage getCampaignById(String campaignId) {
        Cursor cursor = null;
        try {
            TriggerMessage message;
            cursor = context.getContentResolver().query(contentUri, MoEDataContract.DTEntity.PROJECTION,
                    "campaign_id = ?", new String[]{campaignId}, null);
            // Only the first matching row is mapped, and the query has no sort order. No match
            // returns null.
            if (cursor != null && cursor.moveToFirst()) {
                message = marshallTriggerMessage(cursor);
                return message;
            }
        } catch (Exception e) {
            Logger.e("DTDAO getCampaignById() : ", e);
        } finally {
            this.closeCursor(cursor);
        }
        return null;
    }

    @Nullable
    public final ContentValues getContentValues(@NonNull TriggerMessage triggerMessage) {
        try {
            if (triggerMessage == null) {
                return null;
            }
            ContentValues cv = new ContentValues();
            // An a of 0 leaves _id out of the values, so the insert carries no _id. Stored
            // campaigns have a nonzero a copied from their row, and it is written back.
            if (triggerMessage.a != 0) {
                cv.put("_id", triggerMessage.a);
            }
            cv.put("campaign_id", triggerMessage.b);
            cv.put("campaign_type",triggerMessage.h);
            cv.put("event_name", triggerMessage.c);
            // A null JSON object leaves its column out of the values instead of writing null.
            if (triggerMessage.d != null) {
                cv.put("payload", triggerMessage.d.toString());
            }

            if (triggerMessage.e != null) {
                cv.put("campaign_payload", triggerMessage.e.toString());
            }

            //Configuration
            cv.put("max_count", triggerMessage.f.a);
            cv.put("minimum_delay", triggerMessage.f.c);
            // Booleans are stored as 1 or 0, matching marshallTriggerMessage, which reads 1 as
            // true.
            cv.put("should_show_offline", triggerMessage.f.d ? 1 : 0);
            cv.put("max_sync_delay_time", triggerMessage.f.e);
            cv.put("expiry_time", triggerMessage.f.f);
            cv.put("priority", triggerMessage.f.g);
            cv.put("should_ignore_dnd", triggerMessage.f.h ? 1 : 0);
            cv.put("delay_before_showing", triggerMessage.f.b);

            //stats
            cv.put("status", triggerMessage.g.e);
            cv.put("last_updated_time", triggerMessage.g.c);
            cv.put("show_count", triggerMessage.g.b);
            cv.put("last_show_time", triggerMessage.g.a);
            return cv;
        } catch (Exception e) {
            Logger.f("DTDAOgetContentValues() : ", e);
        }
        return null;
    }

    /**
     * Accepts null, so finally blocks can call it when the query threw or returned no cursor.
     */
    public final void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

}
