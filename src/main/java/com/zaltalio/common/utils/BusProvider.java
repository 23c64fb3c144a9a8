/*
 * Exposes the process-wide default EventBus so all callers share one bus.
 */
package com.zaltalio.common.utils;

import org.greenrobot.eventbus.EventBus;

public class BusProvider {

    public static final EventBus eventBus = EventBus.getDefault();

    public static EventBus getInstance() {
        return eventBus;
    }
}
