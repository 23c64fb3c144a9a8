/*
 * Defines the start, finished and error event types for a request returning an EvaluateListModel;
 * each constructor only passes its one argument up to the superclass.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.evaluate.EvaluateListModel;

public class GetEvaluateTestEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * Shares its EvaluateListModel payload type with the homework and dashboard events, so only
     * the class identifies the request.
     */
    public static class OnLoadingFinished extends OnDone<EvaluateListModel> {
        public OnLoadingFinished(EvaluateListModel model) {
            super(model);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
