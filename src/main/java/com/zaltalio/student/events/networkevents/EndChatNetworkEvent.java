/*
 * Declares the start, error and finish events for the end-chat request, each a nested class
 * extending a BaseNetworkEvent stage type. The start event takes a RequestModel, the error event a
 * NetworkErrorModel and the finish event an EndChatModel; each constructor just forwards that
 * value to super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.firebase.rtdb.chat.models.EndChatModel;

public class EndChatNetworkEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<EndChatModel> {
        public OnLoadingFinished(EndChatModel baseModel) {
            super(baseModel);
        }
    }
}
