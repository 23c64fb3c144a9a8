/*
 * Defines the start, finished and error events for fetching earlier lesson messages, matching
 * CommonNetworkService.getPreviousLessonDetails. OnLoadingFinished carries the whole ArrayList of
 * PreviousLessonMessage objects as one response. The list reference is stored as given, so changes
 * made through it show to every holder of the event.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.PreviousLessonMessage;
import com.zaltalio.common.models.RequestModel;

import java.util.ArrayList;

public class PreviousLessonDetailsEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingFinished extends OnDone<ArrayList<PreviousLessonMessage>> {
        public OnLoadingFinished(ArrayList<PreviousLessonMessage> previousLessonDetails) {
            super(previousLessonDetails);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }
}
