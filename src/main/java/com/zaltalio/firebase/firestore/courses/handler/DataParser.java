/*
 * Static helpers that turn Firestore snapshots and document changes into the app's model objects.
 * CourseApp calls them inside its listeners and success callbacks before posting events. Most rely
 * on Firestore's own mapper; one helper goes through Gson instead. Only the comment-list and
 * review-reason parsers catch mapping errors.
 */
package com.zaltalio.firebase.firestore.courses.handler;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.zaltalio.firebase.firestore.courses.models.LectureDoc;
import com.zaltalio.firebase.firestore.courses.models.LectureReviewReason;
import com.zaltalio.firebase.firestore.courses.models.UserLectureDoc;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.comments.HLPlayerCommentsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataParser {

    public static LectureDoc parseLecture(DocumentSnapshot lecturesnapshot) {

        // toObject returns null for a snapshot of a missing document, which is why CourseApp
        // checks exists() first.
        return lecturesnapshot.toObject(LectureDoc.class);

    }

    public static List<HLPlayerCommentsModel> parseComments(QuerySnapshot snapshot) {
        try {
            // Any mapping exception yields an empty list, so callers cannot tell a failed parse
            // from a page with no comments.
            return snapshot.toObjects(HLPlayerCommentsModel.class);

        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Converts the document's field map into a Gson JSON tree and binds that to tClass, so Gson's
     * field naming applies instead of Firestore's mapper.
     */
    public static <T> T getParsedDataFromGson(DocumentSnapshot snapshot, Class<T> tClass) {
        HashMap<String, Object> dataMap = (HashMap<String, Object>) snapshot.getData();
        Gson parser = new Gson();
        return parser.fromJson(parser.toJsonTree(dataMap), tClass);
    }

    public static HLPlayerCommentsModel parseComment(DocumentChange documentChange) {

        return documentChange.getDocument().toObject(HLPlayerCommentsModel.class);
    }

    public static List<LectureReviewReason> parseLectureReviewReasons(QuerySnapshot queryDocumentSnapshots) {

        try {

            return queryDocumentSnapshots.toObjects(LectureReviewReason.class);

        } catch (Exception e) {

            return new ArrayList<>();
        }

    }

    /**
     * Unlike parseComments, nothing is caught here, so a document that fails to map throws out of
     * the calling success listener. When parsing succeeds, the list keeps the query's order.
     */
    public static ArrayList<HLPlayerBookMarkModel> parseBookMarks(QuerySnapshot queryDocumentSnapshots) {

        ArrayList<HLPlayerBookMarkModel> bookMarkList = new ArrayList<>();

        for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots.getDocuments()) {
            bookMarkList.add(documentSnapshot.toObject(HLPlayerBookMarkModel.class));
        }

        return bookMarkList;
    }

    public static UserLectureDoc parseUserLecture(DocumentChange documentChange) {

        return documentChange.getDocument().toObject(UserLectureDoc.class);


    }

    public static HLPlayerBookMarkModel parseBookMark(DocumentChange documentChange) {
        return documentChange.getDocument().toObject(HLPlayerBookMarkModel.class);
    }
}
