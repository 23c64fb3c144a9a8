/*
 * Holds one shared InboxApp, StoreApp and CourseApp in static fields; constructing a RealTimeApps
 * creates whichever of them is still null, and the getters return those shared objects.
 */
package com.zaltalio.common.utils;

import com.zaltalio.firebase.firestore.courses.handler.CourseApp;
import com.zaltalio.firebase.firestore.store.handler.StoreApp;
import com.zaltalio.inbox.handlers.InboxApp;

public class RealTimeApps {

    public static InboxApp inboxApp;
    public static StoreApp storeApp;
    public static CourseApp courseApp;

    /**
     * Later constructions reuse the existing objects, so every instance sees the same three; until
     * the first construction the getters return null.
     */
    public RealTimeApps() {
        if (inboxApp == null)
            inboxApp = new InboxApp();

        if (storeApp == null)
            storeApp = new StoreApp();

        if (courseApp == null)
            courseApp = new CourseApp();
    }

    public InboxApp getInboxApp() {
        return inboxApp;
    }

    public StoreApp getStoreApp() {
        return storeApp;
    }

    public CourseApp getCourseApp() {
        return courseApp;
    }


}
