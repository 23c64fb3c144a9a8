package com.zaltalio.tutor.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.student.service.CountDownTimerService;
import com.zaltalio.student.utils.lessonutils.BaseLessonUtil;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorStartLessonAfterReviewEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Review screen shown before a lesson starts: two countdown timers drive it, and the back button
 * cannot leave it.
 */
public class TutorLessonReviewActivity extends TutorBaseLessonRequestActivity {

    /**
     * Set once a timer reports completion and never reset, so every later resume runs the end
     * handling again.
     */
    public boolean isTimerEnded = false;
    /**
     * Last remaining time from the timer broadcast in milliseconds, or 0 before the first tick.
     */
    public long countDownValue = 0;
    /**
     * Command of the timer that finished (23 or 25), or -1 if the broadcast carried none.
     */
    public int timerOpsCommand;

    @BindView(R.id.review_details_text)
    public AppTextView mReviewDetailsTextView;
    @BindView(R.id.title)
    public AppTextView toolbarTitle;
    @BindView(R.id.subtitle)
    public AppTextView toolbarSubTitle;
    @BindView(R.id.timer)
    public AppTextView toolbarTimerTextView;

    @BindView(R.id.btnStartLesson)
    public MaterialButton btnStartLesson;

    /**
     * BroadCast Receiver for count down timer service.
     */
    public BroadcastReceiver timerBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTimerTextView(intent);
        }
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Timer 23 runs from creation; when it ends, the start-lesson request fires on its own
        // unless one is already in progress.
        startTimerService(23);
        ZaltaLioApp.chatSessionActive();
    }

    /**
     * Returns XML layout file resource
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutor_lesson_review_period;
    }

    /**
     * Sets toolbar title and subtitle.
     */
    private void setTitles(String studentName, boolean isNewStudent) {
        toolbarTitle.setText(studentName);
        if (isNewStudent) {
            toolbarSubTitle.setText(R.string.textview_new_student);
        }
    }

    /**
     * Bind values to views.
     */
    @Override
    public void bindViewsWithData() {
        super.bindViewsWithData();
        String reviewMessage = PreferencesUtils.getString(this, "tutor_review_card_message", "");
        mReviewDetailsTextView.setText(reviewMessage);
    }

    /**
     * Sets values to UI views obtained from lesson intent.
     */
    @Override
    public void setValuesFromIntentData() {
        super.setValuesFromIntentData();
        setTitles(mStudentName, isFirstSession);
        bindViewsWithData();
    }

    /**
     * Converts value in milliseconds to seconds.
     * @param timeInMilliseconds milliseconds to format.
     * @return string representation of countdown value.
     */
    private String convertMillisecondsToSeconds(long timeInMilliseconds) {
        // Integer division truncates and pads to two digits: 65000 gives "65s", 5000 gives "05s",
        // 999 gives "00s".
        return String.format("%02d", timeInMilliseconds / 1000) + "s";
    }

    /**
     * Handles event when timer is ended.
     */
    private void handleTimeEnded() {
        // Brings the screen forward first, so the toast or auto-start below happens while the user
        // can see it.
        showThisActivity();
        toolbarTimerTextView.setVisibility(View.GONE);

        // Any other command, such as -1, only brings the screen forward and hides the timer.
        switch (timerOpsCommand) {
            case 23: {
                // A visible progress dialog means a start request is already pending, so a second
                // one is not posted.
                if(!isProgressDialogVisible()) {
                    onStartLessonButtonClicked();
                }
                break;
            } case 25: {
                // Saved by onDataLoaded from the start-lesson response; the string resource is
                // used when nothing was saved.
                String message = PreferencesUtils.getString(this, "error_message_end_chat_wait", null);
                MsgUtils.displayToast(this, message == null ? getString(R.string.error_message_tutor_review_screen) : message);
                finish();
                break;
            }
        }
    }

    /**
     * Shows this activity on foreground when timer ends up.
     */
    private void showThisActivity() {
        NotificationUtils.removeLiveSessionNotification(this);
        if (!ZaltaLioApp.isActivityVisible()) {
            Intent intent = new Intent(getBaseContext(), TutorLessonReviewActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses the instance already in the task instead of
            // stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("lessonid", mLessonId);
            startActivity(intent);
        }
    }

    /**
     * Removes all the blockers for this activity.
     */
    @Override
    public void clearBlockers() {
        super.clearBlockers();
        // Both timers are stopped, whichever of them is running.
        stopTimerService(23);
        stopTimerService(25);
    }

    /**
     * Handles event when back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // Super is not called, so back never finishes the screen; it only shows a toast.
        MsgUtils.displayToast(this, getString(R.string.message_tutor_pressed_back_button_in_review));
    }

    /**
     * This function gets called when activity is paused
     */
    @Override
    public void onPause() {
        super.onPause();
        ZaltaLioApp.activityPaused();
        // While paused, a notification lets the user return to the live session.
        NotificationUtils.showLiveSessionNotification(this, TutorLessonReviewActivity.class,
                getString(R.string.live_session_notification_title), getString(R.string.live_session_notification_text), mLessonId, mLessonIdToken);
    }

    /**
     * This function gets called when activity resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        ZaltaLioApp.activityResumed();
        NotificationUtils.removeLiveSessionNotification(this);

        // The receiver stays registered until onDestroy, so timer broadcasts still arrive while
        // the screen is in the background.
        unRegisterTimerBroadCastReceiver();
        registerTimerBroadCastReceiver();

        if (isTimerEnded) {
            handleTimeEnded();
        }
    }

    /**
     * This function gets called when activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Timers and the notification are torn down before super so nothing outlives the screen.
        unRegisterTimerBroadCastReceiver();
        stopTimerService(23);
        stopTimerService(25);
        NotificationUtils.removeLiveSessionNotification(this);
        super.onDestroy();
        AnalyticsUtils.trackTutorForceClosedDuringReview(mLessonId);
    }

    /**
     * Handles event when start lesson button is clicked.
     */
    @OnClick(R.id.btnStartLesson)
    public void onStartLessonButtonClicked() {
        if(!NetworkUtil.getConnectivityStatusString(this)) {
            Toast.makeText(this, getString(R.string.message_rbs_connectivity_error),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Seconds left on the timer at the click, for example 12500 ms gives 12; it is 0 if no
        // tick has arrived yet.
        AnalyticsUtils.trackTutorClickStartLessonAfterReview((((countDownValue / 1000))), mLessonId);
        showProgressDialog(getString(R.string.message_starting_lesson_from_review_screen));
        // The result comes back on the bus through onDataLoaded or onDataLoadingFailed.
        BusProvider.getInstance().post(new TutorStartLessonAfterReviewEvent.OnLoadingStart(
                TutorAPIRequestUtil.getTutorStartLessonAfterReviewParams(userId, mLessonId)));
    }

    /**
     * Start count down timer service.
     * @param command Common constant which indicates specific type of timer to be started
     */
    private void startTimerService(int command) {
        Intent timerService = new Intent(this, CountDownTimerService.class).putExtra(CountDownTimerService.TIMER_TYPE_COMMAND, command);
        startService(timerService);
    }

    /**
     * Stop count down timer service.
     * @param command Common constant which indicates specific type of timer to be stopped
     */
    private void stopTimerService(int command) {
        Intent timerService = new Intent(this, CountDownTimerService.class).putExtra(CountDownTimerService.TIMER_TYPE_COMMAND, command);
        stopService(timerService);
    }

    /**
     * Method to register countDown time broadcast receiver.
     */
    private void registerTimerBroadCastReceiver() {
        registerReceiver(timerBroadCastReceiver, new IntentFilter("com.zaltalio.student.countdown_br"));
    }

    /**
     * Method to un-register countDown time broadcast receiver.
     */
    private void unRegisterTimerBroadCastReceiver() {
        try {
            // Throws if the receiver is not registered, for example when onResume never ran; that
            // case is only logged.
            unregisterReceiver(timerBroadCastReceiver);
        } catch (Exception e) {
            LoggerUtils.d("hl-Log", e.getMessage());
        }
    }

    /**
     * Handles a timer broadcast: opens the chat if a lesson is active, otherwise
     * updates the countdown or handles the end of the timer.
     *
     * @param intent intent which has timer running information.
     */
    private void updateTimerTextView(Intent intent) {
        // An active lesson takes precedence, so any timer broadcast opens the chat instead of
        // updating the countdown.
        if (ZaltaLioApp.getActiveLesson() != null) {
            onChatStarted(ZaltaLioApp.getActiveLesson());
        } else {
            Bundle extras = intent.getExtras();
            // Broadcasts without extras are ignored.
            if (extras != null) {
                if(intent.getBooleanExtra("iscountdowndone", false)) {
                    timerOpsCommand = intent.getIntExtra(CountDownTimerService.TIMER_TYPE_COMMAND, -1);
                    isTimerEnded = true;
                    handleTimeEnded();
                } else {
                    countDownValue = intent.getLongExtra("countdown", 0);
                    String timerTime = convertMillisecondsToSeconds(intent.getLongExtra("countdown", 0));
                    // While hidden, the notification is posted again instead of updating a view
                    // the user cannot see.
                    if (!ZaltaLioApp.isActivityVisible()) {
                        NotificationUtils.showLiveSessionNotification(TutorLessonReviewActivity.this, TutorLessonReviewActivity.class,
                                                                      getString(R.string.live_session_notification_title), getString(R.string.live_session_notification_text), mLessonId, mLessonIdToken);
                    } else {
                        toolbarTimerTextView.setText(timerTime);
                    }
                }
            }
        }
    }

    /**
     * Opens the chat once the lesson's chat has started.
     *
     * @param event firebase event to get chat status.
     */
    @Subscribe
    public void onFbaseChatEvent(LessonActionEvent event) {
        // Only status 3 is acted on; every other status is ignored.
        switch (event.getStatusMessage()) {
            case 3: {
                dismissProgressDialog();

                BaseLessonUtil.handleLessonStartedEvent(this, TutorChatActivity.class, mLessonId, mLessonIdToken);
            }
        }
    }

    /**
     * This function is responsible to get data from event bus on OnLoading finish.
     *
     * @param event to get the data on loading finish.
     */
    @Subscribe
    public void onDataLoaded(TutorStartLessonAfterReviewEvent.OnLoadingFinished event) {
        // The saved message is the one shown if timer 25 later runs out.
        PreferencesUtils.setString(this, "tutor_wait_time_for_chat_started_in_seconds", String.valueOf(event.getResponse().getMaxWaitTimeForChatStartedInSec()));
        PreferencesUtils.setString(this, "error_message_end_chat_wait", event.getResponse().getMessage());
        // Timer 25 starts only after the server accepts the start request.
        startTimerService(25);
    }

    /**
     * Shows the error message and closes the screen when loading failed.
     *
     * @param event to get error message on loading failed.
     */
    @Subscribe
    public void onDataLoadingFailed(TutorStartLessonAfterReviewEvent.OnLoadingError event) {
        // A failed start request closes the screen after showing the error.
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
        finish();
    }
}
