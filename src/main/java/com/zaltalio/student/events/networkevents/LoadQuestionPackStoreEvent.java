/*
 * Stage events for the question-pack store call. OnLoadingStart carries the RequestModel,
 * OnLoadingError the NetworkErrorModel, and OnLoadingFinished a single QuestionPackStoreModel. All
 * three are static nested classes whose constructors add nothing beyond passing the value to the
 * parent stage type.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.QuestionPackStoreModel;

/**
 * All Event for QuestionPack Store
 */
public class LoadQuestionPackStoreEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<QuestionPackStoreModel> {
        public OnLoadingFinished(QuestionPackStoreModel baseModel) {
            super(baseModel);
        }
    }
}
