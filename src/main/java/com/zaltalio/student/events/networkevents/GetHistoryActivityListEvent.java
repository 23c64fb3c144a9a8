/*
 * Start, error and finish events for loading the history activity list. The finish event carries
 * an ArrayList of HistoryListModel rather than a single model, so one event delivers the whole
 * list; the start event holds a RequestModel and the error event a NetworkErrorModel, each handed
 * directly to super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.history.HistoryListModel;

import java.util.ArrayList;

public class GetHistoryActivityListEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ArrayList<HistoryListModel>> {
        public OnLoadingFinished(ArrayList<HistoryListModel> baseModel) {
            super(baseModel);
        }
    }

}
