/*
 * Wraps a chat-message payload as the data field of a notification model built on
 * BaseNotificationModel, with a getter and setter for it.
 */
package com.zaltalio.firebase.rtdb.chat.models;

import com.zaltalio.common.models.BaseNotificationModel;

public class ChatMessageNotifModel extends BaseNotificationModel {
    public ChatMessageNotifPayloadModel data;

    public ChatMessageNotifPayloadModel getData() {
        return data;
    }

    public void setData(ChatMessageNotifPayloadModel data) {
        this.data = data;
    }
}
