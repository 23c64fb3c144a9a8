/*
 * Groups the event types for loading assessment reports: OnLoadingStart wraps the request
 * parameters, OnLoadingFinished wraps the returned list of AssessReportModel, and OnLoadingError
 * wraps the NetworkErrorModel. Each type binds a concrete payload type to a generic base.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessReportModel;

import java.util.ArrayList;

public class AssessReportListEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    public static class OnLoadingFinished extends OnDone<ArrayList<AssessReportModel>> {

        public OnLoadingFinished(ArrayList<AssessReportModel> item) {
            super(item);
        }
    }

    /**
     * Unlike the other two, this extends the non-generic OnLoadingFailed, so failures carry only
     * the error model and no request or result.
     */
    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
