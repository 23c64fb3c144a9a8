/*
 * Groups the start, error and finished events for fetching a tutor's earlier lessons, and each
 * constructor hands its payload to the superclass. The finished event carries an ArrayList of the
 * shared BaseLessonModel type, matching getPreviousLessonForTutor, rather than a tutor-specific
 * lesson model.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

import java.util.ArrayList;

public class TutorGetPreviousLessonListEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ArrayList<BaseLessonModel>> {
        public OnLoadingFinished(ArrayList<BaseLessonModel> lessonList) {
            super(lessonList);
        }
    }
}
