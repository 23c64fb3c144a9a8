/*
 * Defines the start, finished and error events for loading generic data. OnLoadingStart carries
 * the RequestModel, OnLoadingFinished carries the GenericDataModel type that
 * CommonNetworkService.getHelperMessages returns, and OnLoadingError carries a NetworkErrorModel.
 * The outer class holds no state.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.GenericDataModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class GenericDataLoadingEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingFinished extends OnDone<GenericDataModel> {
        public OnLoadingFinished(GenericDataModel response) {
            super(response);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }
}
