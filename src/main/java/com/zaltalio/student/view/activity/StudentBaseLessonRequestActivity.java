/*
 * Base for screens that wait while a lesson request is pending. It reads the signed-in user from
 * preferences and takes the lesson id and token from the intent or saved state. It then builds a
 * DoubtHandler from these values and starts a countdown service of the subclass's timer type. From
 * then on, bus events and timer broadcasts drive it: doubt events go to the handler, and an active
 * lesson or a started status ends the wait by handing off to the chat screen through
 * BaseLessonUtil. A lesson request notification stands in for the screen while it is paused and is
 * removed on resume, time-out and destroy.
 */
package com.zaltalio.student.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.handler.DoubtHandler;
import com.zaltalio.firebase.rtdb.chat.models.ActiveLessonModel;
import com.zaltalio.firebase.rtdb.rbsevents.eventbus.DoubtEvent;
import com.zaltalio.student.service.CountDownTimerService;
import com.zaltalio.student.utils.lessonutils.BaseLessonUtil;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public abstract class StudentBaseLessonRequestActivity extends BaseActivity {


    /**
     * Lesson id and token come from the launching intent or from saved state, and are written back
     * in onSaveInstanceState.
     */
    public String mLessonId = null;
    public String mLessonIdToken = null;
    public DoubtHandler doubtHandler;
    public String mConnectionIdToken = null;
    public String userId;
    /**
     * -1 means there is no user db id, and onCreate then treats the user as not signed in.
     */
    public int userDbId = -1;
    public boolean isTimerEnded = false;
    public String userName;

    /**
     * Registered in onResume and removed in onDestroy; it forwards each countdown broadcast to
     * onTimerUpdateReceived.
     */
    public BroadcastReceiver timerBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimerUpdateReceived(intent);
        }
    };

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Subscribe
    public void onDoubtEvent(DoubtEvent doubtEvent) {
        LoggerUtils.d("hl-Log-2",
                "On Doubt event arrived in - " + getClass().getSimpleName() + " - "
                        + doubtEvent.getEventModel().getName());

        // doubtHandler stays null when onCreate returned early for lack of user data, and events
        // are then dropped.
        if (doubtHandler != null) {
            doubtHandler.handleDoubtEvent(doubtEvent);
        }
    }

    /**
     * No null check here, so call this only after onCreate has built the handler.
     */
    public void getTutordetails() {
        doubtHandler.getTutorDetails();
    }

    @Subscribe
    public void onChatStarted(ActiveLessonModel activeLessonModel) {
        showCurrentActivity();
        dismissProgressDialog();
        stopTimerService();
        BaseLessonUtil.handleActiveLesson(this, activeLessonModel, StudentChatActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", null);
        userDbId = UserSessionUtil.getUserDbId(this);
        mConnectionIdToken = PreferencesUtils.getString(this, "rtdb_connection_id", null);
        userName = PreferencesUtils.getString(this, "first_name", "");

        // DoubtHandler needs all three values, so missing any of them ends the screen before the
        // handler or timer exists.
        if (userId == null || mConnectionIdToken == null || userDbId == -1) {
            finish();
            return;
        }
        // Intent extras take priority over saved state, so a recreated screen whose intent still
        // carries extras uses those.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mLessonId = getIntent().getExtras().getString("lessonid");
            mLessonIdToken = getIntent().getExtras().getString("lesson_id_token");
        } else if (savedInstanceState != null) {
            mLessonId = savedInstanceState.getString("lessonid");
            mLessonIdToken = savedInstanceState.getString("lesson_id_token");
        } else {
            finish();
        }
        doubtHandler = new DoubtHandler(userId, userName, userDbId,
                mConnectionIdToken, mLessonIdToken, mLessonId);
        startTimerService();
    }

    public void handleTimeEnded() {
        // Runs once the countdown reports it is done: it clears the notification, brings this
        // screen back if hidden, and marks the chat session inactive in the app.
        removeNotification();
        showCurrentActivity();
        ZaltaLioApp.chatSessionInActive();
    }

    @Subscribe
    public void onLessonActionEvent(LessonActionEvent lessonActionEvent) {
        // 3: the chat has started
        if (lessonActionEvent.getStatusMessage() == 3) {
            // Other statuses are ignored; on start, the chat screen is opened with the lesson id
            // and token.
            dismissProgressDialog();
            BaseLessonUtil.handleLessonStartedEvent(this,
                    StudentChatActivity.class, mLessonId, mLessonIdToken);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the intent extras, so onCreate and onRestoreInstanceState read
        // them back the same way.
        outState.putString("lessonid", mLessonId);
        outState.putString("lesson_id_token", mLessonIdToken);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mLessonId = savedInstanceState.getString("lessonid");
        mLessonIdToken = savedInstanceState.getString("lesson_id_token");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterTimerBroadCastReceiver();
        removeNotification();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZaltaLioApp.activityPaused();
        NotificationUtils.showLessonRequestNotification(
                this, getCurrentActivity(), getNotificationString(), "", mLessonId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the receiver on every resume; registerTimerBroadCastReceiver removes any
        // earlier registration first.
        ZaltaLioApp.activityResumed();
        registerTimerBroadCastReceiver();
        removeNotification();
    }

    public void removeNotification() {
        NotificationUtils.removeLessonRequestNotification(this);
        NotificationUtils.removeLessonRequestNotification(this);
    }

    private void showCurrentActivity() {
        NotificationUtils.removeLessonRequestNotification(this);
        // Relaunches only when the app reports it is not visible. CLEAR_TOP with SINGLE_TOP
        // returns to an existing instance of the screen instead of stacking a new one.
        if (!ZaltaLioApp.isActivityVisible()) {
            Intent intent = new Intent(getBaseContext(), getCurrentActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("lessonid", mLessonId);
            startActivity(intent);
        }
    }

    public void startTimerService() {
        // The subclass's timer type goes in the start intent, and stopTimerService sends the same
        // type.
        startService(new Intent(this, CountDownTimerService.class)
                .putExtra(CountDownTimerService.TIMER_TYPE_COMMAND, getTimerType()));
    }

    public void registerTimerBroadCastReceiver() {
        // Removed first, so a return to the screen does not register it twice.
        unRegisterTimerBroadCastReceiver();
        registerReceiver(timerBroadCastReceiver,
                new IntentFilter("com.zaltalio.student.countdown_br"));
    }

    private String convertMillisecondsToSeconds(long currentTimerMillis) {
        // Gives whole seconds, zero-padded to two digits: 5400 ms gives "05s" and 125000 ms gives
        // "125s".
        String result = String.format(Locale.US, "%02d", (currentTimerMillis / 1000));
        return result + "s";
    }

    public void onTimerUpdateReceived(Intent intent) {
        // An active lesson known to the app wins over any timer data, so a lesson started by other
        // means still ends the wait.
        if (ZaltaLioApp.getActiveLesson() != null) {
            onChatStarted(ZaltaLioApp.getActiveLesson());
        } else {
            if (intent.getExtras() != null) {
                boolean isActivityCallDone = intent.getBooleanExtra(
                        "iscountdowndone", false);
                // The done flag ends the wait. Otherwise each tick refreshes the notification, but
                // only while the app is not visible.
                if (isActivityCallDone) {
                    isTimerEnded = true;
                    handleTimeEnded();
                } else {
                    long currentTimerMillis = intent.getLongExtra("countdown",
                            0);
                    convertMillisecondsToSeconds(currentTimerMillis);
                    if (!ZaltaLioApp.isActivityVisible()) {
                        NotificationUtils.showLessonRequestNotification(
                                this, getCurrentActivity(), getNotificationString(), "",
                                mLessonId);
                    }
                }
            }
        }
    }

    public void unRegisterTimerBroadCastReceiver() {
        try {
            // unregisterReceiver throws when the receiver is not registered, for example on the
            // first resume; that exception is logged and ignored.
            unregisterReceiver(timerBroadCastReceiver);
        } catch (Exception e) {
            LoggerUtils.d("hl-Log", e.getMessage());
        }
    }

    public abstract String getNotificationString();

    /**
     * Activity class that the notification and showCurrentActivity reopen.
     */
    public abstract Class getCurrentActivity();

    /**
     * Timer type sent to CountDownTimerService on both start and stop.
     */
    public abstract int getTimerType();

    public void stopTimerService() {
        stopService(new Intent(this, CountDownTimerService.class)
                .putExtra(CountDownTimerService.TIMER_TYPE_COMMAND, getTimerType()));
    }



}
