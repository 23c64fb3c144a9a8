/*
 * Sends a new lesson request and hands the result to BaseLessonUtil's response and error routing.
 * A step builder assembles it and fixes the call order: question text, image URL, user id, saved
 * check-in, queue status, an optional challenge id, then build. start() registers on the event
 * bus, shows progress, checks that exam, subject and topic are present, and posts the
 * request-start event. The finished or error event then reaches one of the two subscribers, which
 * unregister and dismiss progress before routing.
 */
package com.zaltalio.student.utils.lessonutils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.StudentNewLessonRequestEvent;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.StudentLessonRequestModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * Util class to create new lesson request
 */

public class LessonUtil extends BaseLessonUtil {

    public String userId;

    public String questionText;

    public String questionImageUrl;

    public String challengeId;

    public boolean queueStatus;

    /**
     * May be null after building; start() then loads the saved check-in from the user session.
     */
    public SavedCheckInModel savedCheckInModel;


    /**
     * Unregisters first, so this one-shot instance stops receiving later new-lesson events.
     */
    @Subscribe
    public void onDataLoaded(StudentNewLessonRequestEvent.OnLoadingFinished event) {
        unregisterEventBus();
        dismissProgressDialog(mContext);
        handleLessonRequestResponse(event.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(StudentNewLessonRequestEvent.OnLoadingError event) {
        unregisterEventBus();
        dismissProgressDialog(mContext);
        // The exam, subject and topic are non-null here, because start() posts the request only
        // after checking them.
        trackLessonRequestFailed(savedCheckInModel.getExam().getId(), savedCheckInModel.getExam().getName(),
                savedCheckInModel.getSubject().getId(), savedCheckInModel.getSubject().getName(),
                savedCheckInModel.getTopic().getId(), savedCheckInModel.getTopic().getName(), event.getResponseCode());
        handleLessonRequestError(event.getErrorCode(), event.getErrorMessage(), event.getResponseCode());
    }


    /**
     * Static entry to the timer screen for a response obtained elsewhere; it passes the queued
     * flag through.
     */
    public static void initiateTutorSearch(Context context, StudentLessonRequestModel responseModel, boolean isQueuedLessonRequest) {
        goToLessonRequestTimerScreen(context, responseModel, isQueuedLessonRequest);
    }


    public static void trackLessonRequestFailed(String examId, String examName, String subjectId,
                                                String subjectName, String topicId, String topicName,
                                                int statusCode) {
        AnalyticsUtils.trackLessonRequestFailed(examId, examName, subjectId, subjectName, topicId,
                topicName, statusCode);
    }

    public void start() {

        // Registration comes before posting, so the subscribers are ready for the result.
        registerEventBus();

        // A progress dialog already on screen is kept instead of showing a second one.
        if (!isProgressDialogVisible(mContext))
            showProgressDialog(mContext, mContext.getString(R.string.progress_dialog_loading_text), false);

        if (savedCheckInModel == null)
            savedCheckInModel = UserSessionUtil.getSavedCheckInEST(mContext);

        // Missing check-in data aborts the request. The bus is unregistered, progress dismissed, a
        // fallback server-error toast shown and the activity finished, and no request is sent.
        if (savedCheckInModel == null ||
                savedCheckInModel.getExam() == null ||
                savedCheckInModel.getSubject() == null ||
                savedCheckInModel.getTopic() == null) {
            unregisterEventBus();
            dismissProgressDialog(mContext);
            MsgUtils.displayToast(ZaltaLioApp.get().getApplicationContext(), mContext.getString(R.string.error_message_server_error_fallback));
            finish(mContext);
            return;
        }

        // Make the API call
        BusProvider.getInstance().post(new StudentNewLessonRequestEvent.OnLoadingStart(StudentAPIRequestUtil.getNewLessonRequestParams(
                userId,
                savedCheckInModel.getExam().getId(),
                savedCheckInModel.getSubject().getId(),
                savedCheckInModel.getTopic().getId(),
                questionText,
                questionImageUrl,
                challengeId,
                queueStatus)));


    }

    /**
     * Each with-method returns the next step's interface, so callers can only call them in order.
     * All of them write into the same LessonUtil, which build returns.
     */
    public static class LessonUtilBuilder implements IquestionText, IquestionUrl, IUserId, IBuild, ISavedCheckinModel, IQueueStatus {

        public LessonUtil lessonUtil;

        public LessonUtilBuilder(Context context) {
            lessonUtil = new LessonUtil();
            lessonUtil.mContext = context;
        }

        @Override
        public IquestionUrl withQuestionText(@NonNull String questionText) {
            lessonUtil.questionText = questionText;
            return this;
        }

        @Override
        public IUserId withQuestionImageUrl(@NonNull String questionImageUrl) {
            lessonUtil.questionImageUrl = questionImageUrl;
            return this;
        }

        @Override
        public ISavedCheckinModel withUserId(@NonNull String userId) {
            lessonUtil.userId = userId;
            return this;
        }

        @Override
        public IQueueStatus withSavedCheckinModel(@NonNull SavedCheckInModel savedCheckInModel) {
            lessonUtil.savedCheckInModel = savedCheckInModel;
            return this;
        }

        @Override
        public IBuild withQueueStatus(boolean isFromQueue) {
            lessonUtil.queueStatus = isFromQueue;
            return this;
        }

        @Override
        public IBuild withChallengeId(@NonNull String challengeId) {
            lessonUtil.challengeId = challengeId;
            return this;
        }

        @Override
        public LessonUtil build() {
            return lessonUtil;
        }

    }

    public interface IquestionText {
        IquestionUrl withQuestionText(@NonNull String questionText);
    }

    public interface IquestionUrl {
        IUserId withQuestionImageUrl(@NonNull String questionImageUrl);
    }

    public interface IUserId {
        ISavedCheckinModel withUserId(@NonNull String userId);
    }

    public interface ISavedCheckinModel {
        IQueueStatus withSavedCheckinModel(@NonNull SavedCheckInModel savedCheckInModel);
    }

    public interface IQueueStatus {
        IBuild withQueueStatus(boolean queueStatus);
    }

    public interface IBuild {
        /**
         * Returns IBuild again, so the challenge id is optional and may be chained before build.
         */
        IBuild withChallengeId(String challengeId);

        LessonUtil build();
    }

    /**
     * Entry point of the builder chain; the builder stores the context in mContext at
     * construction.
     */
    public static IquestionText withContext(Context context) {
        return new LessonUtilBuilder(context);
    }
}
