/*
 * Re-sends an earlier lesson request by id and routes the result through BaseLessonUtil in the
 * same way as a new request. Its step builder enforces the order user id, state, lesson id, queue
 * status, then build. start() registers on the bus, copies the builder's context into mContext,
 * logs the re-initiation with the lesson id and state, shows progress and posts the start event.
 * One of the two subscribers then unregisters, dismisses progress and handles the response or
 * error.
 */
package com.zaltalio.student.utils.lessonutils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.ReInitiateLessonRequestEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Util class to create re-initiate lesson request
 */

public class ReinitiateLessonUtil extends BaseLessonUtil {

    public String lessonId;

    public String userId;

    public boolean queueStatus;

    public String state;

    /**
     * Set by the builder. start() copies it into mContext, which the inherited dialog and
     * navigation methods read, so start() must run before any of them.
     */
    public Context context;

    @Subscribe
    public void onDataLoaded(ReInitiateLessonRequestEvent.OnLoadingFinished event) {
        // Unregisters on the first result, so later re-initiate events are not handled by this
        // instance again.
        unregisterEventBus();
        dismissProgressDialog(mContext);
        handleLessonRequestResponse(event.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(ReInitiateLessonRequestEvent.OnLoadingError event) {
        unregisterEventBus();
        dismissProgressDialog(mContext);
        handleLessonRequestError(event.getErrorCode(), event.getErrorMessage(), event.getResponseCode());
    }

    public void start() {
        registerEventBus();

        mContext = context;
        AnalyticsUtils.trackLessonRequestReInitiated(lessonId, state);
        // Progress is shown unconditionally, unlike LessonUtil, which first checks for a visible
        // dialog.
        showProgressDialog(mContext, mContext.getString(R.string.message_re_initiating_lesson_request), false);

        // Make the API Call
        BusProvider.getInstance().post(new ReInitiateLessonRequestEvent.OnLoadingStart(StudentAPIRequestUtil.getReinitiateLessonRequestParams(userId, lessonId, queueStatus)));
    }

    public static IUserId withContext(Context context) {
        return new ReinitiateLessonUtil.ReinitiateLessonUtilBuilder(context);
    }

    /**
     * The step interfaces used here are nested types of this class, separate from LessonUtil's
     * same-named ones.
     */
    public static class ReinitiateLessonUtilBuilder implements ILessonId, IUserId, IState, IBuild, IQueueStatus {

        public ReinitiateLessonUtil reinitiateLessonUtil;

        public ReinitiateLessonUtilBuilder(Context context) {
            reinitiateLessonUtil = new ReinitiateLessonUtil();
            reinitiateLessonUtil.context = context;
        }

        @Override
        public IState withUserId(@NonNull String userId) {
            reinitiateLessonUtil.userId = userId;
            return this;
        }

        @Override
        public IQueueStatus withLessonId(@NonNull String lessonId) {
            reinitiateLessonUtil.lessonId = lessonId;
            return this;
        }

        @Override
        public IBuild withQueueStatus(boolean isFromQueue) {
            reinitiateLessonUtil.queueStatus = isFromQueue;
            return this;
        }

        @Override
        public ILessonId withState(@NonNull String state) {
            reinitiateLessonUtil.state = state;
            return this;
        }

        @Override
        public ReinitiateLessonUtil build() {
            return reinitiateLessonUtil;
        }
    }

    public interface IUserId {
        IState withUserId(@NonNull String userId);
    }

    public interface ILessonId {
        IQueueStatus withLessonId(@NonNull String lessonId);
    }

    public interface IState {
        ILessonId withState(@NonNull String state);
    }

    public interface IQueueStatus {
        IBuild withQueueStatus(boolean isFromQueue);
    }

    public interface IBuild {
        /**
         * There is no optional step: build is the only call that follows the queue status.
         */
        ReinitiateLessonUtil build();
    }
}
