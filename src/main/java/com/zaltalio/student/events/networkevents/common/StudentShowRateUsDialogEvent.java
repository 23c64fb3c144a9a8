/*
 * Three nested event types describe one network call that checks whether to show a rate-us dialog:
 * a start event holding the RequestModel, a finish event holding the
 * ReviewCheckAttemptResponseDao, and an error event holding a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.common;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.responsedao.ReviewCheckAttemptResponseDao;

public class StudentShowRateUsDialogEvent extends BaseNetworkEvent {
  /**
   * OnStart, OnDone and OnLoadingFailed are used unqualified and without imports, so they are
   * member types inherited from BaseNetworkEvent.
   */
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  public static class OnLoadingFinished extends OnDone<ReviewCheckAttemptResponseDao> {
    public OnLoadingFinished(ReviewCheckAttemptResponseDao content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
