/*
 * Event types for fetching a single assessment test's detail: the request goes out in
 * OnLoadingStart, the single AssessTestModel returns in OnLoadingFinished, and a NetworkErrorModel
 * reports a failure.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestModel;

public class AssessTestDetailEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * Carries the same AssessTestModel type that the list events use, but one instance rather than
     * an ArrayList.
     */
    public static class OnLoadingFinished extends OnDone<AssessTestModel> {

        public OnLoadingFinished(AssessTestModel item) {
            super(item);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
