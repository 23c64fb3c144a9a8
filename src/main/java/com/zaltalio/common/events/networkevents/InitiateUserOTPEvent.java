/*
 * Defines the start, finished and error events for starting a user OTP, and OnLoadingFinished
 * carries the BaseModel type that CommonNetworkService.initiateOtpForUser returns. The types are
 * built like those of InitiateGenericOTPEvent, so only the enclosing class tells the two flows
 * apart.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class InitiateUserOTPEvent extends BaseNetworkEvent {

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
