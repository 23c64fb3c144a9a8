/*
 * Events for the plain test-list request: a start event holding the request parameters, a finished
 * event holding an ArrayList of AssessTestModel, and an error event holding a NetworkErrorModel.
 * The classes hold no state or logic beyond what their bases keep.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestModel;

import java.util.ArrayList;

public class AssessTestListEvent extends BaseNetworkEvent {
    
    public static class OnLoadingStart extends OnStart<RequestModel> {
        
        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }
    
    /**
     * Same generic payload as AssessTestGroupTestListEvent's finished event; only the enclosing
     * class distinguishes which request produced it.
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
