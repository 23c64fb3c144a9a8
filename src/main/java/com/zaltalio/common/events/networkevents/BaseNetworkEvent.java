/*
 * Supplies three generic event shapes that the request-specific event classes extend: OnStart
 * holds the request, OnDone holds the response, and OnLoadingFailed holds an error model. The
 * fields are public and mutable. Each constructor stores the reference it is given without copying
 * it, so a change made through one holder shows to every other holder of the same event.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.NetworkErrorModel;

public class BaseNetworkEvent {

    public static class OnStart<Rq> {
        public Rq request;

        public OnStart(Rq request) {
            this.request = request;
        }

        public Rq getRequest() {
            return request;
        }
    }

    public static class OnDone<Rs> {
        public Rs response;

        public OnDone(Rs response) {
            this.response = response;
        }

        public Rs getResponse() {
            return response;
        }
    }

    /**
     * Each getter reads through errorModel, so an event built with a null error throws
     * NullPointerException on any getter call.
     */
    public static class OnLoadingFailed {
        public NetworkErrorModel errorModel;

        public OnLoadingFailed(NetworkErrorModel error) {
            errorModel = error;
        }

        public int getErrorCode() {
            return errorModel.getErrorCode();
        }

        public int getResponseCode() {
            return errorModel.getResponseCode();
        }

        public String getErrorMessage() {
            return errorModel.getErrorMessage();
        }

        public Object getErrorObject() {
            return errorModel.getErrorObject();
        }
    }

}
