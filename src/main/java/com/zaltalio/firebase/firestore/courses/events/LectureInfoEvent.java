package com.zaltalio.firebase.firestore.courses.events;

import com.zaltalio.firebase.firestore.courses.models.LectureDoc;

/**
 * The type Lecture info event.
 */
public class LectureInfoEvent {

    /**
     * Holds the lecture document as given, with no copy or null check. Subscribers see the same
     * instance.
     */
    public LectureDoc lectureDoc;

    /**
     * Instantiates a new Lecture info event.
     *
     * @param lectureDoc the lecture doc
     */
    public LectureInfoEvent(LectureDoc lectureDoc) {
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
