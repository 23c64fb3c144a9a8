/*
 * Shows a searching-for-tutor screen with a ripple animation while a timer service runs. onCreate
 * reads whether the request was queued and starts the timer, unless the base class has already
 * finished the activity. When the timer ends while the screen is visible, a dialog lets the
 * student end the session or retry. Retrying restarts the timer and sends a reinitiate request; on
 * success, the lesson id and token are replaced and the timer receiver is registered again.
 * onResume handles a timer that ended while the screen was hidden, and a lesson that became active
 * in the meantime.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.view.customview.RippleBackgroundView;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.student.events.networkevents.ReInitiateLessonRequestEvent;
import com.zaltalio.student.utils.lessonutils.ReinitiateLessonUtil;
import com.zaltalio.student.view.fragment.AppDialog;

import org.greenrobot.eventbus.Subscribe;

public class StudentSearchingTutorActivity extends StudentBaseLessonRequestActivity {
    @BindView(R.id.ripple_animation_view) public RippleBackgroundView mRippleBackgroundView;
    
    /**
     * Set while the not-found dialog is up, so onResume does not open it again; a retry clears it.
     */
    public boolean isDialogShown = false;
    /**
     * Read from the "queued_lesson_request_extra" extra and passed to the reinitiate request.
     */
    public boolean is_queued_lesson = false;

    @Override
    public Class getCurrentActivity() {
        return StudentSearchingTutorActivity.class;
    }

    @Override
    public String getNotificationString() {
        return getString(R.string.search_tutor_notification_text);
    }

    @Override
    public int getTimerType() {
        return 21;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_searching_tutor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class finishes when the stored user is missing; no timer is started then.
        if (isFinishing()) return;
        AnalyticsUtils.trackUserOnTimerScreen();
        if (getIntent() != null && getIntent().getExtras() != null )
            is_queued_lesson = getIntent().getExtras().getBoolean("queued_lesson_request_extra");
        startTimerService();
        NotificationUtils.clearAllNotifications(StudentSearchingTutorActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the timer ended while the screen was hidden, the dialog is shown once; otherwise, a
        // lesson that became active meanwhile is picked up.
        if (isTimerEnded) {
            if (!isDialogShown) handleTimeEnded();
        } else {
            if (ZaltaLioApp.getActiveLesson() != null) {
                onChatStarted(ZaltaLioApp.getActiveLesson());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The animation runs only between onStart and onStop, so it is paused while the screen is
        // not visible.
        mRippleBackgroundView.startRippleAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        mRippleBackgroundView.stopRippleAnimation();
    }

    @Override
    public void onBackPressed() {
        MsgUtils.displayToast(this, R.string.message_wait_searching_tutor);
    }

    // When the search timer runs out, show the tutor-not-found dialog
    @Override
    public void handleTimeEnded() {
        super.handleTimeEnded();
        // When the screen is not visible, isTimerEnded is not reset here, so onResume can show the
        // dialog later.
        if (ZaltaLioApp.isActivityVisible()) {
            isDialogShown = true;
            isTimerEnded = false;
            AnalyticsUtils.trackTutorNotFound(mLessonId);
            showTNFDialog();
        }
    }

    // Lesson status 2 moves on to the lesson review waiting screen
    @Override
    @Subscribe
    public void onLessonActionEvent(LessonActionEvent lessonActionEvent) {
        // The base class handles the event before the status check, so its handling runs for every
        // status.
        super.onLessonActionEvent(lessonActionEvent);
        if (lessonActionEvent.getStatusMessage() == 2)
            gotoLessonReviewWaitingScreen();
    }

    private void gotoLessonReviewWaitingScreen() {
        unRegisterTimerBroadCastReceiver();
        NotificationUtils.removeLessonRequestNotification(this);
        Intent intent = new Intent(StudentSearchingTutorActivity.this, StudentLessonReviewWaitingActivity.class);
        // All original extras are copied first, then the current lesson id and token are set;
        // after a retry, these can differ from the values in the original extras.
        intent.putExtras(getIntent());
        intent.putExtra("lessonid", mLessonId);
        intent.putExtra("lesson_id_token", mLessonIdToken);
        startActivity(intent);
        finish();
    }

    private void showTNFDialog() {
        AppDialog.construct(2, getString(R.string.title_unable_to_find_tutor_dialog),
                getString(R.string.message_unable_to_find_tutor_dialog),
                getString(R.string.tnf_dialog_left_button_text), getString(R.string.tnf_dialog_right_button_text), 0,
                false, new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        // Ending shows a progress dialog and dismisses this one. endSession then
                        // dismisses the progress dialog, removes the request notification and
                        // closes the screen.
                        showProgressDialog(getString(R.string.message_student_lesson_not_found));
                        dialog.dismiss();
                        endSession();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        reinitiateLessonRequest();
                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    private void endSession() {
        dismissProgressDialog();
        NotificationUtils.removeLessonRequestNotification(this);
        finish();
    }

    private void reinitiateLessonRequest() {
            // Stopping and then starting restarts the timer. Both flags are reset so a later
            // timeout can show the dialog again.
            stopTimerService();
            startTimerService();
            isDialogShown = false;
            isTimerEnded = false;

            // The request carries the user id, a fixed state value, the current lesson id and the
            // queued flag.
            ReinitiateLessonUtil.withContext(this).withUserId(userId).withState(String.valueOf(8))
                    .withLessonId(mLessonId).withQueueStatus(is_queued_lesson).build().start();
    }

    @Subscribe
    public void onDataLoaded(ReInitiateLessonRequestEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // Only a non-null response with status "success" updates the lesson; any other response
        // only dismisses the progress dialog.
        if (event.getResponse() != null && event.getResponse().getStatus().contentEquals("success")) {
            mLessonId = event.getResponse().getLessonId();
            mLessonIdToken = event.getResponse().getLessonIdToken();
            // doubtHandler may be null; when present, it receives the new lesson id and token.
            if (doubtHandler != null) {
                doubtHandler.resetLessonDetails(mLessonId, mLessonIdToken);
            }

            // The receiver is registered again and the timer service started with the new lesson
            // details in place.
            registerTimerBroadCastReceiver();
            startTimerService();
        }
    }

    @Subscribe
    public void onDataLoadingFailed(ReInitiateLessonRequestEvent.OnLoadingError error) {
        dismissProgressDialog();
        // Failure only shows a toast, and the timer that was restarted by the retry keeps running.
        MsgUtils.displayToast(this, error.getErrorMessage());
    }
}
