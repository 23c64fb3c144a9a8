/*
 * Defines the three event types of the request whose result is an EvaluateTimeTableResponse, with
 * the RequestModel carried on start and a NetworkErrorModel carried on failure.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.evaluate.timetable.EvaluateTimeTableResponse;

public class GetEvaluateTimeTableEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * The OnDone type argument restricts this finished event to an EvaluateTimeTableResponse.
     */
    public static class OnLoadingFinished extends OnDone<EvaluateTimeTableResponse> {
        public OnLoadingFinished(EvaluateTimeTableResponse model) {
            super(model);
        }
    }

    /**
     * The error type keeps the same constructor shape as every other OnLoadingError in these
     * files.
     */
    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
