/*
 * Defines the start, finished and error events for the app version check. OnLoadingStart carries
 * the RequestModel, OnLoadingFinished carries the AppVersionResponseModel, and OnLoadingError
 * carries a NetworkErrorModel. Each constructor only passes its argument to the matching
 * BaseNetworkEvent type, and the outer class adds no state.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.AppVersionResponseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class AppVersionCheckEvent extends BaseNetworkEvent{
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<AppVersionResponseModel> {
        public OnLoadingFinished(AppVersionResponseModel response) {
            super(response);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super( errorModel);
        }
    }
}
