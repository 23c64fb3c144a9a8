/*
 * Event object carrying a single fragment tag string, stored as given, null included.
 */
package com.zaltalio.student.events.genericevents;

public class CheckInBottomBarDisplayEvent {

    public String fragmentTag = null;

    public CheckInBottomBarDisplayEvent(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }
}
