/*
 * Start, error and finish events for fetching the store layout; each constructor forwards its
 * single argument unchanged to the base type, and ResponseStoreLayout is the finished payload.
 */
package com.zaltalio.student.events.networkevents.store;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.store.ResponseStoreLayout;

public class GetStoreLayoutEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    /**
     * Unlike the other two, this extends a non-generic base type and takes only a
     * NetworkErrorModel.
     */
    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }

    public static class OnLoadingFinished extends OnDone<ResponseStoreLayout> {
        public OnLoadingFinished(ResponseStoreLayout responseModel) {
            super(responseModel);
        }
    }

}
