/*
 * Lifecycle events for the continue-reading request: OnLoadingStart wraps the RequestModel,
 * OnLoadingFinished wraps an ArrayList of BookContinueReadListItem, and OnLoadingError wraps a
 * NetworkErrorModel. The classes add no fields of their own.
 */
package com.zaltalio.student.events.networkevents.books;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.book.BookContinueReadListItem;

import java.util.ArrayList;

public class GetBookContinueReadEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * The list goes to the OnDone base as given; this constructor does not check it for null or
     * copy it, so an empty list arrives unchanged.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<BookContinueReadListItem>> {

        public OnLoadingFinished(ArrayList<BookContinueReadListItem> list) {
            super(list);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
