/*
 * Wraps an EventModel together with its payload string parsed into a JSONObject, so receivers can
 * read payload fields directly.
 */
package com.zaltalio.firebase.rtdb.rbsevents.eventbus;

import com.zaltalio.firebase.rtdb.rbsevents.models.EventModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DoubtEvent {

    public EventModel eventModel;
    public JSONObject payload;

    public DoubtEvent(EventModel eventModel) {
        this.eventModel = eventModel;
        // If the payload is not valid JSON, the trace is printed and payload stays null, so
        // callers of getPayload must handle null.
        try {
            payload = new JSONObject(eventModel.getPayload());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public EventModel getEventModel() {
        return eventModel;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}
