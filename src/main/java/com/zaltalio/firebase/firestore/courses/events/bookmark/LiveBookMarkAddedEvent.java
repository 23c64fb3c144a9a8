package com.zaltalio.firebase.firestore.courses.events.bookmark;

import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;

/**
 * The type Live book mark added event.
 */
public class LiveBookMarkAddedEvent {

    /**
     * Wraps one bookmark model as given. getHlPlayerBookMarkModel returns this same instance, and
     * null is not rejected by the constructor.
     */
    public HLPlayerBookMarkModel bookmarkModel;

    /**
     * Instantiates a new Live book mark added event.
     *
     * @param bookMarkModel the book mark model
     */
    public LiveBookMarkAddedEvent(HLPlayerBookMarkModel bookMarkModel) {
        this.bookmarkModel = bookMarkModel;
    }

    /**
     * Gets hl player book mark model.
     *
     * @return the hl player book mark model
     */
    public HLPlayerBookMarkModel getHlPlayerBookMarkModel() {
        return bookmarkModel;
    }
}
