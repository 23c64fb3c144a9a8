/*
 * Groups three event types for one network request: a start event holding the outgoing
 * RequestModel, a failure event holding a NetworkErrorModel, and a finish event holding the parsed
 * response.
 */
package com.zaltalio.student.events.networkevents.mypack;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.book.BookCheckoutModel;

public class MyPackComponentListEvent extends BaseNetworkEvent {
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
     * The successful response is a BookCheckoutModel, which the constructor passes straight to
     * OnDone with no checks of its own.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<BookCheckoutModel> {
        public OnLoadingFinished(BookCheckoutModel response) {
            super(response);
        }
    }
}
