/*
 * Groups the start, error and finished events for reporting abuse in a lesson, and each
 * constructor only forwards its argument to the superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class TutorReportAbuseEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    /**
     * The result is a GenericServerResponse, the type getTutorReportAbuse returns, so there is no
     * report-specific model.
     */
    public static class OnLoadingFinished extends OnDone<GenericServerResponse> {
        public OnLoadingFinished(GenericServerResponse genericServerResponse) {
            super(genericServerResponse);
        }
    }
}
