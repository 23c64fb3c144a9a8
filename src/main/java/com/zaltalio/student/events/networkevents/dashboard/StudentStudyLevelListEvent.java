/*
 * Three nested event types cover one study-level list request: the start event holds the
 * RequestModel, the finish event holds an ArrayList of StudyLevel, and the error event holds a
 * NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.dashboard;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.StudyLevel;

import java.util.ArrayList;

public class StudentStudyLevelListEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * The list type is fixed to ArrayList in the generic argument, so callers cannot pass any other
   * List implementation.
   */
  public static class OnLoadingFinished extends OnDone<ArrayList<StudyLevel>> {
    public OnLoadingFinished(ArrayList<StudyLevel> content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
