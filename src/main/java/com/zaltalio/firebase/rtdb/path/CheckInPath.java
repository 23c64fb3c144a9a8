/*
 * Holds string constants for database paths: catalogue lists under the "estu_hl/" prefix, the user
 * check-in nodes and the users root, plus two key names.
 */
package com.zaltalio.firebase.rtdb.path;

public class CheckInPath {
    public static final String BASE_EST_PATH = "estu_hl/";
    /**
     * Each list path is its prefix joined with a child name, so EXAM_LIST_PATH is "estu_hl/exams/"
     * and ends with a slash before any appended key.
     */
    public static final String EXAM_LIST_PATH = BASE_EST_PATH + "exams/";
    public static final String STUDY_LEVEL_LIST_PATH = BASE_EST_PATH + "study_levels/";
    public static final String SUBJECT_LIST_PATH = BASE_EST_PATH + "subjects/";
    public static final String TOPIC_LIST_PATH = BASE_EST_PATH + "topics/";
    public static final String USER_CHECK_IN_PATH = "check_in/";
    public static final String USER_CURRENT_CHECK_IN_PATH = USER_CHECK_IN_PATH + "current_check_in/";
    public static final String BASE_USER_PATH = "users/";
    public static final String EXAM_ID = "exam_id";
    public static final String SUBJECT_ID = "subject_id";
}
