/*
 * Start, error and finish events for fetching store data, with StoreResponseModel as the finished
 * payload; the outer class has no members of its own and only groups the three types.
 */
package com.zaltalio.student.events.networkevents.store;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.store.StoreResponseModel;

public class GetStoreDataEvent extends BaseNetworkEvent {

    /**
     * Being nested here makes this a different type from the other OnLoadingStart classes, even
     * though they have the same constructor.
     */
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }

    public static class OnLoadingFinished extends OnDone<StoreResponseModel> {
        public OnLoadingFinished(StoreResponseModel responseModel) {
            super(responseModel);
        }
    }

}
