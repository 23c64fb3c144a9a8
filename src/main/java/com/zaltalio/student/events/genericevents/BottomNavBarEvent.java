/*
 * Event object carrying one int action code; the class defines codes 0, 1, 2 and 4, and the
 * constructor stores any int without checking.
 */
package com.zaltalio.student.events.genericevents;

public class BottomNavBarEvent {

    public static final int ACTION_BOTTOM_TAB_RESELECTED = 0;
    public static final int ACTION_FILTER_CLICKED = 1;
    public static final int ACTION_COURSE_EXAM_CLICKED = 2;

    public int action;
    public static final int ACTION_SELECT_EXAM = 4;

    public BottomNavBarEvent(int action){
        this.action = action;
    }


    public int getAction() {
        return action;
    }
}
