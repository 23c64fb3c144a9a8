/*
 * Start, error and finish events for fetching all videos of a section; the payload type,
 * VideoSectionListResponse, is the same one VideoSectionListEvent uses, so only the outer class
 * tells the two results apart.
 */
package com.zaltalio.student.events.networkevents.video;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.video.VideoSectionListResponse;

public class VideoSectionAllVideoListEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }

    /**
     * Being nested here makes this type differ from VideoSectionListEvent.OnLoadingFinished, even
     * though both have the same constructor.
     */
    public static class OnLoadingFinished extends OnDone<VideoSectionListResponse> {
        public OnLoadingFinished(VideoSectionListResponse responseModel) {
            super(responseModel);
        }
    }

}
