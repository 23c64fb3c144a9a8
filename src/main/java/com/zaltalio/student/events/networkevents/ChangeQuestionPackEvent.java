/*
 * Bundles the three events for a question-pack change call as nested subclasses of
 * BaseNetworkEvent's stage types: OnLoadingStart carries a RequestModel, OnLoadingError a
 * NetworkErrorModel, and OnLoadingFinished a ChangeQuestionPackModel. Every constructor only hands
 * its argument to the parent constructor, adding no fields or checks.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.mypacks.ChangeQuestionPackModel;

public class ChangeQuestionPackEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ChangeQuestionPackModel> {
        public OnLoadingFinished(ChangeQuestionPackModel baseModel) {
            super(baseModel);
        }
    }
}
