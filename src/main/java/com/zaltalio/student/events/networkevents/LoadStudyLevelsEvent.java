/*
 * Start, error and finish events for loading study levels. OnLoadingFinished holds an
 * ArrayList<StudyLevel>, the same payload type as LoadStudyLevelsForUserEvent, so the outer class,
 * not the payload, separates the two calls; the start and error events wrap a RequestModel and a
 * NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.StudyLevel;

import java.util.ArrayList;

/**
 * All Event For StudyLevels
 */
public class LoadStudyLevelsEvent extends BaseNetworkEvent {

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
