/*
 * Builds paths under users/<id>; the static method UserPath shares the class name. For id u1 and
 * lecture 7 the interaction document is users/u1/lecture_interactions/7.
 */
package com.zaltalio.firebase.firestore.path;

public class UserPath extends BasePath {

    public static String UserPath(String id) {
        return "users" + PATH_SEP + id;
    }

    public static String BaseLectureCollecPathForUser(String id) {
        return UserPath(id) + PATH_SEP + "lecture_interactions";
    }

    public static String LectureDocPathForUser(String id, String lectureId) {
        return BaseLectureCollecPathForUser(id) + PATH_SEP + lectureId;
    }

    public static String LiveBookMarkCollectionPath(String id) {
        return UserPath(id) + PATH_SEP + "bookmarks";
    }

}
