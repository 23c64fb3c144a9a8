/*
 * Provides the three event types for the group-detail request, each binding a payload type to a
 * base event: the RequestModel at start, one AssessTestGroupDetailModel when done, and a
 * NetworkErrorModel on failure.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;

public class AssessTestGroupDetailEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * The same model type appears in a list form in AssessTestGroupListEvent; here it is a single
     * instance.
     */
    public static class OnLoadingFinished extends OnDone<AssessTestGroupDetailModel> {

        public OnLoadingFinished(AssessTestGroupDetailModel item) {
            super(item);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
