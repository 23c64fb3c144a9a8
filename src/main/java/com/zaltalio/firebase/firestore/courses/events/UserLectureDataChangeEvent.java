package com.zaltalio.firebase.firestore.courses.events;

import com.zaltalio.firebase.firestore.courses.models.UserLectureDoc;

/**
 * The type User lecture data change event.
 */
public class UserLectureDataChangeEvent {

    /**
     * Carries the user's lecture document as given. No copy is made and null is not rejected, so
     * subscribers must handle it.
     */
    public UserLectureDoc userLectureDoc;

    /**
     * Instantiates a new User lecture data change event.
     *
     * @param userLectureDoc the user lecture doc
     */
    public UserLectureDataChangeEvent(UserLectureDoc userLectureDoc) {
        this.userLectureDoc = userLectureDoc;
    }

    /**
     * Gets user lecture doc.
     *
     * @return the user lecture doc
     */
    public UserLectureDoc getUserLectureDoc() {
        return userLectureDoc;
    }
}
