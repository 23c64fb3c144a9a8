/*
 * One key/value pair mapped by Gson to the JSON fields key and value; the value is an untyped
 * Object, so callers must check its runtime type.
 */
package com.zaltalio.common.analytics;

import com.google.gson.annotations.SerializedName;

public class EventProperty {
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public Object value;

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
