/*
 * Defines the start, finished and error events for OTP verification, matching
 * CommonNetworkService.verifyGenericOTP. A finished call yields OnLoadingFinished holding the
 * Student from the response body. A failed call yields OnLoadingError holding a NetworkErrorModel.
 */
package com.zaltalio.common.events.networkevents;

import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.Student;

public class VerifyGenericOTPEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends BaseNetworkEvent.OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) { super(request); }
    }

    public static class OnLoadingFinished extends OnDone<Student> {
        public OnLoadingFinished(Student student) { super(student); }
    }

    public static class OnLoadingError extends BaseNetworkEvent.OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) { super(errorModel); }
    }

}
