/*
 * Wraps the section-group list request in three event types: OnLoadingStart with the RequestModel,
 * OnLoadingFinished with an ArrayList of AssessTestGroupModel, and OnLoadingError with a
 * NetworkErrorModel. Note the result type is AssessTestGroupModel, not the
 * AssessTestGroupDetailModel used by the other group events.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestGroupModel;

import java.util.ArrayList;

public class AssessTestSectionGroupListEvent extends BaseNetworkEvent {
    
    public static class OnLoadingStart extends OnStart<RequestModel> {
        
        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }
    
    /**
     * The list reaches OnDone exactly as given; no null check or copy happens in this constructor.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<AssessTestGroupModel>> {
        
        public OnLoadingFinished(ArrayList<AssessTestGroupModel> item) {
            super(item);
        }
    }
    
    public static class OnLoadingError extends OnLoadingFailed {
        
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
