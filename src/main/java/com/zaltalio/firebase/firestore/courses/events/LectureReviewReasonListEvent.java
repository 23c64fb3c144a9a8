package com.zaltalio.firebase.firestore.courses.events;

import com.zaltalio.firebase.firestore.courses.models.LectureReviewReason;

import java.util.List;

/**
 * The type Lecture review reason list event.
 */
public class LectureReviewReasonListEvent {

    /**
     * The list is stored by reference, not copied. Later changes by the poster are visible to
     * subscribers, and null or empty lists pass through.
     */
    public List<LectureReviewReason> lectureReviewReasons;

    /**
     * Instantiates a new Lecture review reason list event.
     *
     * @param lectureReviewReasons the lecture review reasons
     */
    public LectureReviewReasonListEvent(List<LectureReviewReason> lectureReviewReasons) {
        this.lectureReviewReasons = lectureReviewReasons;
    }

    /**
     * Gets lecture review reasons.
     *
     * @return the lecture review reasons
     */
    public List<LectureReviewReason> getLectureReviewReasons() {
        return lectureReviewReasons;
    }
}
