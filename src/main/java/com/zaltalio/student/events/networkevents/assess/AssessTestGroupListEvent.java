/*
 * Start, finished and error events for loading test groups. The finished event delivers an
 * ArrayList of AssessTestGroupDetailModel, the same model type the group-detail event returns
 * singly, while the error event wraps a NetworkErrorModel from the failed call.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;

import java.util.ArrayList;

public class AssessTestGroupListEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {

        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }

    /**
     * The list passes to the OnDone base as given; this constructor neither checks it for null nor
     * copies it, so duplicates or an empty list reach handlers unchanged.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<AssessTestGroupDetailModel>> {

        public OnLoadingFinished(ArrayList<AssessTestGroupDetailModel> item) {
            super(item);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {

        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
