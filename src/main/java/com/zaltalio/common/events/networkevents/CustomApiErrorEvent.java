/*
 * Defines the start, finished and error events for a request whose success body is a plain
 * BaseModel. OnLoadingFinished names OnDone through inheritance, which is the same type as
 * BaseNetworkEvent.OnDone.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class CustomApiErrorEvent extends BaseNetworkEvent{

    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) { super(request); }
    }

    public static class OnLoadingFinished extends OnDone<BaseModel> {
        public OnLoadingFinished(BaseModel response) { super(response); }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) { super(errorModel); }
    }
}
