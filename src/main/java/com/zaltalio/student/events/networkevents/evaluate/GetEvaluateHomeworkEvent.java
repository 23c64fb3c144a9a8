/*
 * Defines start, finished and error events for a request answered with an EvaluateListModel, the
 * same result type used by the dashboard and test list events here.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.evaluate.EvaluateListModel;

public class GetEvaluateHomeworkEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * Since the payload type matches other events, handlers tell them apart by this outer class,
     * not by the model.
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
