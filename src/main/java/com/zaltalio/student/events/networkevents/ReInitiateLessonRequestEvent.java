/*
 * Events for re-initiating a lesson request, one nested class per stage. OnLoadingFinished holds a
 * StudentLessonRequestModel, shared with ProcessLowPriorityLessonEvent, so the outer class marks
 * which call it came from; OnLoadingStart holds a RequestModel and OnLoadingError a
 * NetworkErrorModel, each forwarded straight to super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.StudentLessonRequestModel;

/*
* Lesson Request Event
* */
public class ReInitiateLessonRequestEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<StudentLessonRequestModel> {
        public OnLoadingFinished(StudentLessonRequestModel interestModel) {
            super(interestModel);
        }
    }

}
