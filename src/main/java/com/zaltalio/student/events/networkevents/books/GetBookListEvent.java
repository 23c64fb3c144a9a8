/*
 * Event types for the book-list request, pairing a start event with the RequestModel, a finished
 * event with a BookShelfModel, and an error event with a NetworkErrorModel. The payload is a shelf
 * model even though the request is a list.
 */
package com.zaltalio.student.events.networkevents.books;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.book.BookShelfModel;

public class GetBookListEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * Shares BookShelfModel with GetBookShelfEvent; the distinct class lets handlers tell the two
     * requests apart.
     */
    public static class OnLoadingFinished extends OnDone<BookShelfModel> {

        public OnLoadingFinished(BookShelfModel list) {
            super(list);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
