/*
 * Builds store/<studyLevelId>, the two-segment document path that StoreApp fetches and compares.
 */
package com.zaltalio.firebase.firestore.path;

public class StorePath extends BasePath {

    public static String getStoreUpdatePathForStudyLevel(String studyLevelId) {
        return "store" + PATH_SEP + studyLevelId;
    }
}
