/*
 * Defines the three event types of the request that returns an EvaluateListModel: start with its
 * RequestModel, finished with the list model, error with a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.evaluate.EvaluateListModel;

/**
 * The three nested types are static, so each can be created without a GetDashboardListEvent
 * instance.
 */
public class GetDashboardListEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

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
