/*
 * Start, error and finish events for fetching the store plan list, built like the book list events
 * but with StorePlanListModel from the store data package as the finished payload.
 */
package com.zaltalio.student.events.networkevents.store;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.ui.bottombar.store.data.StorePlanListModel;

public class GetStorePlanListEvent extends BaseNetworkEvent {

    /**
     * This constructor passes the RequestModel on as is, with no null check.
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

    public static class OnLoadingFinished extends OnDone<StorePlanListModel> {
        public OnLoadingFinished(StorePlanListModel responseModel) {
            super(responseModel);
        }
    }

}
