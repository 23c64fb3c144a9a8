/*
 * Defines the start, finished and error event types for a request that yields an
 * EReaderBookComponentPdfLink, each built from one model object.
 */
package com.zaltalio.student.events.networkevents.ereader;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.ereader.EReaderBookComponentPdfLink;

public class EReaderBookComponentPdfLinkEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }

    /**
     * The type argument to OnDone binds this finished event to EReaderBookComponentPdfLink, so its
     * constructor accepts nothing else.
     */
    public static class OnLoadingFinished extends OnDone<EReaderBookComponentPdfLink> {
        public OnLoadingFinished(EReaderBookComponentPdfLink model) {
            super(model);
        }
    }

    /**
     * Extends OnLoadingFailed, not OnDone, and takes the NetworkErrorModel in place of a result.
     */
    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
