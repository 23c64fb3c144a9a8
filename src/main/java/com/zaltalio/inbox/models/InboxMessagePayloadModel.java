package com.zaltalio.inbox.models;

/**
 * Data of an inbox message: the deep link a "navigate" message opens.
 */
public class InboxMessagePayloadModel {
    public String deep_link;

    public InboxMessagePayloadModel() {
    }

    public String getDeep_link() {
        return deep_link;
    }
}
