/*
 * Stage events for the Razorpay payment call, nested in a BaseNetworkEvent subclass. The finish
 * event carries a GenericServerResponse rather than a call-specific model; the start event carries
 * a RequestModel and the error event a NetworkErrorModel. Constructors pass each value unchanged
 * to super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class RazorpayPaymentEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel resource) {
            super(resource);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }

    public static class OnLoadingFinished extends OnDone<GenericServerResponse> {
        public OnLoadingFinished(GenericServerResponse response) {
            super(response);
        }
    }


}
