package com.zaltalio.inbox.models;

import com.zaltalio.common.models.BaseNotificationModel;

/**
 * A message of the user's inbox, stored in Firestore under users/<username>/inbox and announced by
 * a "navigate" or "normal" push. Field names match the stored and pushed keys.
 */
public class InboxMessage extends BaseNotificationModel {
    public InboxMessagePayloadModel data;

    public InboxMessage() {
    }

    public InboxMessagePayloadModel getData() {
        return data;
    }
}
