/*
 * Start, error and finish events for the question-pack group list, as static nested subclasses of
 * BaseNetworkEvent's stage classes. The finish event takes an ArrayList<QuestionPackGroupModel>,
 * while the other two take a RequestModel and a NetworkErrorModel. Here the nested class type is
 * what distinguishes one stage from another, and each constructor only calls super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.QuestionPackGroupModel;

import java.util.ArrayList;

/**------------------------------------
 * All Event For PRactice QuestionPack
 -------------------------------------*/
public class LoadQuestionPackGroupListEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ArrayList<QuestionPackGroupModel>> {
        public OnLoadingFinished(ArrayList<QuestionPackGroupModel> baseModel) {
            super(baseModel);
        }
    }
}
