/*
 * Three event types for fetching exam filters, nested in a BaseNetworkEvent subclass:
 * OnLoadingStart with the RequestModel, OnLoadingError with the NetworkErrorModel, and
 * OnLoadingFinished with the ExamsFilterModel payload. The constructors are pure pass-throughs to
 * the generic parent stage classes.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.ExamsFilterModel;

public class GetExamFiltersEvent extends BaseNetworkEvent {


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

    public static class OnLoadingFinished extends OnDone<ExamsFilterModel> {
        public OnLoadingFinished(ExamsFilterModel baseModel) {
            super(baseModel);
        }
    }
}
