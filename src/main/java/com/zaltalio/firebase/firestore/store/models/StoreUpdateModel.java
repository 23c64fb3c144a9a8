package com.zaltalio.firebase.firestore.store.models;

/**
 * The store document of one study level; timestamp is when its items last changed.
 */
public class StoreUpdateModel {
    public long timestamp;

    public StoreUpdateModel() {
    }

    public long getTimestamp() {
        return timestamp;
    }
}
