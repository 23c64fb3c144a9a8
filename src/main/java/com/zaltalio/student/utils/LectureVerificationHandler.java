/*
 * Checks with the server, through the event bus, whether a lecture is unlocked, and reports the
 * result to a listener. verifyLecture registers the handler on the bus, stores the lecture and its
 * type, shows progress and posts a request event. The matching onDataLoaded or onDataLoadingFailed
 * then unregisters, dismisses progress, and either calls the video or test success callback or
 * shows an error dialog or toast. The stored lecture and type hold only the latest request, so one
 * verification should be in flight at a time.
 */
package com.zaltalio.student.utils;

import android.content.Context;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.course.GetLectureItemEvent;
import com.zaltalio.student.models.course.BaseLectureModel;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureVerificationHandler {

    public Context context;
    public String courseId;
    public LectureVerificationListener lectureVerificationListener;
    /**
     * Set by verifyLecture and read back in onDataLoaded to pick the callback and pass the
     * lecture.
     */
    public BaseLectureModel lecture;
    public String lectureType;

    public LectureVerificationHandler(LectureVerificationListener lectureVerificationListener, Context context, String courseId) {
        this.lectureVerificationListener = lectureVerificationListener;
        this.context = context;
        this.courseId = courseId;
    }

    /**
     * Only a JSONObject is handled; a missing key makes getString throw, which is caught, so no
     * dialog is shown. The passport dialog needs the "passport_error_dialog" tag; any other tag
     * gets a plain dismissable dialog.
     */
    public final void showErrorDialog(Object errorObject, String dialogTag){
        if (errorObject instanceof JSONObject) {
            JSONObject errorCodeObject = (JSONObject) errorObject;
            try {
                String description = errorCodeObject.getString("description");
                String header = errorCodeObject.getString("header");
                String buttonText = errorCodeObject.getString("button_text");
                if (description != null && header != null && buttonText != null && dialogTag.equals("passport_error_dialog")) {
                    MsgUtils.displayPassportRequiredDialog(context, header, description, buttonText);
                } else {
                    MsgUtils.displayMessageDialog(context, header, description, (dialog, which, id) -> dialog.dismiss());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onDataLoaded(GetLectureItemEvent.OnLoadingFinished event) {
        // Unregistering first makes the handler one-shot; a later response event no longer reaches
        // it until verifyLecture is called again.
        BusProvider.getInstance().unregister(this);
        lectureVerificationListener.dismissProgress();
        // A locked lecture, or a type other than "video" or "test", gets no callback beyond
        // dismissing progress.
        if (event.getResponse().isUnlocked()) {
            if ("video".equals(lectureType)) { // Video Lecture Case
                lectureVerificationListener.onVideoLectureVerificationSuccess(lecture);
            } else if ("test".equals(lectureType)) { // Test Lecture Case
                lectureVerificationListener.onTestLectureVerificationSuccess(lecture);
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetLectureItemEvent.OnLoadingError event) {
        BusProvider.getInstance().unregister(this);
        lectureVerificationListener.dismissProgress();
        int responseCode = event.getResponseCode(), errorCode = event.getErrorCode();
        switch (errorCode) {
            case 101:
                // Error 101 with HTTP 423 shows the passport dialog only when an error object came
                // back; any other response code shows the generic dialog. Error codes other than
                // 101 and 102 only dismiss progress.
                if (responseCode == 423){
                    if(event.getErrorObject() != null) {
                        showErrorDialog(event.getErrorObject(), "passport_error_dialog");
                    }
                }else {
                    showErrorDialog(event.getErrorObject(), "generic_error_dialog");
                }
                break;

            case 102:  // Network call made when not connected to internet.
                MsgUtils.displayToast(context, context.getString(R.string.error_internet_unavailable));
                break;
        }
    }

    /** Posts a lecture item request and calls the listener depending on the response we get. */
    public void verifyLecture(BaseLectureModel sectionLecture, int sectionId, String type) {
        // The guard registers the handler only once, even if verifyLecture is called again before
        // a result arrives.
        if(!BusProvider.getInstance().isRegistered(this)){
            BusProvider.getInstance().register(this);
        }
        // The lecture and type are stored before the request is posted, so the result handler
        // reads the values for this call.
        lecture = sectionLecture;
        lectureType = type;   // "video" - Video Lecture Type, "test" - Test Lecture Type
        // When offline, the handler is unregistered again with no request posted and no progress shown.
        if (NetworkUtil.getConnectivityStatusString(context)) {
            lectureVerificationListener.showProgress("");
            BusProvider.getInstance().post(new GetLectureItemEvent.OnLoadingStart(StudentAPIRequestUtil.getLectureItemParams(this.courseId, sectionId, sectionLecture.getId())));
        } else {
            BusProvider.getInstance().unregister(this);
            MsgUtils.displayToast(context, context.getString(R.string.error_internet_unavailable));
        }
    }

    public interface LectureVerificationListener {

        /** Video Lecture verification success callback (lecture-unlocked) */
        void onVideoLectureVerificationSuccess(BaseLectureModel sectionLecture);

        /** Test Lecture verification success callback (lecture-unlocked) */
        void onTestLectureVerificationSuccess(BaseLectureModel sectionLecture);

        void showProgress(String message);

        void dismissProgress();
    }
}
