/*
 * Defines two sets of start, finished and error event types, one for loading and one for updating,
 * both carrying a RequestModel on start, a ResponseHomeList on success and a NetworkErrorModel on
 * failure.
 */
package com.zaltalio.student.events.networkevents.home;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.dashboard.ResponseHomeList;

public class GetHomeListEventV2 extends BaseNetworkEvent {
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel model) {
            super(model);
        }
    }
    /**
     * The finished event carries a single ResponseHomeList rather than the ArrayList used by
     * GetHomeListEvent.
     */
    public static class OnLoadingFinished extends OnDone<ResponseHomeList> {
        public OnLoadingFinished(ResponseHomeList model) {
            super(model);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }

    /**
     * Its payload types match the loading set, so only the class tells an update apart from a
     * load.
     */
    public static class OnUpdateStart extends OnStart<RequestModel> {
        public OnUpdateStart(RequestModel model) {
            super(model);
        }
    }
    /**
     * Same ResponseHomeList payload as OnLoadingFinished, kept as its own class so the update case
     * can be handled separately.
     */
    public static class OnUpdateFinished extends OnDone<ResponseHomeList> {
        public OnUpdateFinished(ResponseHomeList model) {
            super(model);
        }
    }

    /**
     * Extends OnLoadingFailed like OnLoadingError, so both failure types share that superclass and
     * differ only by class.
     */
    public static class OnUpdateError extends OnLoadingFailed {
        public OnUpdateError(NetworkErrorModel networkErrorModel) {
            super(networkErrorModel);
        }
    }
}
