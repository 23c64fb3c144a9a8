// Stand-in for Segment's MoEngage integration (not served): the events reach no MoEngage service.
package com.segment.analytics.android.integrations.moengage;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

/**
 * An integration that takes Segment's calls and passes them nowhere, since Integration's own
 * methods do nothing.
 */
public class MoEngageIntegration extends Integration<Void> {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new MoEngageIntegration();
        }

        @Override
        public String key() {
            return "MoEngage";
        }
    };
}
