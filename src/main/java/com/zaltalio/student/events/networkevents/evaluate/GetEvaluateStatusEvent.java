/*
 * Defines the three event types of a request whose result is a plain BaseModel, with a
 * RequestModel on start and a NetworkErrorModel on failure.
 */
package com.zaltalio.student.events.networkevents.evaluate;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class GetEvaluateStatusEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * OnDone is given BaseModel here rather than a specific model type, so any BaseModel can be
     * passed in.
     */
    public static class OnLoadingFinished extends OnDone<BaseModel> {
        public OnLoadingFinished(BaseModel model) {
            super(model);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
