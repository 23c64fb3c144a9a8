/*
 * Groups the events for a book checkout call: OnLoadingStart with the request parameters,
 * OnLoadingFinished with a single BookCheckoutModel, and OnLoadingError with a NetworkErrorModel.
 * Each nested class only passes its argument to a generic base.
 */
package com.zaltalio.student.events.networkevents.books;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.book.BookCheckoutModel;

public class BookCheckoutEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * The result is one checkout model rather than a list, forwarded to OnDone unchanged.
     */
    public static class OnLoadingFinished extends OnDone<BookCheckoutModel> {

        public OnLoadingFinished(BookCheckoutModel item) {
            super(item);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
