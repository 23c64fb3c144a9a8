/*
 * Three event types for fetching the store book list, each passing one value to its base type: the
 * RequestModel at start, a NetworkErrorModel on failure, and the StoreBookListModel on completion.
 */
package com.zaltalio.student.events.networkevents.store;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.ui.bottombar.store.data.StoreBookListModel;

public class GetStoreBookListEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }

    /**
     * The OnDone type argument fixes the success payload, and nothing here checks that payload for
     * null.
     */
    public static class OnLoadingFinished extends OnDone<StoreBookListModel> {
        public OnLoadingFinished(StoreBookListModel responseModel) {
            super(responseModel);
        }
    }

}
