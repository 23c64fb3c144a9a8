/*
 * Three nested event types cover one call that saves the exam list for a study level: the start
 * event holds the RequestModel, the finish event holds an ArrayList of MyExamsSelectData, and the
 * error event holds a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.dashboard;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.dashboard.MyExamsSelectData;

import java.util.ArrayList;

public class StudentStudyLevelExamListSaveEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * The payload type matches StudentMyExamListEvent's finish event, so only the outer class name
   * shows whether the list came from a load or a save.
   */
  public static class OnLoadingFinished extends OnDone<ArrayList<MyExamsSelectData>> {
    public OnLoadingFinished(ArrayList<MyExamsSelectData> content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
