/*
 * Defines the start, finished and error events for logout, matching
 * CommonNetworkService.getLogoutUser. OnLoadingStart carries the RequestModel, OnLoadingFinished
 * carries the BaseModel reply, and OnLoadingError carries a NetworkErrorModel. Each constructor
 * only passes its argument to the matching BaseNetworkEvent type.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class LogoutUserEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingFinished extends OnDone<BaseModel> {
        public OnLoadingFinished(BaseModel response) {
            super(response);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }

}
