/*
 * Three nested event types cover one coupon-validation call: one holds the outgoing RequestModel,
 * one holds the ValidateCouponResponseModel result, and one holds the NetworkErrorModel failure.
 */
package com.zaltalio.student.events.networkevents.common;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.common.ValidateCouponResponseModel;

public class StudentVerifyCouponEvent extends BaseNetworkEvent {
  public static class OnLoadingStart extends OnStart<RequestModel> {
    public OnLoadingStart(RequestModel networkRequest) {
      super(networkRequest);
    }
  }

  /**
   * The same nested names recur in each event class, so callers need the outer name, such as
   * StudentVerifyCouponEvent.OnLoadingFinished, to avoid clashes.
   */
  public static class OnLoadingFinished extends OnDone<ValidateCouponResponseModel> {
    public OnLoadingFinished(ValidateCouponResponseModel content) {
      super(content);
    }
  }

  public static class OnLoadingError extends OnLoadingFailed {
    public OnLoadingError(NetworkErrorModel error) {
      super(error);
    }
  }
}
