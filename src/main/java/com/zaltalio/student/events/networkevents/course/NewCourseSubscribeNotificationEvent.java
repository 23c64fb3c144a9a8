/*
 * Three nested event types cover the call that subscribes to new-course notifications: the start
 * event holds the RequestModel, the finish event holds a plain BaseModel, and the error event
 * holds a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;

public class NewCourseSubscribeNotificationEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * The result type is BaseModel, not a specific response model, so a handler gets only what
   * BaseModel exposes.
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
