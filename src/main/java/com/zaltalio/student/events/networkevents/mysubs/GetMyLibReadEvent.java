/*
 * Wraps the lifecycle of one request in three event classes, each a thin subclass whose
 * constructor hands its single argument to the matching BaseNetworkEvent parent.
 */
package com.zaltalio.student.events.networkevents.mysubs;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.mypacks.MyPacksReadModel;

public class GetMyLibReadEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    /**
     * A failure carries only a NetworkErrorModel, so this event holds no MyPacksReadModel.
     */
    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    /**
     * The OnDone type argument fixes the response type to MyPacksReadModel.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<MyPacksReadModel> {
        public OnLoadingFinished(MyPacksReadModel response) {
            super(response);
        }
    }
}
