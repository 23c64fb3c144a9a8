package com.zaltalio.firebase.rtdb.chat.models;

import com.zaltalio.firebase.rtdb.rbsevents.models.EventSenderModel;

/**
 * Sender of a chat message: the same id, name and role that an incoming event's sender carries.
 */
public class ChatSenderModel extends EventSenderModel {
}
