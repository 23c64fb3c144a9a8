/*
 * Start, finished and error events for fetching a book's components. The finished event carries
 * one BookModel, not the BookModelV2 used by the detail event, and the error event carries a
 * NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.books;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.book.BookModel;

public class GetBookComponents extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * The constructor hands the BookModel straight to OnDone without a null check.
     */
    public static class OnLoadingFinished extends OnDone<BookModel> {

        public OnLoadingFinished(BookModel book) {
            super(book);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
