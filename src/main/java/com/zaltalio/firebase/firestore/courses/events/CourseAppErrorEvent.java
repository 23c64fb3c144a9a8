package com.zaltalio.firebase.firestore.courses.events;

/**
 * The type Course app error event.
 */
public class CourseAppErrorEvent {

    public int errorId;

    /**
     * Values expected in errorId. The constructor accepts any int and does not check it against
     * these constants.
     */
    public static final int FETCH_LECTURE_DATA_ERROR = 1;
    public static final int COMMENT_INSERT_ERROR = 2;
    public static final int BOOKMARK_INSERT_ERROR = 3;

    /**
     * Instantiates a new Course app error event.
     *
     * @param errorId the error id
     */
    public CourseAppErrorEvent(int errorId) {
        this.errorId = errorId;
    }

    /**
     * Gets error id.
     *
     * @return the error id
     */
    public int getErrorId() {
        return errorId;
    }
}
