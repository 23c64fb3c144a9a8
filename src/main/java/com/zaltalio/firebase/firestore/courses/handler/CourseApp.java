/*
 * Reads and writes one lecture's Firestore data: the lecture document, its comments, the user's
 * bookmarks and notes, the user's per-lecture documents and the review reasons. Each access goes
 * through a getter that caches one reference per kind and rebuilds it only when the requested path
 * changes. One-off reads use get(), and live updates use snapshot listeners whose handles are kept
 * in fields until the matching remove call. Results are turned into model objects by DataParser,
 * wrapped in event objects and posted to the BusProvider bus through mainHandler. Write failures
 * are reported as CourseAppErrorEvent codes.
 */
package com.zaltalio.firebase.firestore.courses.handler;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.firebase.firestore.courses.events.CourseAppErrorEvent;
import com.zaltalio.firebase.firestore.courses.events.LectureDataChangeEvent;
import com.zaltalio.firebase.firestore.courses.events.LectureInfoEvent;
import com.zaltalio.firebase.firestore.courses.events.LectureReviewReasonListEvent;
import com.zaltalio.firebase.firestore.courses.events.UserLectureDataChangeEvent;
import com.zaltalio.firebase.firestore.courses.events.bookmark.LectureBookMarkListEvent;
import com.zaltalio.firebase.firestore.courses.events.bookmark.LiveBookMarkAddedEvent;
import com.zaltalio.firebase.firestore.courses.events.comment.CommentAddedEvent;
import com.zaltalio.firebase.firestore.courses.events.comment.CommentListEvent;
import com.zaltalio.firebase.firestore.courses.events.comment.CommentUpdatedEvent;
import com.zaltalio.firebase.firestore.courses.models.LectureDoc;
import com.zaltalio.firebase.firestore.courses.models.LectureReviewReason;
import com.zaltalio.firebase.firestore.courses.models.UserLectureDoc;
import com.zaltalio.firebase.firestore.path.CoursePath;
import com.zaltalio.firebase.firestore.path.UserPath;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.comments.HLPlayerCommentsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CourseApp {


    /**
     * Created when the class is initialised and bound to the looper of whichever thread first
     * loads CourseApp. Every post* method delivers its bus event on that looper's thread, so
     * events reach the main thread only if the class is first touched there.
     */
    public static Handler mainHandler = new Handler(Looper.myLooper());

    /**
     * Each cached reference field holds the reference for the last ids requested. A getter call
     * with other ids replaces it, so each cache serves one lecture or user at a time.
     */
    public DocumentReference lectureDocRef = null;
    /**
     * Each registration field keeps only the handle from the latest attach call. Attaching again
     * before the matching remove overwrites the older handle, and that listener can then no longer
     * be removed through this class.
     */
    public ListenerRegistration lectureInfoListener = null;

    public CollectionReference userBookMarksRef = null;
    public ListenerRegistration liveBookMarkListener = null;

    public CollectionReference commentsRef = null;
    public ListenerRegistration commentListener = null;

    public DocumentReference userLectureDocRef = null;
    public CollectionReference userLectureCollectionRef = null;
    public ListenerRegistration userLectureInteractionListener = null;

    public CollectionReference reviewReasonsRef = null;

    public DocumentReference liveStatusRef = null;
    public ListenerRegistration liveCourseListener = null;


    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The cached reference is reused when its path is the one for both ids; otherwise a new
     * reference replaces the cache.
     */
    public final CollectionReference getCommentsCollection(int courseId, int lectureId) {
        // Example: the cache holds course 5, lecture 7 and the call asks for 5 and 8. The paths
        // differ, so a new reference is built and stored in place of the old one.
        if (commentsRef != null && commentsRef.getPath().equals(CoursePath.getLectureCommentsPath(courseId, lectureId))) {
            return commentsRef;
        }
        commentsRef = FirebaseFirestore.getInstance().collection(CoursePath.getLectureCommentsPath(courseId, lectureId));
        return commentsRef;
    }

    /**
     * Existing comments are not reported by this listener. Only later additions post
     * CommentAddedEvent and later edits post CommentUpdatedEvent; fetchComments and
     * fetchMoreComments read the existing ones page by page.
     */
    public void attachCommentListeners(int courseId, int lectureId) {

        // The flag is local to this call, so each new listener skips its own first snapshot. It
        // flips even when that first callback carries an error and no snapshot.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(true);

        commentListener = getCommentsCollection(courseId, lectureId).addSnapshotListener((snapshot, e) -> {

            // Skip the initial snapshot; only later changes are reported
            if (atomicBoolean.get()) {
                atomicBoolean.set(false);
                return;
            }

            // A null snapshot comes with a Firestore error, and that error is dropped here without
            // an event.
            if (snapshot == null) {
                return;
            }

            // Only changes since the previous snapshot are iterated, so each added comment is
            // posted once. REMOVED changes reach default and are ignored.
            for (DocumentChange documentChange : snapshot.getDocumentChanges()) {

                switch (documentChange.getType()) {

                    case ADDED:

                        postCommentAdded(DataParser.parseComment(documentChange));
                        break;

                    case MODIFIED:

                        postCommentUpdated(DataParser.parseComment(documentChange));

                    default:

                }

            }

        });


    }

    /**
     * Unlike the comment listener, the first snapshot is not skipped. The current lecture is
     * posted as a LectureDataChangeEvent straight away and again on each change.
     */
    public void attachLectureInfoListener(int courseId, int lectureId) {
        lectureInfoListener = getLectureDocument(courseId, lectureId).addSnapshotListener((snapshot, e) -> {

            if (snapshot != null && snapshot.exists()) {

                postLectureDataChange(DataParser.parseLecture(snapshot));

            } else {
                // Error code 1 covers both a listener error (null snapshot) and a missing lecture
                // document, including one deleted while the listener is attached.
                postErrorEvent(new CourseAppErrorEvent(1));
            }

        });
    }

    public void attachLiveBookMarkListenerForUser(String loggedInUserId, int lectureId, long startTimeStamp) {
        final AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        // Filters the user's bookmarks to those whose lecture_id equals lectureId. Only bookmarks
        // added after the listener starts are posted, each as a LiveBookMarkAddedEvent.
        liveBookMarkListener = getUserBookMarksCollection(loggedInUserId).whereEqualTo("lecture_id", lectureId).addSnapshotListener((snapshot, e) -> {

            // Skip the initial snapshot; only later changes are reported
            if (atomicBoolean.get()) {
                atomicBoolean.set(false);
                return;
            }

            // An empty result snapshot is also skipped, so a change that leaves no matching
            // bookmarks posts nothing.
            if (snapshot != null && !snapshot.isEmpty()) {

                for (DocumentChange documentChange : snapshot.getDocumentChanges()) {

                    switch (documentChange.getType()) {

                        case ADDED:

                            postBookMarkAdded(DataParser.parseBookMark(documentChange));

                        default:


                    }

                }

            }

        });
    }

    public void attachLiveCourseListener() {
        liveCourseListener = getLiveStatusDocument().addSnapshotListener((snapshot, e) -> {

        });
    }

    /**
     * There is no first-snapshot skip here. The user-lecture documents already present for this
     * lecture arrive as ADDED changes and are posted at once, then each later add or edit is
     * posted as UserLectureDataChangeEvent.
     */
    public void attachUserLectureInteracListener(String loggedInUserId, int lectureId) {
        userLectureInteractionListener = getUserLectureCollection(loggedInUserId).whereEqualTo("lecture_id", lectureId).addSnapshotListener((snapshot, e) -> {
            if (snapshot == null || snapshot.isEmpty()) {
                return;
            }
            for (DocumentChange documentChange : snapshot.getDocumentChanges()) {

                // Parsing happens before the type check, so REMOVED changes are parsed too, though
                // they are never posted.
                UserLectureDoc userLectureDoc = DataParser.parseUserLecture(documentChange);

                switch (documentChange.getType()) {

                    case ADDED:
                    case MODIFIED:

                        postUserLectureDataChange(userLectureDoc);

                    default:

                }

            }

        });
    }

    /**
     * Uses the same caching rule as getCommentsCollection, keyed on the lecture document path.
     */
    public final DocumentReference getLectureDocument(int courseId, int lectureId) {
        if (lectureDocRef != null && lectureDocRef.getPath().equals(CoursePath.getLecturePathForCourse(courseId, lectureId))) {
            return lectureDocRef;
        }
        lectureDocRef = FirebaseFirestore.getInstance().document(CoursePath.getLecturePathForCourse(courseId, lectureId));
        return lectureDocRef;
    }

    public void fetchComments(int courseId, int lectureId) {
        // Reads the first page: the 10 newest comments by created_at. To get the next page, pass
        // the created_at of the last comment in this page to fetchMoreComments. There is no
        // failure listener, so a failed read posts nothing.
        getCommentsCollection(courseId, lectureId).orderBy("created_at", Query.Direction.DESCENDING).limit(10).get().addOnSuccessListener(queryDocumentSnapshots -> postCommentList(DataParser.parseComments(queryDocumentSnapshots)));
    }

    public void fetchLectureBookMarksForUser(String userId, int lectureId) {
        getUserBookMarksCollection(userId).whereEqualTo("lecture_id", lectureId).get().addOnSuccessListener(queryDocumentSnapshots -> postBookMarkList(DataParser.parseBookMarks(queryDocumentSnapshots)));
    }

    /**
     * Unlike attachLectureInfoListener, this reads the document once and posts a LectureInfoEvent.
     * A failed read and a missing document both post error code 1.
     */
    public void fetchLectureData(int courseId, int lectureId) {
        getLectureDocument(courseId, lectureId).get().addOnCompleteListener(task -> {

            if (task.isSuccessful()) {

                DocumentSnapshot documentSnapshot = task.getResult();

                if (documentSnapshot != null && documentSnapshot.exists()) {

                    postLectureInfo(DataParser.parseLecture(documentSnapshot));

                } else {
                    postErrorEvent(new CourseAppErrorEvent(1));
                }

            } else {
                postErrorEvent(new CourseAppErrorEvent(1));
            }

        });
    }

    /**
     * Reads the whole collection with no filter or ordering. If mapping fails, DataParser yields
     * an empty list, and that empty list is posted.
     */
    public void fetchLectureReviewReasons() {
        getReviewReasonsCollection().get().addOnSuccessListener(queryDocumentSnapshots -> postReviewReasons(DataParser.parseLectureReviewReasons(queryDocumentSnapshots)));
    }

    public void fetchMoreComments(int courseId, int lectureId, long nextFrom) {
        // Example: if nextFrom is the created_at of the tenth comment in the first page, this
        // returns the next 10 older comments. startAfter also skips any other comment with exactly
        // that created_at value.
        getCommentsCollection(courseId, lectureId).orderBy("created_at", Query.Direction.DESCENDING).startAfter(nextFrom).limit(10).get().addOnSuccessListener(queryDocumentSnapshots -> postCommentList(DataParser.parseComments(queryDocumentSnapshots)));
    }

    public void getMyNotes(String userId) {
        // Notes are bookmarks whose notes_created is above 0, listed newest first, 10 per page.
        // The range filter and the first orderBy use the same field, which Firestore requires. A
        // failed query posts an empty list, so subscribers still get a LectureBookMarkListEvent.
        getUserBookMarksCollection(userId)
                .whereGreaterThan("notes_created", 0)
                .orderBy("notes_created", Query.Direction.DESCENDING).limit(10).get()
                .addOnSuccessListener(queryDocumentSnapshots -> postBookMarkList(DataParser.parseBookMarks(queryDocumentSnapshots))).addOnFailureListener(e -> postBookMarkList(new ArrayList<>()));
    }

    public void getMyNotesMore(String userId, long nextFrom) {
        // Returns the next page after the notes_created value nextFrom, with the same empty-list
        // fallback on failure.
        getUserBookMarksCollection(userId)
                .whereGreaterThan("notes_created", 0)
                .orderBy("notes_created", Query.Direction.DESCENDING).startAfter(nextFrom).limit(10).get()
                .addOnSuccessListener(queryDocumentSnapshots -> postBookMarkList(DataParser.parseBookMarks(queryDocumentSnapshots))).addOnFailureListener(e -> postBookMarkList(new ArrayList<>()));
    }

    public void insertCommentToLecture(int courseId, int lectureId, HLPlayerCommentsModel commentsModel) {
        // add lets Firestore generate the document id. A failed write posts error code 2, and a
        // successful one posts nothing here, so the new comment reaches subscribers only through
        // attachCommentListeners.
        getCommentsCollection(courseId, lectureId).add(commentsModel).addOnFailureListener(e -> postErrorEvent(new CourseAppErrorEvent(2)));
    }

    public void insertLectureBookMarkForUser(String userId, HLPlayerBookMarkModel bookMarkModel) {
        // The document id comes from the model, so inserting the same id again replaces the whole
        // bookmark document. A failed write posts error code 3.
        getUserBookMarksCollection(userId).document(bookMarkModel.getId()).set(bookMarkModel).addOnFailureListener(e -> postErrorEvent(new CourseAppErrorEvent(3)));
    }

    /**
     * The handle stays in the field after removal; none of the remove methods clear their field.
     */
    public void removeCommentListeners() {
        if (commentListener != null) {
            commentListener.remove();
        }
    }

    public void removeLectureInfoListener() {
        if (lectureInfoListener != null) {
            lectureInfoListener.remove();
        }
    }

    public void removeLiveBookMarkListenerForUser() {
        if (liveBookMarkListener != null) {
            liveBookMarkListener.remove();
        }
    }

    public void removeLiveCourseListener() {
        if (liveCourseListener != null) {
            liveCourseListener.remove();
        }
    }

    public void removeUserLectureInteracistener() {
        if (userLectureInteractionListener != null) {
            userLectureInteractionListener.remove();
        }
    }

    public void saveNotesForBookmark(String loggedInUserId, HLPlayerBookMarkModel bookMarkModel) {
        // merge writes the model's fields into the existing document and keeps any other fields; a
        // missing document is created. No failure listener is attached.
        getUserBookMarksCollection(loggedInUserId).document(bookMarkModel.getId()).set(bookMarkModel, SetOptions.merge());
    }

    public void updateUserLectureDoc(String loggedInUserId, UserLectureDoc userLectureDoc, String lectureId) {
        // lectureId is a String here, while the listener and read methods take an int. The write
        // merges in the same way as saveNotesForBookmark.
        getUserLectureDocument(loggedInUserId, lectureId).set(userLectureDoc, SetOptions.merge());
    }

    public final CollectionReference getUserBookMarksCollection(String userId) {
        // Reused when the cached path is the one for userId.
        if (userBookMarksRef != null && userBookMarksRef.getPath().equals(UserPath.LiveBookMarkCollectionPath(userId))) {
            return userBookMarksRef;
        }
        userBookMarksRef = FirebaseFirestore.getInstance().collection(UserPath.LiveBookMarkCollectionPath(userId));
        return userBookMarksRef;
    }

    /**
     * The path is fixed, so the reference is built once and reused for the life of this instance.
     */
    public final DocumentReference getLiveStatusDocument() {
        if (liveStatusRef != null) {
            return liveStatusRef;
        }
        liveStatusRef = FirebaseFirestore.getInstance().document("course_lecture_live_status/lecture_live_status");
        return liveStatusRef;
    }

    public final DocumentReference getUserLectureDocument(String userId, String lectureId) {
        if (userLectureDocRef != null && userLectureDocRef.getPath().equals(UserPath.LectureDocPathForUser(userId, lectureId))) {
            return userLectureDocRef;
        }
        userLectureDocRef = FirebaseFirestore.getInstance().document(UserPath.LectureDocPathForUser(userId, lectureId));
        return userLectureDocRef;
    }

    /**
     * Holds all lecture documents of one user; attachUserLectureInteracListener narrows it by
     * lecture_id.
     */
    public final CollectionReference getUserLectureCollection(String userId) {
        if (userLectureCollectionRef != null && userLectureCollectionRef.getPath().equals(UserPath.BaseLectureCollecPathForUser(userId))) {
            return userLectureCollectionRef;
        }
        userLectureCollectionRef = FirebaseFirestore.getInstance().collection(UserPath.BaseLectureCollecPathForUser(userId));
        return userLectureCollectionRef;
    }


    /**
     * The path takes no ids, so the first reference built is kept for good.
     */
    public final CollectionReference getReviewReasonsCollection() {
        if (reviewReasonsRef != null) {
            return reviewReasonsRef;
        }
        reviewReasonsRef = FirebaseFirestore.getInstance().collection(CoursePath.getLectureReviewReasonsPath());

        return reviewReasonsRef;
    }


    /**
     * Every post* method follows this pattern: a new thread starts only to post a Runnable to
     * mainHandler, which then posts the event to the bus on the handler's thread. Because each
     * event passes through its own thread, two events posted back to back are not guaranteed to
     * reach the bus in call order.
     */
    public final void postLectureInfo(LectureDoc lectureDocument) {
        new Thread() {

            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new LectureInfoEvent(lectureDocument)));
            }
        }.start();


    }

    public final void postCommentUpdated(HLPlayerCommentsModel commentsModel) {

        new Thread() {

            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new CommentUpdatedEvent(commentsModel)));
            }
        }.start();


    }

    public final void postReviewReasons(List<LectureReviewReason> lectureReviewReasons) {

        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new LectureReviewReasonListEvent(lectureReviewReasons)));
            }
        }.start();


    }

    /**
     * The given event object is posted as it is, with no wrapper.
     */
    public final void postErrorEvent(CourseAppErrorEvent errorId) {
        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(errorId));
            }
        }.start();


    }

    public final void postBookMarkList(ArrayList<HLPlayerBookMarkModel> bookMarkList) {
        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new LectureBookMarkListEvent(bookMarkList)));
            }
        }.start();


    }

    public final void postBookMarkAdded(HLPlayerBookMarkModel bookMarkModel) {
        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new LiveBookMarkAddedEvent(bookMarkModel)));
            }
        }.start();


    }

    public final void postLectureDataChange(LectureDoc lectureDoc) {

        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new LectureDataChangeEvent(lectureDoc)));
            }
        }.start();


    }

    public final void postCommentList(List<HLPlayerCommentsModel> commentsList) {

        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new CommentListEvent(commentsList)));
            }
        }.start();

    }

    public final void postCommentAdded(HLPlayerCommentsModel commentsModel) {
        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new CommentAddedEvent(commentsModel)));
            }
        }.start();


    }


    /**
     * Called for each ADDED or MODIFIED change seen by attachUserLectureInteracListener.
     */
    public final void postUserLectureDataChange(UserLectureDoc userLectureDoc) {

        new Thread() {
            @Override
            public void run() {
                getMainHandler().post(() -> BusProvider.getInstance().post(new UserLectureDataChangeEvent(userLectureDoc)));
            }
        }.start();
    }


}
