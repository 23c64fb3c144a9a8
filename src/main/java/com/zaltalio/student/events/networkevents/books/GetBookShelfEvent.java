/*
 * Holds the start, finished and error events for loading a book shelf. OnLoadingFinished carries a
 * BookShelfModel, OnLoadingError a NetworkErrorModel, and OnLoadingStart the RequestModel that was
 * sent.
 */
package com.zaltalio.student.events.networkevents.books;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.book.BookShelfModel;

public class GetBookShelfEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * Same payload type as GetBookListEvent's finished event; only the enclosing class separates
     * the two results.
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
