/*
 * Defines the events for loading one book's detail: the RequestModel at start, a single
 * BookModelV2 on success, and a NetworkErrorModel on failure, each handed straight to its base
 * constructor.
 */
package com.zaltalio.student.events.networkevents.books;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.book.BookModelV2;

public class GetBookDetailEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * Uses BookModelV2, unlike GetBookComponents, which delivers the older BookModel type.
     */
    public static class OnLoadingFinished extends OnDone<BookModelV2> {

        public OnLoadingFinished(BookModelV2 bookModel) {
            super(bookModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
