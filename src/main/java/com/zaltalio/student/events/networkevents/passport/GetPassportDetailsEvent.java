/*
 * Three event classes describe one request: the start event holds a RequestModel, the finished
 * event a PassportModel, and the error event a NetworkErrorModel. Each constructor forwards its
 * value to the parent.
 */
package com.zaltalio.student.events.networkevents.passport;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.passport.PassportModel;

public class GetPassportDetailsEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    /**
     * Typed to PassportModel, while GetStorePassportDetailsEvent uses PassportModelV2, so the two
     * finished events take different payloads.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<PassportModel> {
        public OnLoadingFinished(PassportModel response) {
            super(response);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
