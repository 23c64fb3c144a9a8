/*
 * Groups the start, error and finished events for social sign-in. The finished event carries a
 * Tutor, the same type getTutorSocialAuth returns, and each constructor only hands its payload to
 * the superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.Tutor;

public class TutorSocialAuthEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel>{
        public OnLoadingStart(RequestModel requestModel){
            super(requestModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed{
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    public static class OnLoadingFinished extends OnDone<Tutor>{
        public OnLoadingFinished(Tutor sTutor){
            super(sTutor);
        }
    }
}
