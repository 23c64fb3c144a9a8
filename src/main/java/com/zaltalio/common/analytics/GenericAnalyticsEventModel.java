/*
 * One analytics event for Gson, pairing the name read from event_name with the EventProperty list
 * read from properties.
 */
package com.zaltalio.common.analytics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GenericAnalyticsEventModel {
    @SerializedName("event_name")
    public String eventName;

    @SerializedName("properties")
    public ArrayList<EventProperty> genericEventProperties;

    public String getEventName() {
        return eventName;
    }

    public ArrayList<EventProperty> getGenericEventProperties() {
        return genericEventProperties;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setGenericEventProperties(ArrayList<EventProperty> genericEventProperties) {
        this.genericEventProperties = genericEventProperties;
    }
}
