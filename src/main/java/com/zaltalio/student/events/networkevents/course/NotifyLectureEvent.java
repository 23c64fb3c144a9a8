/*
 * Three nested event types cover one lecture-notify call: the start event holds the RequestModel,
 * the finish event holds a VideoLectureModel, and the error event holds a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.course.VideoLectureModel;

public class NotifyLectureEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * GetLectureItemEvent finishes with the same VideoLectureModel type, so a handler must name this
   * outer class to pick the right event.
   */
  public static class OnLoadingFinished extends OnDone<VideoLectureModel> {
    public OnLoadingFinished(VideoLectureModel content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
