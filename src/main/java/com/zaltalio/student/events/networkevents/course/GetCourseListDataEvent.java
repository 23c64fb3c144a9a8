/*
 * Three nested event types cover one course-list request: the start event holds the RequestModel,
 * the finish event holds a CourseListResponseModel, and the error event holds a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.course.CourseListResponseModel;

public class GetCourseListDataEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  public static class OnLoadingFinished extends OnDone<CourseListResponseModel> {
    public OnLoadingFinished(CourseListResponseModel content) {
      super(content);
    }
  }

  /**
   * The error variant has no type argument because OnLoadingFailed takes only a NetworkErrorModel,
   * whatever the success type is.
   */
  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
