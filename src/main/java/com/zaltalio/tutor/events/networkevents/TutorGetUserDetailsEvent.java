/*
 * Groups the start, error and finished events for loading the tutor's profile details. The
 * finished event holds a Tutor, the type getTutorGetUserDetails returns, and each constructor only
 * forwards its payload to the superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.Tutor;

public class TutorGetUserDetailsEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    public static class OnLoadingFinished extends OnDone<Tutor> {
        public OnLoadingFinished(Tutor tutorModel) {
            super(tutorModel);
        }
    }
}
