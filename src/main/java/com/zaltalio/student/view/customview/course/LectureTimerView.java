/*
 * Shows a countdown to an upcoming video or test lecture and switches to a live state when it
 * reaches zero. setLecture or setTest computes the milliseconds left until the start, shows the
 * countdown layout and starts a CountDownTimer ticking every 100 ms. Each tick updates the
 * progress bar and the time text. On finish the timer logs analytics, tells the LectureListener
 * the time ended, and calls setAsLive. Progress bar values are counted in units of 100 ms.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.TestLectureModel;
import com.zaltalio.student.models.course.VideoLectureModel;

public class LectureTimerView extends RelativeLayout {

    @BindView(R.id.live_layout)
    public RelativeLayout liveLayout;

    @BindView(R.id.count_down_layout)
    public RelativeLayout countDownLayout;

    @BindView(R.id.live_status)
    public AppTextView liveStatusAppTextView;

    @BindView(R.id.lecture_status)
    public AppTextView lectureStatusAppTextView;

    @BindView(R.id.progressBarCircle)
    public ProgressBar progressBar;

    @BindView(R.id.time)
    public AppTextView timeAppTextView;

    @BindView(R.id.user_count)
    public AppTextView userCount;

    /**
     * Both are in milliseconds: timeRemaining is the time until start when setup ran, and
     * maxCountDownTime is the full countdown span.
     */
    public long timeRemaining;
    public long maxCountDownTime;
    public CountDownTimer countDownTimer;
    public VideoLectureModel videoModel;
    public TestLectureModel testLectureModel;
    public LectureListener lectureListener;
    public Context mContext;

    public LectureTimerView(Context context) {
        super(context);
        init(context);
        this.mContext = context;
    }

    public LectureTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.mContext = context;
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_lecture_timer, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Both values are in 100 ms units. A 600 s countdown span gives max 6000, and 90 s remaining
     * gives progress 900.
     */
    private void setProgressBarValues() {

        progressBar.setMax((int)maxCountDownTime / 100);
        progressBar.setProgress((int)timeRemaining / 100);
    }

    /**
     * Any earlier timer is cancelled first, so setting a new lecture on a reused view leaves only
     * one timer running. If timeRemaining is zero or negative because the start has passed,
     * Android's CountDownTimer calls onFinish at once.
     */
    private void startCountDownTimer() {

        stopTimer();
        setProgressBarValues();

        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                progressBar.setProgress((int) (millisUntilFinished / 100));
                timeAppTextView.setText(DateAndTimeUtils.formatMilliSecondAndReturnString(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(0);

                // The video and test branches are not exclusive. setLecture does not clear
                // testLectureModel and setTest does not clear videoModel, so on a reused view both
                // can run.
                if (videoModel != null) {

                    // The analytics event is sent only when the id, title and both times are
                    // present; the listener call and live switch happen either way.
                    if (videoModel.getId() != 0 && videoModel.getTitle() != null
                            && videoModel.getStartsAt() != 0 && videoModel.getEndsAt() != 0) {
                        AnalyticsUtils.trackTransformUpcomingToLive(videoModel.getId(),
                                videoModel.getTitle(),
                                videoModel.getStartsAt(),
                                videoModel.getEndsAt());
                    }

                    lectureListener.onLectureTimeEnded(videoModel);
                    setAsLive(mContext.getString(R.string.live_timer_label), videoModel.getLiveUserCount());
                }

                if (testLectureModel != null) {

                    if (testLectureModel.getId() != 0 && testLectureModel.getTitle() != null
                            && testLectureModel.getStartsAt() != 0 && testLectureModel.getEndsAt() != 0) {
                        AnalyticsUtils.trackTransformUpcomingToLive(testLectureModel.getId(),
                                testLectureModel.getTitle(),
                                testLectureModel.getStartsAt(),
                                testLectureModel.getEndsAt());
                    }

                    lectureListener.onTestTimeEnded(testLectureModel);
                    setAsLive(mContext.getString(R.string.live_timer_label), testLectureModel.getLiveUserCount());
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Example: startsAt 90 s after the current epoch second gives timeRemaining = 90000 ms. The
     * listener must be non-null, because onFinish calls it.
     */
    public void setLecture(VideoLectureModel videoModel, LectureListener lectureListener) {
        this.lectureListener = lectureListener;
        this.videoModel = videoModel;

        lectureStatusAppTextView.setText(videoModel.getStatusText());

        timeRemaining = (videoModel.getStartsAt() - DateAndTimeUtils.getCurrentEpochTimeStampInSeconds()) * 1000L;
        maxCountDownTime = (videoModel.getCountdownStartFrom()) * 1000L;

        liveLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.VISIBLE);

        startCountDownTimer();
    }

    /**
     * Same flow as setLecture, but stores a test model, so onFinish reports onTestTimeEnded.
     */
    public void setTest(TestLectureModel testLectureModel, LectureListener lectureListener) {
        this.lectureListener = lectureListener;
        this.testLectureModel = testLectureModel;

        lectureStatusAppTextView.setText(testLectureModel.getStatusText());

        timeRemaining = (testLectureModel.getStartsAt() - DateAndTimeUtils.getCurrentEpochTimeStampInSeconds()) * 1000L;
        maxCountDownTime = (testLectureModel.getCountdownStartFrom()) * 1000L;

        liveLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.VISIBLE);

        startCountDownTimer();
    }

    public void setVideoModel(VideoLectureModel videoModel) {
        this.videoModel = videoModel;
    }

    public void setTestLectureModel(TestLectureModel testLectureModel) {
        this.testLectureModel = testLectureModel;
    }

    /**
     * Does nothing if no timer has been started yet.
     */
    public void stopTimer() {

        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * The icon goes to the video variant whenever videoModel is set, even if a test model is also
     * set. A live user count of 0 hides the count view instead of showing "0".
     */
    public void setAsLive(String statusText, int liveUserCount) {
        liveStatusAppTextView.setText(statusText);
        liveLayout.setVisibility(VISIBLE);
        countDownLayout.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);

        if (videoModel != null) {
            userCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_player_watch_grey, 0, 0, 0);

        } else if (testLectureModel != null) {
            userCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_test_count, 0, 0, 0);
        }

        if (liveUserCount != 0) {
            userCount.setText(String.valueOf(liveUserCount));
            userCount.setVisibility(View.VISIBLE);

        } else {
            userCount.setVisibility(View.GONE);
        }
    }
}
