/*
 * Holds the start, finished and error events for the request that returns one
 * AssessTestAssignmentModel. The result is a single model, not a list, and each constructor passes
 * its argument straight to its base class.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestAssignmentModel;

public class AssessTestAssignmentIdEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    public static class OnLoadingFinished extends OnDone<AssessTestAssignmentModel> {

        public OnLoadingFinished(AssessTestAssignmentModel item) {
            super(item);
        }
    }

    /**
     * This event carries a NetworkErrorModel rather than an assignment, so handlers see either
     * this or the finished event's model.
     */
    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
