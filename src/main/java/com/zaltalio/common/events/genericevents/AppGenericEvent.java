/*
 * Carries one integer event code, and USER_LOGGED_OUT, value 0, is the only code defined here.
 */
package com.zaltalio.common.events.genericevents;

public class AppGenericEvent {
    public static final int USER_LOGGED_OUT = 0;

    public int eventCode;
    public AppGenericEvent(int code){
        this.eventCode = code;
    }

    public int getEventCode() {
        return eventCode;
    }
}
