/*
 * Bundles start, finish and error event classes for one request. Each constructor takes one value
 * and forwards it unchanged to its BaseNetworkEvent parent.
 */
package com.zaltalio.student.events.networkevents.passport;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.passport.PassportModelV2;

public class GetStorePassportDetailsEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    /**
     * The payload is PassportModelV2 rather than the PassportModel used by
     * GetPassportDetailsEvent.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<PassportModelV2> {
        public OnLoadingFinished(PassportModelV2 response) {
            super(response);
        }
    }

    /**
     * The error event carries only a NetworkErrorModel and no passport data.
     */
    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
