package com.zaltalio.firebase.rtdb.rbsevents.handler;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.firebase.rtdb.path.EventPath;
import com.zaltalio.firebase.rtdb.rbsevents.eventbus.DoubtEvent;
import com.zaltalio.firebase.rtdb.rbsevents.models.EventModel;

/**
 * Handles the incoming RBS generated events coming for the particular topic
 */
public class RBSEventHandler {

    /**
     * Handler to handle the responses
     */
    public static Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Reference to the root node of the database
     */
    public DatabaseReference databaseReference = null;
    /**
     * Represents the user id for which the event needs to be listened
     */
    public String userId = null;

    /**
     * Represents the source id from which the event needs to be listened
     */
    public String sourceId = null;

    /**
     * Represents the event query in the DB
     */
    public Query query;
    /**
     * Represents the listener used to register event changes
     */
    public ValueEventListener listener;


    /**
     * Constructor will take source and destination id
     *
     * @param destinationId destination id
     * @param sourceId      source id
     */
    public RBSEventHandler(String destinationId, int sourceId) {
        // The listener and query are built here, but nothing is received until addEventListener is
        // called.
        databaseReference = FirebaseDatabase.getInstance().getReference();
        this.userId = destinationId;
        this.sourceId = String.valueOf(sourceId);
        createListener();
        buildQuery();
    }

    /**
     * Adds the event listener
     */
    public void addEventListener() {
        // Removing first means repeated calls do not register the same listener twice and receive
        // each snapshot more than once.
        removeEventListener();
        query.addValueEventListener(listener);
    }

    /**
     * Query which will get unprocessed events
     */
    public final void buildQuery() {
        // Only children whose processed flag equals false match. Once markEventProcessed sets it
        // to true, the event drops out of the query.
        query = databaseReference
                .child(EventPath.getIncomingEventPath(userId, sourceId))
                .orderByChild(EventPath.PROCESSED_KEY)
                .equalTo(false);
    }

    /**
     * Remove the event listener for the particular event channel
     */
    public void removeEventListener() {
        if (databaseReference != null && listener != null) {
            query.removeEventListener(listener);
        }
    }

    /**
     * Dispatches the event by its feature
     *
     * @param type event data information
     */
    public final void dispatchEvent(EventModel type) {

        LoggerUtils.d("hl-Log-2", "Handle event called with name - " +
                type.getName() + "\n event type-" + type.getFeature());

        // A null feature makes this switch throw a NullPointerException. Only "doubt" is
        // dispatched, while "any" and unknown features are dropped.
        switch (type.getFeature()) {
            case "doubt":
                startDoubtThread(new DoubtEvent(type));
                break;
            case "any":
                break;
            default:
        }
    }

    /**
     * Starts the doubt thread for event
     *
     * @param event The doubt event
     */
    public final void startDoubtThread(DoubtEvent event) {
        // The bus post ends up on the looper that mHandler captured with Looper.myLooper() when
        // this class was first loaded.
        DoubtEventThread doubtEventThread = new DoubtEventThread(event);
        doubtEventThread.start();
    }

    /**
     * Marks the event as processed
     *
     * @param eventKey event key
     */
    public final void markEventProcessed(String eventKey) {
        LoggerUtils.d("hl-Log-2", "marking event as processed - " + eventKey);
        // These are two separate writes. The processed flag is written last, and that write
        // removes the event from the unprocessed query.
        long timeNowInMillis = DateAndTimeUtils.getCurrentEpochTimeStampInMilli();
        databaseReference
                .child(EventPath.getIncomingEventPath(userId, sourceId))
                .child(eventKey)
                .child("processed_at")
                .setValue(timeNowInMillis);
        databaseReference
                .child(EventPath.getIncomingEventPath(userId, sourceId))
                .child(eventKey)
                .child(EventPath.PROCESSED_KEY)
                .setValue(true);
    }

    /**
     * Creates the listener in the event
     */
    public final void createListener() {
        listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null && dataSnapshot.getChildren() != null) {
                    // Each event is marked processed before it is mapped and dispatched. An event
                    // that fails to map, or has an unhandled feature, is still marked and never
                    // delivered again.
                    for (DataSnapshot singleEventDataSnapShot : dataSnapshot.getChildren()) {
                        markEventProcessed(singleEventDataSnapShot.getKey());
                        EventModel event = singleEventDataSnapShot.getValue(EventModel.class);
                        if (event != null) {
                            dispatchEvent(event);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancellation is only logged, and the listener is not registered again.
                LoggerUtils.d("hl-Log-2", "DB error in event listener - " + databaseError.getMessage());
            }
        };
    }

    /**
     * Doubt event thread
     */
    private static class DoubtEventThread extends Thread {
        private final DoubtEvent event;

        private DoubtEventThread(DoubtEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            // The thread only hands the post to mHandler and ends right after.
            mHandler.post(new DoubtEventPostTask(this));
        }

        /**
         * Posts the doubt event on the bus
         */
        private static class DoubtEventPostTask implements Runnable {
            private final DoubtEventThread eventThread;

            DoubtEventPostTask(DoubtEventThread eventThread) {
                this.eventThread = eventThread;
            }

            @Override
            public void run() {
                BusProvider.getInstance().post(eventThread.event);
            }
        }
    }
}
