/*
 * Defines the three event types for one filter-list request: a start event carrying the
 * RequestModel, a finished event carrying a list of AssessFilterSectionItemModel, and an error
 * event carrying a NetworkErrorModel. The nested classes only forward their argument to the
 * generic base constructors.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;

import java.util.ArrayList;

public class AssessGetFilterListEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * The payload is the whole ArrayList; this constructor does no null check or copy of its own,
     * so an empty or null list reaches the base as given.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<AssessFilterSectionItemModel>> {

        public OnLoadingFinished(ArrayList<AssessFilterSectionItemModel> item) {
            super(item);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
