/*
 * Three nested event types cover one request's start, error and finish, and each only forwards its
 * constructor argument to the corresponding BaseNetworkEvent parent.
 */
package com.zaltalio.student.events.networkevents.signinup;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.Student;

public class StudentSignUpVerifyEvent extends BaseNetworkEvent {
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
     * The Student payload matches StudentSignInVerifyEvent's, so handlers must rely on the
     * enclosing class to tell them apart.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<Student> {
        public OnLoadingFinished(Student response) {
            super(response);
        }
    }
}
