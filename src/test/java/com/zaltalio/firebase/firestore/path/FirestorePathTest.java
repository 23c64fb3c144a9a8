package com.zaltalio.firebase.firestore.path;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Firestore paths. Firestore only accepts a document path with an even number of segments and a
 * collection path with an odd number, so each builder must keep that parity for the reference
 * type the app opens it with.
 */
public class FirestorePathTest {

    private static int segments(String path) {
        return path.split(BasePath.PATH_SEP, -1).length;
    }

    private static void assertDocument(String expected, String path) {
        assertEquals(expected, path);
        assertEquals("document path needs an even segment count: " + path, 0, segments(path) % 2);
    }

    private static void assertCollection(String expected, String path) {
        assertEquals(expected, path);
        assertEquals("collection path needs an odd segment count: " + path, 1, segments(path) % 2);
    }

    @Test
    public void lectureDocumentAndItsCommentsCollection() {
        assertDocument("courses/12/lectures/7", CoursePath.getLecturePathForCourse(12, 7));
        assertCollection("courses/12/lectures/7/comments", CoursePath.getLectureCommentsPath(12, 7));
    }

    @Test
    public void userLectureInteractionsAndBookmarks() {
        assertCollection("users/u1/lecture_interactions", UserPath.BaseLectureCollecPathForUser("u1"));
        assertDocument("users/u1/lecture_interactions/L9", UserPath.LectureDocPathForUser("u1", "L9"));
        assertCollection("users/u1/bookmarks", UserPath.LiveBookMarkCollectionPath("u1"));
    }

    @Test
    public void storeDocumentPerStudyLevel() {
        assertDocument("store/3", StorePath.getStoreUpdatePathForStudyLevel("3"));
    }
}
