/*
 * Defines the start, error and finished events for one request. The start event holds a
 * RequestModel, the error event a NetworkErrorModel, and the finished event the response data,
 * each forwarded to its parent constructor.
 */
package com.zaltalio.student.events.networkevents.signinup;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.signupin.StudentSignInUpResponseData;

public class StudentSignInUpEvent extends BaseNetworkEvent {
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
     * Shares StudentSignInUpResponseData with StudentSignInUpQuickInitiateOtpEvent, so the
     * enclosing class is what separates the two finished events.
     */
    public static class OnLoadingFinished extends BaseNetworkEvent.OnDone<StudentSignInUpResponseData> {
        public OnLoadingFinished(StudentSignInUpResponseData response) {
            super(response);
        }
    }
}
