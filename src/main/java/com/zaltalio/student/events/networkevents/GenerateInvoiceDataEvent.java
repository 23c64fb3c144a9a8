/*
 * Nested event classes for the invoice-data call, one per stage. Unlike most sibling events, the
 * finish event is typed on plain BaseModel, so a subscriber must cast to read specific fields;
 * start takes a RequestModel and error a NetworkErrorModel, all passed to super unchanged.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class GenerateInvoiceDataEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<BaseModel> {
        public OnLoadingFinished(BaseModel baseModel) {
            super(baseModel);
        }
    }


}
