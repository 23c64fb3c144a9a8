/*
 * Defines per-stage events for a question-pack group detail request as static nested classes:
 * OnLoadingStart wraps the RequestModel, OnLoadingError wraps the NetworkErrorModel, and
 * OnLoadingFinished wraps one QuestionPackGroupDetailModel. Being static, each can be created
 * without an outer instance, and every constructor simply forwards its argument to the generic
 * parent.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.QuestionPackGroupDetailModel;

/**------------------------------------
 * All Events For QuestionPackGroupDetails
 -------------------------------------*/
public class LoadQuestionPackGroupDetailsEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<QuestionPackGroupDetailModel> {
        public OnLoadingFinished(QuestionPackGroupDetailModel baseModel) {
            super(baseModel);
        }
    }
}
