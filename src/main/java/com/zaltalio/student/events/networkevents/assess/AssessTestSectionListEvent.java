/*
 * Event types for loading the sections of an assessment test. The start event carries the outgoing
 * RequestModel, the finished event carries an ArrayList of AssessTestSectionModel, and the error
 * event carries a NetworkErrorModel describing the failure; each constructor only calls its base.
 */
package com.zaltalio.student.events.networkevents.assess;

import com.zaltalio.common.events.networkevents.BaseNetworkEvent;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.student.models.assess.AssessTestSectionModel;

import java.util.ArrayList;

public class AssessTestSectionListEvent extends BaseNetworkEvent {
    
    public static class OnLoadingStart extends OnStart<RequestModel> {
        
        public OnLoadingStart(RequestModel params) {
            super(params);
        }
    }
    
    /**
     * Fixes the OnDone type argument to a list of sections, so handlers receive the typed list
     * without casting.
     */
    public static class OnLoadingFinished extends OnDone<ArrayList<AssessTestSectionModel>> {
        
        public OnLoadingFinished(ArrayList<AssessTestSectionModel> item) {
            super(item);
        }
    }
    
    public static class OnLoadingError extends OnLoadingFailed {
        
        public OnLoadingError(NetworkErrorModel error) {
            super(error);
        }
    }
}
