/*
 * The user's profile and session data as the server sends it, with Gson mapping snake_case keys
 * onto the fields, plus the BaseModel status fields. Block state lives in two places: the
 * top-level blocked flag, and the nested UserBlocked object from "blocked_object", which also
 * carries a message. These are independent fields, and nothing here keeps them in sync. Setters
 * exist only for some values, such as the tokens, connection id, username and database id.
 */
package com.zaltalio.common.models;

import com.google.gson.annotations.SerializedName;

public class User extends BaseModel {

    @SerializedName("connection_id")
    public String connectionId;

    public String email;

    @SerializedName("firebase_token")
    public String firebaseToken;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("forced_logout")
    public boolean forcedLogout;

    /**
     * The field is named jwtToken but is filled from the "jwt_payload" key.
     */
    @SerializedName("jwt_payload")
    public String jwtToken;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("mqtt_token")
    public String mqttToken;

    @SerializedName("phone_number")
    public String phoneNumber;

    /**
     * Read from the "stage" key. Its getter is getStage, not getSignupStage.
     */
    @SerializedName("stage")
    public String signupStage;

    /**
     * Stays null when the response has no "blocked_object", so callers of getUserBlocked must
     * check for null.
     */
    @SerializedName("blocked_object")
    public UserBlocked userBlocked;

    @SerializedName("user_db_id")
    public int userDatabaseId;

    public String username;

    public boolean blocked;

    public String getConnectionId() {
        return connectionId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMqttToken() {
        return mqttToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStage() {
        return signupStage;
    }

    public UserBlocked getUserBlocked() {
        return userBlocked;
    }

    public int getUserDatabaseId() {
        return userDatabaseId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isForcedLogout() {
        return forcedLogout;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setForcedLogout(boolean forcedLogout) {
        this.forcedLogout = forcedLogout;
    }

    public void setMqttToken(String mqttToken) {
        this.mqttToken = mqttToken;
    }

    public void setUserBlocked(UserBlocked userBlocked) {
        this.userBlocked = userBlocked;
    }

    public void setUserDatabaseId(int userDatabaseId) {
        this.userDatabaseId = userDatabaseId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Holds the nested block details. It is static, so Gson can create it without an enclosing
     * User instance.
     */
    public static class UserBlocked {

        @SerializedName("blocked_message")
        public String blockedMessage;

        @SerializedName("is_blocked")
        public boolean blocked;

        public String getBlockedMessage() {
            return blockedMessage;
        }

        public boolean isBlocked() {
            return blocked;
        }

        public void setBlocked(boolean blocked) {
            this.blocked = blocked;
        }

        public void setBlockedMessage(String blockedMessage) {
            this.blockedMessage = blockedMessage;
        }
    }
}
