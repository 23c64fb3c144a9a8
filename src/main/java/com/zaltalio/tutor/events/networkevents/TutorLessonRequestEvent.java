/*
 * Groups the start, error and finished events for fetching pending lesson requests, and each
 * constructor only forwards its payload to the superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.TutorLessonModel;

import java.util.ArrayList;

public class TutorLessonRequestEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    /**
     * Success holds an ArrayList of TutorLessonModel, matching getTutorLessonRequest, so several
     * requests arrive in one event.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<TutorLessonModel>> {
        public OnLoadingFinished(ArrayList<TutorLessonModel> tutorLessonModel) {
            super(tutorLessonModel);
        }
    }
}
