/*
 * Three nested event types cover one single-lecture request: the start event holds the
 * RequestModel, the finish event holds a VideoLectureModel, and the error event holds a
 * NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.course.VideoLectureModel;

public class GetLectureItemEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * NotifyLectureEvent finishes with the same VideoLectureModel type, so the outer class name is
   * the only way to tell these two finish events apart.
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
