/*
 * Defines the three event types of a request answered with an ArrayList of EvaluateBaseModel:
 * start with the RequestModel, finished with the list, error with a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;

import java.util.ArrayList;

public class GetTestListEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * Has the same list payload type as GetHomeWorkListEvent.OnLoadingFinished; handlers separate
     * the two only by their outer class.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<EvaluateBaseModel>> {
        public OnLoadingFinished(ArrayList<EvaluateBaseModel> model) {
            super(model);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
