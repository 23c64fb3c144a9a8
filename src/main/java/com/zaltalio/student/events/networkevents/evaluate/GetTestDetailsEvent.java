/*
 * Defines start, finished and error event types for a request that returns an
 * EvaluateDetailsModel, the same result type as the homework details event.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.evaluate.EvaluateDetailsModel;

public class GetTestDetailsEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * OnDone is typed to EvaluateDetailsModel, so the constructor takes only that model.
     */
    public static class OnLoadingFinished extends OnDone<EvaluateDetailsModel> {
        public OnLoadingFinished(EvaluateDetailsModel model) {
            super(model);
        }
    }

    /**
     * Wraps the NetworkErrorModel when the request fails.
     */
    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
