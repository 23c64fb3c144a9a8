/*
 * Groups the start, error and finished events for the chat summary call, and each constructor only
 * forwards its argument to the superclass. The finished event holds a TutorChatSummaryModel,
 * matching getChatSummaryForTutor, and the error event holds a NetworkErrorModel.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.TutorChatSummaryModel;

public class TutorChatSummaryEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<TutorChatSummaryModel> {
        public OnLoadingFinished(TutorChatSummaryModel summary) {
            super(summary);
        }
    }
}
