/*
 * Builds course Firestore paths; for course 12 and lecture 3 the lecture path is
 * courses/12/lectures/3 and the comments path appends /comments.
 */
package com.zaltalio.firebase.firestore.path;

public class CoursePath extends BasePath {

    public static String getLectureCommentsPath(int courseId, int lectureId) {
        return getLecturePathForCourse(courseId, lectureId) + PATH_SEP + "comments";
    }

    public static String getLecturePathForCourse(int courseId, int lectureId) {
        return "courses" + PATH_SEP + courseId + PATH_SEP + "lectures" + PATH_SEP + lectureId;
    }

    public static String getLectureReviewReasonsPath() {
        return "lecture_review_reasons";
    }
}
