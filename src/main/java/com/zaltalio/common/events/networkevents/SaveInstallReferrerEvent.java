/*
 * Defines the start, finished and error events for saving the install referrer, and
 * OnLoadingFinished carries the GenericServerResponse type that
 * CommonNetworkService.saveInstallReferrer returns. The bases are named OnStart, OnDone and
 * OnLoadingFailed through inheritance, which are the same types as the BaseNetworkEvent-qualified
 * names.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class SaveInstallReferrerEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingFinished extends OnDone<GenericServerResponse> {
        public OnLoadingFinished(GenericServerResponse response) {
            super(response);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }
}
