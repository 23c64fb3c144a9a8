/*
 * Holds the start, error and finish events of the StudentEditProfileEvent request. None of the
 * nested classes adds state; each hands its single argument to its BaseNetworkEvent base type.
 */
package com.zaltalio.student.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.Student;

public class StudentEditProfileEvent extends BaseNetworkEvent {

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

    /**
     * The result is typed as Student, so a subscriber receives the profile as a Student object.
     */
    public static class OnLoadingFinished extends OnDone<Student> {
        public OnLoadingFinished(Student baseModel) {
            super(baseModel);
        }
    }
}
