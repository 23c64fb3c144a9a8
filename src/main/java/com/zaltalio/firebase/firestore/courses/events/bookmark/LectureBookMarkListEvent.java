package com.zaltalio.firebase.firestore.courses.events.bookmark;

import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;

import java.util.ArrayList;

/**
 * The type Lecture book mark list event.
 */
public class LectureBookMarkListEvent {

    /**
     * The ArrayList is shared by reference with subscribers, not copied.
     * getHlPlayerBookMarkModelList returns this same field despite the different name.
     */
    public ArrayList<HLPlayerBookMarkModel> bookmarkModels;

    /**
     * Instantiates a new Lecture book mark list event.
     *
     * @param bookMarkModels the book mark models
     */
    public LectureBookMarkListEvent(ArrayList<HLPlayerBookMarkModel> bookMarkModels) {
        this.bookmarkModels = bookMarkModels;
    }

    /**
     * Gets hl player book mark model list.
     *
     * @return the hl player book mark model list
     */
    public ArrayList<HLPlayerBookMarkModel> getHlPlayerBookMarkModelList() {
        return bookmarkModels;
    }
}
