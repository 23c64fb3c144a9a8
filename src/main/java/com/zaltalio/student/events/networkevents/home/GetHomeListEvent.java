/*
 * Defines start, finished and error event types for a request whose result is an ArrayList of
 * HomeListModel, each constructed from one object handed to its superclass.
 */
package com.zaltalio.student.events.networkevents.home;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.home.HomeListModel;

import java.util.ArrayList;

public class GetHomeListEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * The result is the list itself; OnDone is given ArrayList of HomeListModel as its type
     * argument.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<HomeListModel>> {
        public OnLoadingFinished(ArrayList<HomeListModel> model) {
            super(model);
        }
    }

    /**
     * Holds the NetworkErrorModel for a failed request.
     */
    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
