/*
 * Groups the start, error and finished events for deleting an asset, and each constructor only
 * forwards its payload to the superclass. A successful delete is reported with a TutorAssetModel,
 * the same type getDeleteASsetTag returns, not with a generic server response.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.TutorAssetModel;

public class TutorDeleteAssetEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<TutorAssetModel> {
        public OnLoadingFinished(TutorAssetModel tutorAssetModel) {
            super(tutorAssetModel);
        }
    }
}
