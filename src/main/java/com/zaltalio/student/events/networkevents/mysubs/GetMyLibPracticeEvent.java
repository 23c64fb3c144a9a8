/*
 * Three nested event types bracket a single request: OnLoadingStart carries the RequestModel,
 * OnLoadingError a NetworkErrorModel, and OnLoadingFinished the response body.
 */
package com.zaltalio.student.events.networkevents.mysubs;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.mypacks.MyPacksPracticeModel;

public class GetMyLibPracticeEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    /**
     * Carries a MyPacksPracticeModel; apart from this type argument, the class matches the Doubt,
     * Read and Test events beside it.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<MyPacksPracticeModel> {
        public OnLoadingFinished(MyPacksPracticeModel response) {
            super(response);
        }
    }
}
