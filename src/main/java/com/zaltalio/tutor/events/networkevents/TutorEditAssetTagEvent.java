/*
 * Groups the start, error and finished events for editing an asset's tags, and each constructor
 * only forwards its payload to the superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class TutorEditAssetTagEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    /**
     * Success carries only a GenericServerResponse, matching getAssetEditTag, so no updated asset
     * model comes back.
     */
    public static class OnLoadingFinished extends OnDone<GenericServerResponse> {
        public OnLoadingFinished(GenericServerResponse genericServerResponse) {
            super(genericServerResponse);
        }
    }
}
