package com.zaltalio.inbox.events;

import com.zaltalio.inbox.models.InboxMessage;

import java.util.List;

/**
 * Posted by InboxApp with every message read from the user's inbox.
 */
public class RefreshInboxMessagesEventInbox {
    public List<InboxMessage> inboxMessageList;

    public RefreshInboxMessagesEventInbox(List<InboxMessage> inboxMessageList) {
        this.inboxMessageList = inboxMessageList;
    }

    public List<InboxMessage> getInboxMessageList() {
        return inboxMessageList;
    }
}
