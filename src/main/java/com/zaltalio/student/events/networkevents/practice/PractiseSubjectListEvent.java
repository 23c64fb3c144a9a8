/*
 * Declares three nested events for one request: a start event with the RequestModel, a finished
 * event with PractiseSubjectListData, and an error event with a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.practice;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.practice.PractiseSubjectListData;

public class PractiseSubjectListEvent extends BaseNetworkEvent {
    /**
     * The unqualified OnStart, OnDone and OnLoadingFailed resolve to BaseNetworkEvent's member
     * types, which this class inherits.
     */
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingFinished extends OnDone<PractiseSubjectListData> {
        public OnLoadingFinished(PractiseSubjectListData responseModel) {
            super(responseModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }
}
