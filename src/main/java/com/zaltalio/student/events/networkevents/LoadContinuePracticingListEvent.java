/*
 * Stage events for loading the continue-practicing list. The finished event carries an ArrayList
 * of QuestionPackModel, so subscribers get the full list at once; the start and error events carry
 * a RequestModel and a NetworkErrorModel. Each nested class only forwards its constructor argument
 * to the BaseNetworkEvent stage type it extends.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.QuestionPackModel;

import java.util.ArrayList;

public class LoadContinuePracticingListEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ArrayList<QuestionPackModel>> {
        public OnLoadingFinished(ArrayList<QuestionPackModel> baseModel) {
            super(baseModel);
        }
    }
}
