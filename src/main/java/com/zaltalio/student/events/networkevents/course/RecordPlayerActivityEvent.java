/*
 * Three nested event types cover one call that records player activity: the start event holds the
 * RequestModel, the finish event holds a BaseModel, and the error event holds a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class RecordPlayerActivityEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * The finish event takes a generic BaseModel, as NewCourseSubscribeNotificationEvent does, and
   * carries no typed result data.
   */
  public static class OnLoadingFinished extends OnDone<BaseModel> {
    public OnLoadingFinished(BaseModel content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
