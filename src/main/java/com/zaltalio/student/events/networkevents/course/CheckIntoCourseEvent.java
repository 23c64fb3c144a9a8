/*
 * Three event types cover the course check-in call: start with its RequestModel, finish with a
 * CourseCheckinResponse, or error with a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.course.CourseCheckinResponse;

public class CheckIntoCourseEvent extends BaseNetworkEvent{
  public static class OnLoadingStart extends  OnStart<RequestModel>{
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * The result type comes from OnDone's type argument, so changing the response model means
   * changing both the generic argument and the constructor parameter.
   */
  public static class OnLoadingFinished extends OnDone<CourseCheckinResponse> {
    public OnLoadingFinished(CourseCheckinResponse response) {
      super(response);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
