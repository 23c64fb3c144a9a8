/*
 * Nested events for a payment-order request, one per stage: OnLoadingStart keeps the RequestModel,
 * OnLoadingError the NetworkErrorModel, and OnLoadingFinished the PaymentOrderModel returned. Each
 * extends a generic BaseNetworkEvent stage type and forwards its one constructor argument to it,
 * with no checks.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.payment.PaymentOrderModel;

/**
 * All Event For PaymentOrder
 */
public class PaymentOrderEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<PaymentOrderModel> {
        public OnLoadingFinished(PaymentOrderModel baseModel) {
            super(baseModel);
        }
    }
}
