/*
 * Start, error and finish events for the low-priority lesson call. The finish event carries a
 * StudentLessonRequestModel, the same payload type that ReInitiateLessonRequestEvent uses, so the
 * outer class is what tells which call finished. Start takes a RequestModel and error a
 * NetworkErrorModel, each passed to super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.StudentLessonRequestModel;

/*
* Process Low Priority Lesson Request Event
* */
public class ProcessLowPriorityLessonEvent extends BaseNetworkEvent {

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
