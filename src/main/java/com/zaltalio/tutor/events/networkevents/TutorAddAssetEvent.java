/*
 * Groups the start, error and finished events for adding a tutor asset, and each constructor
 * passes its payload to the superclass. The finished event carries a single TutorAssetModel, the
 * same type getTutorAddAsset returns, while the start event carries the RequestModel that was
 * sent.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.TutorAssetModel;

public class TutorAddAssetEvent extends BaseNetworkEvent {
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

    public static class OnLoadingFinished extends OnDone<TutorAssetModel> {
        public OnLoadingFinished(TutorAssetModel tutorAssetModel) {
            super(tutorAssetModel);
        }
    }

}
