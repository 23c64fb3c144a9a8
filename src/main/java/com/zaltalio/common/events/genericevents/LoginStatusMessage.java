/*
 * Wraps a login status string in an event object, with four string constants naming the login
 * outcomes.
 */
package com.zaltalio.common.events.genericevents;

public class LoginStatusMessage {

    public String statusMessage;

    public static final String LOGIN_SUCCESS = "com.zaltalio.android.app.login.success";
    public static final String LOGIN_FAILURE = "com.zaltalio.android.app.login.failure";
    public static final String LOGIN_UPDATE_REQUIRED = "com.zaltalio.android.app.login.force.update.needed";
    public static final String LOGIN_SERVER_ERROR = "com.zaltalio.android.app.login.server.error";

    public LoginStatusMessage(String s){
        this.statusMessage = s;
    }

    /**
     * Compares the stored string with the argument itself. So equals(LOGIN_SUCCESS) is true for a
     * message built from LOGIN_SUCCESS, while another LoginStatusMessage as the argument gives
     * false. A null statusMessage throws NullPointerException.
     */
    public boolean equals(Object object){
        return this.statusMessage.equals(object);
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
