/*
 * Groups the start, error and finished events for one request. The outer class declares nothing
 * else, and each nested constructor forwards its single value to the matching BaseNetworkEvent
 * parent.
 */
package com.zaltalio.student.events.networkevents.signinup;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.Student;

public class StudentSignInVerifyEvent extends BaseNetworkEvent {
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
     * Completion carries a Student, the same payload as StudentSignUpVerifyEvent and
     * StudentSignUpSubmitClassEvent.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<Student> {
        public OnLoadingFinished(Student response) {
            super(response);
        }
    }
}
