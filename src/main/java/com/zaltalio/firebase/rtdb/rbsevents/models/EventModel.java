/*
 * Plain data holder for one event record read from the database: timing values, sender, processed
 * flag, identifiers, routing names and a payload kept as raw JSON text.
 */
package com.zaltalio.firebase.rtdb.rbsevents.models;

/**
 * Pojo for an event
 */
// Required for DB de-serialization and handled manually
@SuppressWarnings("unused")
public class EventModel {

    /**
     * Both timestamps default to 0, so a record lacking either key reads back as 0.
     */
    public long expiresAt = 0;
    public long createdAt = 0;
    public EventSenderModel eventSenderModel;
    /**
     * RBSEventHandler queries for entries whose processed value equals false and writes true after
     * reading them.
     */
    public boolean processed;
    public String uuid;
    public String connectionId;
    public String name;
    /**
     * feature selects the dispatch branch: "doubt" becomes a DoubtEvent, and any other value is
     * ignored.
     */
    public String feature;
    /**
     * The payload is JSON text that DoubtEvent parses later.
     */
    public String payload;

    /**
     * The snake_case accessors such as getConnection_id and setCreated_at read and write camelCase
     * fields, so a key mapped by accessor name, such as connection_id, lands in connectionId.
     */
    public String getConnection_id() {
        return connectionId;
    }

    public long getCreated_at() {
        return createdAt;
    }

    public EventSenderModel getEventSenderModel() {
        return eventSenderModel;
    }

    public long getExpires_at() {
        return expiresAt;
    }

    public String getFeature() {
        return feature;
    }

    public String getName() {
        return name;
    }

    public String getPayload() {
        return payload;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setConnection_id(String connection_id) {
        this.connectionId = connection_id;
    }

    public void setCreated_at(long created_at) {
        this.createdAt = created_at;
    }

    public void setEventSenderModel(EventSenderModel eventSenderModel) {
        this.eventSenderModel = eventSenderModel;
    }

    public void setExpires_at(long expires_at) {
        this.expiresAt = expires_at;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
