/*
 * Three nested event types cover one request for a live course's recommended packs: the start
 * event holds the RequestModel, the finish event holds an HLCourseRecommendedPacksModel from the
 * live-player package, and the error event holds a NetworkErrorModel.
 */
package com.zaltalio.student.events.networkevents.course;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.hashliveplayer.packsnotes.HLCourseRecommendedPacksModel;

public class GetLiveCourseRecommendedPacksEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * This is the only event class here whose result model lives outside the student models
   * packages.
   */
  public static class OnLoadingFinished extends OnDone<HLCourseRecommendedPacksModel> {
    public OnLoadingFinished(HLCourseRecommendedPacksModel content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }

}
