/*
 * Defines start, finished and error event types for a request that yields an EvaluateDetailsModel;
 * each wraps exactly one object passed to its superclass.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.evaluate.EvaluateDetailsModel;

public class GetHomeWorkDetailsEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * Uses the same EvaluateDetailsModel payload as the test details event, so the outer class
     * alone tells which request finished.
     */
    public static class OnLoadingFinished extends OnDone<EvaluateDetailsModel> {
        public OnLoadingFinished(EvaluateDetailsModel model) {
            super(model);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
