package com.zaltalio.inbox.handlers;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.firebase.firestore.path.InboxPath;
import com.zaltalio.inbox.events.NewInboxMessageEventInbox;
import com.zaltalio.inbox.events.RefreshInboxMessagesEventInbox;
import com.zaltalio.inbox.models.InboxMessage;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The user's inbox in Firestore (users/<username>/inbox). Results are posted on the bus from the
 * main handler's thread, like the other real-time apps.
 */
public class InboxApp {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads every message of the inbox and posts them as one RefreshInboxMessagesEventInbox; a
     * failed read is only logged.
     */
    public void getNewMessages(String userName) {
        FirebaseFirestore.getInstance().collection(InboxPath.getUserInboxCollectionPath(userName)).get()
                .addOnSuccessListener(snapshot -> mainHandler.post(() -> BusProvider.getInstance()
                        .post(new RefreshInboxMessagesEventInbox(snapshot.toObjects(InboxMessage.class)))))
                .addOnFailureListener(e -> LoggerUtils.d("hl-Log-2", "Inbox read failed - " + e.getMessage()));
    }

    /**
     * Stores readAt as the message's read_at, keeping its other fields.
     */
    public void markMessageAsRead(String userName, InboxMessage message, long readAt) {
        FirebaseFirestore.getInstance().collection(InboxPath.getUserInboxCollectionPath(userName))
                .document(message.getId()).set(Collections.singletonMap("read_at", readAt), SetOptions.merge());
    }

    /**
     * The pushed message object carries the same keys as a stored message.
     */
    public void onNewMessageArrived(JSONObject messageObject) {
        InboxMessage message = HLJsonUtils.convertJSONObjectToPOJO(messageObject, InboxMessage.class);
        mainHandler.post(() -> BusProvider.getInstance().post(new NewInboxMessageEventInbox(message)));
    }
}
