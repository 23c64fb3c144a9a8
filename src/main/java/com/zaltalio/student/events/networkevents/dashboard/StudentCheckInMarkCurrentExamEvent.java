/*
 * Three nested event types cover one request that marks the current exam: the start event holds
 * the RequestModel, the finish event holds an ExamModel, and the error event holds a
 * NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.dashboard;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.ExamModel;

public class StudentCheckInMarkCurrentExamEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * The finish event holds a single ExamModel, unlike the list-based dashboard events in this
   * package.
   */
  public static class OnLoadingFinished extends OnDone<ExamModel> {
    public OnLoadingFinished(ExamModel content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
