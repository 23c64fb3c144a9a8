/*
 * The outer class acts as a namespace for the start, error and finished events of one request.
 * These differ from the other mysubs groups only in their enclosing class and payload type.
 */
package com.zaltalio.student.events.networkevents.mysubs;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.mypacks.MyPacksTestModel;

public class GetMyLibTestEvent extends BaseNetworkEvent {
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
     * The success payload here is a MyPacksTestModel, passed on to OnDone as received.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<MyPacksTestModel> {
        public OnLoadingFinished(MyPacksTestModel response) {
            super(response);
        }
    }
}
