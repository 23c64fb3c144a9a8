/*
 * Three nested event types cover one lecture-list screen request: the start event holds the
 * RequestModel, the finish event holds a LectureListScreenResponse, and the error event holds a
 * NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.course.LectureListScreenResponse;

public class GetLectureListEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * Each constructor only forwards its argument to the inherited base, so no checking or copying
   * of the response happens here.
   */
  public static class OnLoadingFinished extends OnDone<LectureListScreenResponse> {
    public OnLoadingFinished(LectureListScreenResponse content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
