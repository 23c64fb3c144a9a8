/*
 * Gson pair of token strings read from "firebase_token" and "mqtt_token". Unlike the other models
 * here it does not extend BaseModel, and either field is null when its key is missing.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenModel {
    @SerializedName("firebase_token")
    public String fireBaseToken;
    @SerializedName("mqtt_token")
    public String mqttToken;

    public String getFireBaseToken() {
        return fireBaseToken;
    }

    public String getMqttToken() {
        return mqttToken;
    }

    public void setFireBaseToken(String fireBaseToken) {
        this.fireBaseToken = fireBaseToken;
    }

    public void setMqttToken(String mqttToken) {
        this.mqttToken = mqttToken;
    }
}
