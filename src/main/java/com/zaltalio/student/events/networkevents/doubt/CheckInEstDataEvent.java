/*
 * Defines three event types for a request whose result is a SubjectTopicDataModel: a start event
 * holding the RequestModel, a finished event holding the result, and an error event holding a
 * NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.doubt;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.common.SubjectTopicDataModel;

public class CheckInEstDataEvent extends BaseNetworkEvent {
    /**
     * Declared static so it can be created as new CheckInEstDataEvent.OnLoadingStart(model)
     * without an outer instance.
     */
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    public static class OnLoadingFinished extends OnDone<SubjectTopicDataModel> {
        public OnLoadingFinished(SubjectTopicDataModel model) {
            super(model);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
