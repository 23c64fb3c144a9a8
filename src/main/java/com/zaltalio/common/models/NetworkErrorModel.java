/*
 * A BaseNetworkEvent subtype describing a failed request. It carries an error kind (API_ERROR or
 * NETWORK_ERROR), a message and, optionally, a response code and an error payload. The three
 * constructors fill progressively more fields, and any field a constructor leaves out stays 0 or
 * null.
 */
package com.zaltalio.common.models;

import androidx.annotation.IntDef;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkErrorModel extends BaseNetworkEvent {

    public static final int API_ERROR = 101;
    public static final int NETWORK_ERROR = 102;

    @NetworkError
    public int errorCode;
    public String errorMessage;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int responseCode;
    public Object errorObject;

    public NetworkErrorModel(@NetworkError int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public NetworkErrorModel(@NetworkError int errorCode, String errorMessage, int responseCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.responseCode = responseCode;
    }

    public NetworkErrorModel(@NetworkError int errorCode, String errorMessage, int responseCode, Object errorObject) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.responseCode = responseCode;
        this.errorObject = errorObject;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getErrorObject() {
        return errorObject;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @IntDef({API_ERROR, NETWORK_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkError {

    }
}
