/*
 * Shared separator and a fixed two-segment path for the path builders extending this class.
 */
package com.zaltalio.firebase.firestore.path;

public class BasePath {
    public static final String PATH_SEP = "/";
    public static final String LIVE_LECTURE_STATUS = "course_lecture_live_status" + PATH_SEP +
            "lecture_live_status";
}
