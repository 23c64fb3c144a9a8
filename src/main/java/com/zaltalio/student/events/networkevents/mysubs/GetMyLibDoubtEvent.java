/*
 * Declares no fields or methods of its own and only nests three BaseNetworkEvent subtypes that
 * mark the start, failure and completion of one request. Each subtype's constructor hands its
 * single payload to the superclass constructor.
 */
package com.zaltalio.student.events.networkevents.mysubs;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.mypacks.MyPacksDoubtModel;

public class GetMyLibDoubtEvent extends BaseNetworkEvent {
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
     * The completion payload is a MyPacksDoubtModel, the only type that sets this group apart from
     * the sibling mysubs events.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<MyPacksDoubtModel> {
        public OnLoadingFinished(MyPacksDoubtModel response) {
            super(response);
        }
    }
}
