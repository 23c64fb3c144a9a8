/*
 * Groups the start, error and finished events for loading the tutor's asset list, and each
 * constructor only forwards its argument to the superclass.
 */
package com.zaltalio.tutor.events.networkevents;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.tutor.models.TutorAssetModel;

import java.util.ArrayList;

public class TutorGetAssetListEvent extends BaseNetworkEvent {

    public static class OnLoadingStart extends OnStart<RequestModel> {
        public OnLoadingStart(RequestModel request) {
            super(request);
        }
    }

    public static class OnLoadingError extends OnLoadingFailed {
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }

    /**
     * Success carries the whole ArrayList of TutorAssetModel, the same list type getTutorAssetList
     * returns for one requested page.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<TutorAssetModel>> {
        public OnLoadingFinished(ArrayList<TutorAssetModel> tutorModel) {
            super(tutorModel);
        }
    }
}
