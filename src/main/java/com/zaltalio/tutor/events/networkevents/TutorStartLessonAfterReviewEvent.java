/*
 * Groups the start, error and finished events for starting a lesson after the tutor's review, and
 * each constructor only forwards its payload to the superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.TutorStartLessonResponseModel;

public class TutorStartLessonAfterReviewEvent extends BaseNetworkEvent {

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
     * The payload is the TutorStartLessonResponseModel that startLessonAfterReview returns. The
     * start event still takes a RequestModel, although that endpoint sends no body.
     */
    public static class OnLoadingFinished extends OnDone<TutorStartLessonResponseModel> {
        public OnLoadingFinished(TutorStartLessonResponseModel tutorStartLessonResponseModel) {
            super(tutorStartLessonResponseModel);
        }
    }
}
