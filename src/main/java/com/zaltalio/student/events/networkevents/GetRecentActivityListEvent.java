/*
 * Event set for the recent-activity list call, split by stage into nested classes.
 * OnLoadingFinished is typed on ArrayList<RecentActivityListModel>, delivering all items in one
 * event; OnLoadingStart wraps a RequestModel and OnLoadingError a NetworkErrorModel. No class adds
 * state of its own: each constructor only calls super with its argument.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.recentactivity.RecentActivityListModel;

import java.util.ArrayList;

public class GetRecentActivityListEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ArrayList<RecentActivityListModel>> {
        public OnLoadingFinished(ArrayList<RecentActivityListModel> baseModel) {
            super(baseModel);
        }
    }

}
