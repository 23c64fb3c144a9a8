/*
 * Carries one player-screen command over the event bus: an int action code plus an optional
 * payload.
 */
package com.zaltalio.student.hashliveplayer.events;

public class HLPLayerScreenActionEvent {

    public int action;

    /**
     * Codes run from 0 to 14 with no gaps, and neither constructor checks that an action falls in
     * this range.
     */
    public static final int ACTION_ENTER_FULL_SCREEN = 0;
    public static final int ACTION_EXIT_FULL_SCREEN = 1;
    public static final int ACTION_COMMENTS_ENABLED = 2;
    public static final int ACTION_COMMENTS_DISABLED = 3;
    public static final int ACTION_HIDE_KEYBOARD = 4;
    public static final int ACTION_SHOW_BOOKMARK_BUTTON = 5;
    public static final int ACTION_HIDE_BOOKMARK_BUTTON = 6;
    public static final int ACTION_ADD_BOOKMARK = 7;
    public static final int ACTION_ON_BOOKMARK_ADDED = 8;
    public static final int ACTION_UPDATE_BOOKMARK_COUNT = 9;
    public static final int ACTION_ON_BOOKMARK_LIST_FETCHED = 10;
    public static final int ACTION_SEEK_PLAYER = 11;
    public static final int ACTION_LAUNCH_NOTES_FEATURE = 12;
    public static final int ACTION_ON_BACK_PRESSED = 13;
    public static final int ACTION_HIDE_METADATA = 14;

    /**
     * The payload type depends on the action: the fragment posts a bookmark model with
     * ACTION_LAUNCH_NOTES_FEATURE and an Integer of seconds with ACTION_SEEK_PLAYER. It is null
     * when the one-argument constructor is used.
     */
    public Object value;

    public HLPLayerScreenActionEvent(int action) {
        this.action = action;
    }

    public HLPLayerScreenActionEvent(int action, Object object) {
        this.action = action;
        this.value = object;
    }

    public int getAction() {
        return action;
    }

    public Object getValue() {
        return value;
    }
}
