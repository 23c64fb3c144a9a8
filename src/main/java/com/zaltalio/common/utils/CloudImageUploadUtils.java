/*
 * Uploads a local file to Firebase Storage under a built path and reports the outcome through a
 * caller-supplied UploadStatus. The path helpers build a folder from the room or user id plus a
 * file name from ImageUtils, then hand off to uploadFile. uploadFile starts the upload and, on
 * success, asks for the download URL and passes it to onSuccess. Upload or URL failures go to
 * onFailed, and progress and pause events are forwarded as they arrive.
 */
package com.zaltalio.common.utils;

import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class CloudImageUploadUtils {
    /**
     * Every callback dereferences this field, so it must be set before uploadFile when the
     * no-argument constructor is used.
     */
    public UploadStatus uploadStatus;

    //uploading to firebase cloud
    public final void uploadFile(String path, Uri filePath) {
        int uid;

        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative;
        // it only tags the callbacks of this one upload.
        uid = (int) DateAndTimeUtils.getCurrentEpochTimeStampInMilli();

        // Get a reference to store the file at the given path
        final StorageReference ref = FirebaseStorage.getInstance().getReference().child(path);

        ref.putFile(filePath).addOnSuccessListener(taskSnapshot -> taskSnapshot.getStorage().getDownloadUrl()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        Uri uri = task.getResult();
                        uploadStatus.onSuccess(uid, uri.toString());
                    } else {
                        // A null exception is replaced so that onFailed always receives a non-null
                        // one.
                        uploadStatus.onFailed(uid, task.getException() != null ? task.getException() : new Exception("Download URL not available"));
                    }
                })).addOnFailureListener(exception -> uploadStatus.onFailed(uid, exception)).addOnProgressListener(taskSnapshot -> {
            long bytesTransferred = taskSnapshot.getBytesTransferred();
            long totalBytes = taskSnapshot.getTotalByteCount();
            uploadStatus.onProgress(uid, bytesTransferred, totalBytes);
        }).addOnPausedListener(taskSnapshot -> uploadStatus.onPaused(uid));
    }

    public void uploadChatAudio(String roomId, File audioFile) {
        String path = "chat/audios/" + roomId + "/" + ImageUtils.getCloudAudioFileName(roomId);
        Uri file = Uri.fromFile(audioFile);
        uploadFile(path, file);
    }

    public void uploadChatImage(String roomId, File photoFile) {
        String path = "chat/images/" + roomId + "/" + ImageUtils.getCloudImageFileName(roomId);
        Uri file = Uri.fromFile(photoFile);
        uploadFile(path, file);
    }

    public void uploadLessonRequestImage(String uid, File photoFile) {
        // The file name comes from the current epoch seconds, not from uid.
        String path = "doubt/images/lesson_requests/" + uid + "/" + ImageUtils.getCloudImageFileName(DateAndTimeUtils.getCurrentEpochTimeStampSecondsString());
        Uri file = Uri.fromFile(photoFile);
        uploadFile(path, file);
    }

    public void uploadTutorAssetImage(String uid, File photoFile) {
        String path = "assetlib/images/" + uid + "/" + ImageUtils.getCloudImageFileName(DateAndTimeUtils.getCurrentEpochTimeStampSecondsString());
        Uri file = Uri.fromFile(photoFile);
        uploadFile(path, file);
    }

    public void uploadLessonRequestImage(String uid, Uri photoFile) {
        String path = "doubt/images/lesson_requests/" + uid + "/" + ImageUtils.getCloudImageFileName(DateAndTimeUtils.getCurrentEpochTimeStampSecondsString());
        uploadFile(path, photoFile);
    }

    public interface UploadStatus {
        void onSuccess(int uid, String localPath);

        void onProgress(int rid, long done, long total);

        void onFailed(int rid, Exception e);

        void onPaused(int uid);
    }

    public CloudImageUploadUtils(UploadStatus callback) {
        uploadStatus = callback;
    }

    public CloudImageUploadUtils() {

    }


}
