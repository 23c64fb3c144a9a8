/*
 * Defines the request lifecycle events for the tests inside one group: OnLoadingStart carries the
 * RequestModel, OnLoadingFinished the resulting ArrayList of AssessTestModel, and OnLoadingError
 * the NetworkErrorModel. Every constructor simply delegates to its base class.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestModel;

import java.util.ArrayList;

public class AssessTestGroupTestListEvent extends BaseNetworkEvent {
    
    public static class OnLoadingStart extends OnStart<RequestModel> {
        
        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }
    
    /**
     * Shares its payload type with AssessTestListEvent, but being a different class lets handlers
     * tell the two results apart by event type.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<AssessTestModel>> {
        
        public OnLoadingFinished(ArrayList<AssessTestModel> item) {
            super(item);
        }
    }
    
    public static class OnLoadingError extends OnLoadingFailed {
        
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
