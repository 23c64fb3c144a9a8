/*
 * Nests the start, error and finished events for one request; the outer class has no members
 * besides these three types.
 */
package com.zaltalio.student.events.networkevents.signinup;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.StudyLevel;

import java.util.ArrayList;

public class StudentProfileUpdateEvent extends BaseNetworkEvent {
    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    /**
     * The response type is the concrete ArrayList<StudyLevel>, identical to
     * StudentSignupStudyLevelListEvent's, so only the enclosing class tells the two apart.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<ArrayList<StudyLevel>> {
        public OnLoadingFinished(ArrayList<StudyLevel> response) {
            super(response);
        }
    }
}
