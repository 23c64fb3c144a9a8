/*
 * Shows a waiting screen for a queued lesson. onCreate needs five text extras from the launching
 * intent and a lesson id from the base class; if any is missing, the activity finishes at once.
 * With them, it fills the header, sub-header and countdown texts, tints the spinner and starts the
 * timer service. When the timer ends while the screen is visible, a lesson-ready dialog appears,
 * and its button posts a low-priority lesson request on the event bus. The result event moves on
 * to the active lesson or to tutor search, and an error shows a dialog that closes the screen.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.ProcessLowPriorityLessonEvent;
import com.zaltalio.student.utils.lessonutils.BaseLessonUtil;
import com.zaltalio.student.utils.lessonutils.LessonUtil;
import com.zaltalio.student.view.fragment.AppDialog;

import org.greenrobot.eventbus.Subscribe;

public class StudentQueueActivity extends StudentBaseLessonRequestActivity {
    @BindView(R.id.progress_bar) public ProgressBar progressBar;
    @BindView(R.id.queue_time_text) public AppTextView queueTimeAppTextView;
    @BindView(R.id.sub_header_text) public AppTextView subHeaderAppTextView;
    @BindView(R.id.header_text) public AppTextView headerAppTextView;

    /**
     * Returned by getNotificationString; it stays empty until setupViews copies the intent extra
     * into it.
     */
    public String queueNotificationText = "";
    /**
     * Text for the lesson-ready dialog, filled from the intent in setupViews.
     */
    public String lessonReadyText;

    @Override
    public int getTimerType() {
        return 24;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_queue;
    }

    @Override
    public Class getCurrentActivity() {
        return StudentQueueActivity.class;
    }

    @Override
    public String getNotificationString() {
        return queueNotificationText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All five extras and mLessonId must be non-null; any null skips analytics, setup and the
        // timer, and the screen closes.
        if (getIntent() != null
                && getIntent().getStringExtra("queue_header_text_extra") != null
                && getIntent().getStringExtra("queue_sub_header_text_extra")!= null
                && getIntent().getStringExtra("queue_countdown_time_text_extra") != null
                && getIntent().getStringExtra("lesson_ready_dialog_text") != null
                && getIntent().getStringExtra("queue_notification_text_extra") != null
                && mLessonId != null) {

            AnalyticsUtils.trackStudentOnQueueScreen();
            setupViews();
            startTimerService();

        } else finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isTimerEnded is inherited state. handleTimeEnded shows its dialog only while the screen
        // is visible, so a timer that ran out while the screen was hidden is handled here.
        if (isTimerEnded) handleTimeEnded();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed: only a toast is shown, and the activity stays open.
        MsgUtils.displayToast(this, R.string.message_wait_searching_tutor);
    }

    private void setupViews() {
        lessonReadyText = getIntent().getStringExtra("lesson_ready_dialog_text");
        queueNotificationText = getIntent().getStringExtra("queue_notification_text_extra");
        headerAppTextView.setText(getIntent().getStringExtra("queue_header_text_extra"));
        subHeaderAppTextView.setText(getIntent().getStringExtra("queue_sub_header_text_extra"));
        queueTimeAppTextView.setText(getIntent().getStringExtra("queue_countdown_time_text_extra"));
        setupProgressbar();
    }

    private void setupProgressbar() {
        // SRC_IN replaces the spinner drawable's colour with black and keeps its shape.
        progressBar.getIndeterminateDrawable()
            .setColorFilter(ContextCompat.getColor(this,R.color.colorBlack), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Dismisses the dialog whose button triggered this call, then sends the request.
     */
    private void makeQueuedLessonRequest(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        makeQueuedLessonRequest();
    }

    private void showFailureDialog(String errorMessage) {
        // Only the right-button callback acts: pressing okay dismisses the dialog and closes the
        // screen, so a failed request ends this queue screen.
        AppDialog.construct(1, errorMessage,null, null,
            getString(R.string.app_dialog_okay), 0,
            new AppDialog.TwoButtonDialogListener() {
                @Override
                public void onDialogLeftButtonClick(Dialog dialog) {}
                @Override
                public void onDialogRightButtonClick(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    // When the queue timer runs out, offer the student to connect to a tutor
    @Override
    public void handleTimeEnded() {
        super.handleTimeEnded();
        // The receiver is unregistered and the service stopped even when the screen is hidden. In
        // that case isTimerEnded is left unchanged here, so onResume can show the dialog later.
        unRegisterTimerBroadCastReceiver();
        stopTimerService();
        if (ZaltaLioApp.isActivityVisible()) {
            // Reset before the dialog is shown, so a later onResume does not open it a second
            // time.
            isTimerEnded = false;
            AnalyticsUtils.trackStudentSawConnectToTutorPopUpOnQueueScreen();
            MsgUtils.showLessonReadyDialog(this, lessonReadyText, new MsgUtils.AlertDialogCallback() {
                @Override
                public void onButtonClick(DialogInterface dialogInterface, int which, String value) {
                    AnalyticsUtils.trackStudentClickedConnectToTutorOnQueueScreen();
                    makeQueuedLessonRequest(dialogInterface);
                }
            });
        } 
    }

    private void makeQueuedLessonRequest() {
        showProgressDialog(getString(R.string.progress_dialog_loading_text), false);
        // The request is posted only when the lesson id is non-empty. Its parameters are the
        // stored user id (an empty string if none), the lesson id and the app version name.
        if (mLessonId != null && !mLessonId.isEmpty()) {
            BusProvider.getInstance()
                    .post(new ProcessLowPriorityLessonEvent.OnLoadingStart(
                            StudentAPIRequestUtil.getProcessLowPriorityLessonParams(
                                    PreferencesUtils.getString(this, "user_id", ""), mLessonId, AppUtils.getCurrentVersionName(StudentQueueActivity.this))));
        }
    }

    @Subscribe
    public void onProcessLPLessonDataLoaded(ProcessLowPriorityLessonEvent.OnLoadingFinished event) {
        // Both the result handler and the error handler clear the progress dialog and the
        // notification before acting.
        dismissProgressDialog();
        removeNotification();
        // A null response only clears the dialog and the notification; the screen stays open.
        if (event.getResponse() != null) {
            // If the response has an active lesson, handleActiveLesson takes over with the chat
            // screen class. Otherwise tutor search starts with the response, and this screen
            // closes.
            if (event.getResponse().getActiveLessonModel() != null)
                BaseLessonUtil.handleActiveLesson(this, event.getResponse().getActiveLessonModel(), StudentChatActivity.class);
            else {
                LessonUtil.initiateTutorSearch(this, event.getResponse(), true);
                finish();
            }
        }
    }

    @Subscribe
    public void onProcessLPLessonDataLoadingFailed(ProcessLowPriorityLessonEvent.OnLoadingError event) {
        dismissProgressDialog();
        removeNotification();
        // The error message goes to the failure dialog, whose okay button closes this screen.
        showFailureDialog(event.getErrorMessage());
    }

}
