// Stand-in for the Freshchat SDK (support chat service, not served): it reaches no Freshchat server.
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS, STATUS_ERROR
}
