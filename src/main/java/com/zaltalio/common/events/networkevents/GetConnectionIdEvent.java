/*
 * Defines the start, finished and error events for refreshing the connection id. OnLoadingFinished
 * carries the ConnectionIdModel type that CommonNetworkService.getConnectionId returns, and
 * OnLoadingError carries a NetworkErrorModel. OnDone and OnLoadingFailed are named through
 * inheritance from BaseNetworkEvent.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.ConnectionIdModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class GetConnectionIdEvent extends BaseNetworkEvent{
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingFinished extends OnDone<ConnectionIdModel> {
        public OnLoadingFinished(ConnectionIdModel response) {
            super(response);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }
}
