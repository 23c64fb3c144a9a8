/*
 * Groups the three event types for the accept-lesson call: a start event holding the RequestModel,
 * an error event holding a NetworkErrorModel, and a finished event. Each constructor only hands
 * its payload to the BaseNetworkEvent superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.TutorAcceptLessonModel;

public class TutorAcceptLessonEvent extends BaseNetworkEvent {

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
     * The payload type matches what TutorNetworkService.acceptLesson returns.
     */
    public static class OnLoadingFinished extends OnDone<TutorAcceptLessonModel> {
        public OnLoadingFinished(TutorAcceptLessonModel tutorAcceptLessonModel) {
            super(tutorAcceptLessonModel);
        }
    }
}
