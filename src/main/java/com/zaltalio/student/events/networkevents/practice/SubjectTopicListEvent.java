/*
 * Holds the lifecycle events of one request whose successful result is SubjectTopicListData; the
 * outer class adds nothing beyond nesting them.
 */
package com.zaltalio.student.events.networkevents.practice;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.practice.SubjectTopicListData;

public class SubjectTopicListEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    /**
     * The parent types are named without qualification because they are inherited from
     * BaseNetworkEvent, and each constructor just passes its argument to super.
     */
    public static class OnLoadingFinished extends OnDone<SubjectTopicListData> {
        public OnLoadingFinished(SubjectTopicListData responseModel) {
            super(responseModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }
}
