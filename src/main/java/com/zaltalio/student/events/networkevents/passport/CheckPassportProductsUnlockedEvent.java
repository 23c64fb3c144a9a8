/*
 * Provides the start, finish and error events for one request whose result is a
 * PassportProductUnlockResponseModel.
 */
package com.zaltalio.student.events.networkevents.passport;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.passport.PassportProductUnlockResponseModel;

public class CheckPassportProductsUnlockedEvent extends BaseNetworkEvent {
    /**
     * OnStart, OnDone and OnLoadingFailed appear without the BaseNetworkEvent prefix because a
     * superclass's member types are inherited, so their simple names resolve inside this subclass.
     */
    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel requestModel) {
            super(requestModel);
        }
    }

    public static class OnLoadingFinished extends OnDone<PassportProductUnlockResponseModel> {
        public OnLoadingFinished(PassportProductUnlockResponseModel responseModel) {
            super(responseModel);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel errorModel) {
            super(errorModel);
        }
    }
}
