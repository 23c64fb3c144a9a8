/*
 * Events for loading a user's study levels: start with a RequestModel, error with a
 * NetworkErrorModel, and finish with an ArrayList<StudyLevel>. The payload matches
 * LoadStudyLevelsEvent exactly, so only the outer class type separates the two; each constructor
 * forwards its argument to super.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.StudyLevel;

import java.util.ArrayList;

public class LoadStudyLevelsForUserEvent extends BaseNetworkEvent {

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

    public static class OnLoadingFinished extends OnDone<ArrayList<StudyLevel>> {
        public OnLoadingFinished(ArrayList<StudyLevel> baseModel) {
            super(baseModel);
        }
    }
}
