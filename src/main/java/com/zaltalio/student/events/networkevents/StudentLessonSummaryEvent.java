/*
 * Holds the start, error and finish events of the StudentLessonSummaryEvent request. The nested
 * classes are thin wrappers that give their one argument to the matching BaseNetworkEvent base
 * type.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.FeedbackModel;

public class StudentLessonSummaryEvent extends BaseNetworkEvent {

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

    /**
     * The result is typed as FeedbackModel, so subscribers receive the summary as that type.
     */
    public static class OnLoadingFinished extends OnDone<FeedbackModel> {
        public OnLoadingFinished(FeedbackModel baseModel) {
            super(baseModel);
        }
    }
}
