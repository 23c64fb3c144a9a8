/*
 * Start, error and finish events for fetching store plan type details, each built by a
 * single-argument constructor: OnLoadingStart wraps the RequestModel, OnLoadingError a
 * NetworkErrorModel, and OnLoadingFinished a StorePlanTypeDetailsModel.
 */
package com.zaltalio.student.events.networkevents.store;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.store.StorePlanTypeDetailsModel;

public class GetStorePlanDetailEvent extends BaseNetworkEvent {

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

    /**
     * Changing the response class means updating both this type argument and the constructor
     * parameter.
     */
    public static class OnLoadingFinished extends OnDone<StorePlanTypeDetailsModel> {
        public OnLoadingFinished(StorePlanTypeDetailsModel responseModel) {
            super(responseModel);
        }
    }

}
