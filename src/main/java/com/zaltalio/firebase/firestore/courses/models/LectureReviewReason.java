package com.zaltalio.firebase.firestore.courses.models;

/**
 * One reason a student can pick when rating a lecture, read from the lecture review reasons
 * collection. rating is the star value the reason belongs to.
 */
public class LectureReviewReason {
    public int id;
    public int rating;
    public String reason;

    public LectureReviewReason() {
    }

    public int getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public String getReason() {
        return reason;
    }
}
