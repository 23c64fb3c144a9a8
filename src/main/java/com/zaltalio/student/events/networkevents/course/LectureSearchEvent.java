/*
 * Three nested event types cover one lecture search call: the start event holds the RequestModel,
 * the finish event holds a LectureSearchResponse, and the error event holds a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.course.LectureSearchResponse;

public class LectureSearchEvent extends BaseNetworkEvent {
  /**
   * Holding the RequestModel in the start event lets the search request travel with the event
   * rather than being kept separately.
   */
  public static class OnLoadingStart extends OnStart<RequestModel>{
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  public static class OnLoadingFinished extends OnDone<LectureSearchResponse> {
    public OnLoadingFinished(LectureSearchResponse content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed{
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
