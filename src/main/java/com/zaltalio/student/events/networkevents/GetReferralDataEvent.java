/*
 * Network events for fetching referral data: a start event holding the RequestModel, an error
 * event holding the NetworkErrorModel, and a finish event holding one ReferralDataModel. Each is a
 * static nested class over a generic BaseNetworkEvent stage type, forwarding its single argument
 * to super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.profile.ReferralDataModel;

public class GetReferralDataEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ReferralDataModel> {
        public OnLoadingFinished(ReferralDataModel baseModel) {
            super(baseModel);
        }
    }

}
