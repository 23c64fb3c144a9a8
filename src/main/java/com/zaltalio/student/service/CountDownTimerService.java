package com.zaltalio.student.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.zaltalio.common.utils.PreferencesUtils;

/**
 * Runs one countdown at a time and reports it every second through the
 * "com.zaltalio.student.countdown_br" broadcast, tagged with the timer type that started it.
 */
public class CountDownTimerService extends Service {


    /**
     * Key to identify timer type
     */
    public static String TIMER_TYPE_COMMAND = "timer.command";

    /**
     * Service configuration for timer type
     */
    public static final int LESSON_REQUEST_TIMER = 21;
    public static final int STUDENT_LESSON_REVIEW_TIMER = 22;
    public static final int TUTOR_LESSON_REVIEW_TIMER = 23;
    public static final int STUDENT_FUP_WAITING_TIMER = 24;
    public static final int TUTOR_WAIT_TIME_FOR_CHAT_STARTED = 25;


    public CountDownTimer countDownTimer = null;
    public boolean countDownDone = false;

    public Intent broadcastIntent = new Intent("com.zaltalio.student.countdown_br");
    public long countDownMillis = 0L;

    /**
     * Stops the running timer by cancelling it
     */
    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the timer from broadcasting after the service is gone.
        cancelTimer();
        super.onDestroy();
    }


    // The system calls this method when another component, such as an activity,
    // requests that the service be started, by calling startService().
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // A recreated service can be handed a null intent. In that case no timer is cancelled or
        // started.
        if (intent != null) {
            // get the information/basic configuration about
            // which timer to start
            final int timerType = intent.getIntExtra(TIMER_TYPE_COMMAND, -1);

            // stop the running timer if present
            cancelTimer();

            // Durations are stored in preferences as seconds in strings, so the default "90"
            // becomes 90 * 1000 = 90000 ms. A type not listed here keeps countDownMillis from the
            // previous command (0 before any) and still starts a timer.
            switch (timerType) {
                case LESSON_REQUEST_TIMER:
                    countDownMillis = Long.parseLong(PreferencesUtils.getString(this, "count_down_time_in_seconds", "90")) * 1000;
                    break;
                case STUDENT_LESSON_REVIEW_TIMER:
                    countDownMillis = Long.parseLong(PreferencesUtils.getString(this, "student_lesson_review_count_down", "180")) * 1000;
                    break;
                case TUTOR_LESSON_REVIEW_TIMER:
                    countDownMillis = Long.parseLong(PreferencesUtils.getString(this, "tutor_lesson_review_count_down", "180")) * 1000;
                    break;
                case STUDENT_FUP_WAITING_TIMER:
                    countDownMillis = Long.parseLong(PreferencesUtils.getString(this, "queue_countdown_time_seconds", "300")) * 1000;
                    break;
                case TUTOR_WAIT_TIME_FOR_CHAT_STARTED:
                    countDownMillis = Long.parseLong(PreferencesUtils.getString(this, "tutor_wait_time_for_chat_started_in_seconds", "300")) * 1000;
                    break;
            }

            // start the timer
            startTimer(timerType);
        }


        // The default result lets the system recreate the service after it is killed, which is why
        // a null intent is handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts a new timer. countDownMillis is required to be set before calling
     * this method.
     *
     * @param timerType the current timer number used to notify completion
     */
    public final void startTimer(final int timerType) {
        // Ticks every 1000 ms. The same broadcastIntent is reused, so each send overwrites the
        // extras of the one before.
        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                countDownDone = false;
                broadcastIntent.putExtra("countdown", millisUntilFinished);
                broadcastIntent.putExtra("iscountdowndone", countDownDone);
                broadcastIntent.putExtra(TIMER_TYPE_COMMAND, timerType);
                sendBroadcast(broadcastIntent);
            }

            // The last broadcast carries countdown 0 and iscountdowndone true, marking the end of
            // this timer type's countdown.
            public void onFinish() {
                countDownDone = true;
                broadcastIntent.putExtra("countdown", 0);
                broadcastIntent.putExtra("iscountdowndone", countDownDone);
                broadcastIntent.putExtra(TIMER_TYPE_COMMAND, timerType);
                sendBroadcast(broadcastIntent);
            }
        };

        countDownTimer.start();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
