package com.zaltalio.firebase.firestore.courses.events;

import com.zaltalio.firebase.firestore.courses.models.LectureDoc;

/**
 * The type Lecture data change event.
 */
public class LectureDataChangeEvent {

    /**
     * Carries a lecture document to subscribers. The reference is stored as given, so null passes
     * through unchanged.
     */
    public LectureDoc lectureDoc;

    /**
     * Instantiates a new Lecture data change event.
     *
     * @param lectureDoc the lecture doc
     */
    public LectureDataChangeEvent(LectureDoc lectureDoc) {
        this.lectureDoc = lectureDoc;
    }

    /**
     * Gets lecture doc.
     *
     * @return the lecture doc
     */
    public LectureDoc getLectureDoc() {
        return lectureDoc;
    }
}
