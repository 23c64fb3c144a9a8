/*
 * Defines the start, finished and error events for starting an OTP, and OnLoadingFinished carries
 * the BaseModel type that CommonNetworkService.initiateGenericOTP returns. InitiateUserOTPEvent
 * has the same shape, so only the class names tell the two apart.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class InitiateGenericOTPEvent extends BaseNetworkEvent {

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
