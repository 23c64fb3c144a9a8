/*
 * Start, error and finish events for the token refresh call. OnLoadingStart wraps a RequestModel,
 * OnLoadingError wraps a NetworkErrorModel, and OnLoadingFinished wraps the RefreshTokenModel
 * response. Each is a static nested class extending a BaseNetworkEvent stage type, and its
 * constructor does nothing beyond calling super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.RefreshTokenModel;

public class RefreshTokensEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel resource) {
            super(resource);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }

    public static class OnLoadingFinished extends OnDone<RefreshTokenModel> {
        public OnLoadingFinished(RefreshTokenModel refreshTokenModel) {
            super(refreshTokenModel);
        }
    }


}
