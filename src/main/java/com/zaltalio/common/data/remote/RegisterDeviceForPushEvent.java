/*
 * Defines the start, finished and error events for push device registration. OnLoadingStart holds
 * the RequestModel, OnLoadingFinished holds the GenericServerResponse, and OnLoadingError wraps a
 * NetworkErrorModel whose values the base class getters read. The outer class holds no state and
 * only groups the three types.
 */
package com.zaltalio.common.data.remote;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class RegisterDeviceForPushEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<GenericServerResponse> {
        public OnLoadingFinished(GenericServerResponse response) {
            super(response);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super( errorModel);
        }
    }
}
