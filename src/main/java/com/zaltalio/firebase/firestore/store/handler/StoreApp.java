/*
 * Fetches a study level's store document, reads its timestamp and announces on the app bus whether
 * the store counts as updated compared with a timestamp the caller supplies.
 * getNewUpdateForStudyLevel starts the read through getStoreDocument, which caches one
 * DocumentReference per instance. For an existing document it hands both timestamps to
 * postStoreUpdate, which moves to the static handler's thread, runs the comparison there and posts
 * a StoreUpdatedEvent. A missing document or a failed read is only logged, and no event is posted.
 */
package com.zaltalio.firebase.firestore.store.handler;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.firebase.firestore.path.StorePath;
import com.zaltalio.firebase.firestore.store.events.StoreUpdatedEvent;
import com.zaltalio.firebase.firestore.store.models.StoreUpdateModel;

public class StoreApp {
    /**
     * Created at class load with Looper.myLooper(), so it posts to the looper of whichever thread
     * first initialises StoreApp.
     */
    public static Handler mainHandler = new Handler(Looper.myLooper());
    public DocumentReference storeDocument = null;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public void getNewUpdateForStudyLevel(final String studyLevelId, long timestampInPrefs) {
        final long prevTimeStamp = timestampInPrefs;
        getStoreDocument(studyLevelId).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    StoreUpdateModel result = document.toObject(StoreUpdateModel.class);
                    long time_stamp = result.getTimestamp();
                    postStoreUpdate(studyLevelId, prevTimeStamp, time_stamp);
                } else {
                    LoggerUtils.d("hl-Log-2", "Document does not exist");
                }
            } else {
                LoggerUtils.d("hl-Log-2", "Task is UnSuccessful");
            }
        });
    }


    /**
     * Reuses the cached reference while its path is the study level's store document. Otherwise it
     * builds and caches a new one.
     */
    public final DocumentReference getStoreDocument(String studyLevelId) {
        // getPath gives the slash-separated path from the database root, the same form StorePath
        // builds, so repeat calls for one study level reuse the cached reference.
        if (storeDocument == null || !storeDocument.getPath().equals(StorePath.getStoreUpdatePathForStudyLevel(studyLevelId)))
            return storeDocument = FirebaseFirestore.getInstance().document(StorePath.getStoreUpdatePathForStudyLevel(studyLevelId));
        else return storeDocument;
    }

    public final void postStoreUpdate(final String studyLevelId, final long prevTimeStamp, final long time_stamp) {
        Thread t = new Thread() {
            @Override
            public void run() {
                StoreApp.getMainHandler().post(() -> {
                    boolean result = DateAndTimeUtils.isStoreUpdated(prevTimeStamp, time_stamp);
                    BusProvider.getInstance().post(new StoreUpdatedEvent(studyLevelId, time_stamp, result));
                });

            }
        };
        t.start();
    }
}
