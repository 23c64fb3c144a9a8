package com.zaltalio.inbox.events;

import com.zaltalio.inbox.models.InboxMessage;

/**
 * Posted by InboxApp when a push announces a new inbox message.
 */
public class NewInboxMessageEventInbox {
    public InboxMessage inboxMessage;

    public NewInboxMessageEventInbox(InboxMessage inboxMessage) {
        this.inboxMessage = inboxMessage;
    }

    public InboxMessage getInboxMessage() {
        return inboxMessage;
    }
}
