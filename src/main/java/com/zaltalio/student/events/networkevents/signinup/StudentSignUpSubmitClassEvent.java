/*
 * Nests three event classes for one request, holding a RequestModel at start, a NetworkErrorModel
 * on error and the response on finish. Each constructor passes its argument to its parent
 * unchanged.
 */
package com.zaltalio.student.events.networkevents.signinup;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.Student;

public class StudentSignUpSubmitClassEvent extends BaseNetworkEvent {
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
     * The finished event carries a Student, the same payload type as the sign-in and sign-up
     * verify events.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<Student> {
        public OnLoadingFinished(Student response) {
            super(response);
        }
    }
}
