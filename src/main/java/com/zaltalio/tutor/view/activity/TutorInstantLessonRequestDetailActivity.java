/*
 * Shows one instant lesson request from intent extras (exam or class, student name, a
 * first-session marker) and lets the tutor accept or dismiss it. Before accepting, it checks that
 * the request has not expired, that there is a connection, and that realtime-database
 * authentication is done. If authentication is missing, the handler is asked to run it with
 * request code 104, and onAuthCompleted continues with the same send. The accept call goes over
 * the event bus. On success the review settings are stored and the review screen opens; on failure
 * a toast is shown and the screen closes. A new intent reloads the extras and rebinds the views in
 * this same instance.
 */
package com.zaltalio.tutor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.common.data.remote.RemoteConfig;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorAcceptLessonEvent;
import com.zaltalio.tutor.models.TutorAcceptLessonModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * Instant Lesson Detail Screen Of Tutor.
 */
public class TutorInstantLessonRequestDetailActivity extends TutorBaseLessonRequestActivity implements RTDBAuthHandler.RTDBAuthListener {

    @BindView(R.id.exam_name)
    public AppTextView mExamNameTextView;

    @BindView(R.id.student_name)
    public AppTextView mStudentNameTextView;

    @BindView(R.id.student_session_type)
    public AppTextView mStudentTypeTextView;

    @BindView(R.id.btnAccept)
    public MaterialButton btnAccept;

    /**
     * Created in onCreate and created again in the accept path if it is null.
     */
    public RTDBAuthHandler rtdbAuthHandler;

    public String mExamName;

    /**
     * 0 means no expiry extra was given, and isLessonExpired then skips the check.
     */
    public long expiryTime;

    /**
     * Stays null unless setStartBtnEnableTimer has run. cancelStartBtnEnableTimer tolerates this.
     */
    public CountDownTimer mCountDownBtnEnableTimer;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutor_instant_lesson_request_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewsWithData();
        setupRTDB();
        enableHomeButtonIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The extras are read again before rebinding, so the views show the new request.
        setValuesFromIntentData();
        bindViewsWithData();
        // If the notification_source extra is absent, -1 is sent.
        AnalyticsUtils.trackTutorClickedOnLessonRequest(intent.getIntExtra("notification_source", -1), intent.getExtras().getString("lessonid"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on Up, but still passes the item to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method will act as a utility for subscribers/view(s) to do view binding with respective data
     */
    @Override
    public void bindViewsWithData() {
        super.bindViewsWithData();

        // mExamName is assigned only when one of its two extras is present, so otherwise an
        // earlier value stays and is shown again.
        if (mExamName != null) {
            mExamNameTextView.setText(mExamName);
        }

        mStudentNameTextView.setText(mStudentName);

        if (mStudentTypeTextView != null) {
            if (isFirstSession) {
                mStudentTypeTextView.setVisibility(View.VISIBLE);
            } else {
                mStudentTypeTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setValuesFromIntentData() {
        super.setValuesFromIntentData();

        // exam_category takes priority over student_class. For example, a student_class of "10"
        // gives "Class 10-".
        if (getIntent().hasExtra("exam_category")) {
            mExamName = getIntent().getStringExtra("exam_category");
        } else if (getIntent().hasExtra("student_class")) {
            mExamName = "Class " + getIntent().getStringExtra("student_class") + "-";
        }
        // Without this extra, expiryTime keeps its previous value.
        if (getIntent().hasExtra("expiry_time")) {
            expiryTime = getIntent().getLongExtra("expiry_time", 0);
        }

    }

    private void setupRTDB() {
        rtdbAuthHandler = new RTDBAuthHandler(this, userId, this);
    }

    /**
     * Disables the accept button until the remote-configured minimum time has passed,
     * showing the remaining seconds on the button.
     */
    private void setStartBtnEnableTimer() {
        btnAccept.setEnabled(false);
        // The L suffix makes the product a long. For example, 5 seconds gives a 5000 ms run with
        // 1000 ms ticks, and integer division truncates, so 4999 ms left shows "(4)".
        mCountDownBtnEnableTimer = new CountDownTimer(RemoteConfig.INSTANCE.getTutorLessonAcceptMinTimeSec() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) (millisUntilFinished / 1000L);
                btnAccept.setText(getString(R.string.action_accept) + "(" + secondsLeft + ")");
            }

            @Override
            public void onFinish() {
                // When the count ends, the plain label comes back and the button can be used.
                btnAccept.setText(getString(R.string.action_accept));
                btnAccept.setEnabled(true);
            }
        };
        mCountDownBtnEnableTimer.start();
    }

    /**
     * On accept button click
     */
    @OnClick(R.id.btnAccept)
    public void onAcceptButtonClicked() {

        // Cancelled first, so a pending onFinish cannot re-enable or relabel the button while the
        // request is in flight.
        cancelStartBtnEnableTimer();

        //to check if lesson is expired
        if (isLessonExpired()) return;

        // A false result means no connection. A toast is shown and nothing is sent.
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            Toast.makeText(this, getString(R.string.message_rbs_connectivity_error), Toast.LENGTH_SHORT).show();
            return;
        }

        if (rtdbAuthHandler == null) {
            setupRTDB();
        }
        if (!rtdbAuthHandler.isFirebaseAuthenticated()) {
            // The same code 104 is checked in onAuthCompleted, which then sends the accept.
            rtdbAuthHandler.checkFirebaseAuthentication(104);
        } else {
            sendAcceptToServer();
        }
    }

    @Override
    public void onAuthCompleted(int mRequestCode) {

        // Completions with any other request code are ignored.
        if (mRequestCode == 104) {
            sendAcceptToServer();
        }
    }

    private boolean isLessonExpired() {
        if (expiryTime != 0) {
            if (DateAndTimeUtils.isTimeStampExpired(expiryTime)) {
                //show the toast that lesson got expired
                MsgUtils.displayToast(this, getString(R.string.message_lesson_req_expired));
                //finish activity
                finish();
                return true;
            }
        }
        return false;
    }

    private void sendAcceptToServer() {
        // Any dialog already showing is dismissed first, so only one progress dialog is visible.
        dismissProgressDialog();
        showProgressDialog(getString(R.string.starting_chat_session));

        AnalyticsUtils.trackTutorClickedAcceptRequest(mLessonId);
        // Call API Method : TutorAcceptLessonEvent
        BusProvider.getInstance().post(new TutorAcceptLessonEvent.OnLoadingStart(TutorAPIRequestUtil.getTutorAcceptLessonParams(userId, mLessonId)));
    }

    private void cancelStartBtnEnableTimer() {
        try {
            mCountDownBtnEnableTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event: Load Data
     */
    @Subscribe
    public void onDataLoaded(TutorAcceptLessonEvent.OnLoadingFinished response) {
        dismissProgressDialog();
        /// Go To Review Screen
        goToTutorlessonReviewActivity(response.getResponse());
    }

    /**
     * Go To Tutor Lesson Review Activity
     */
    private void goToTutorlessonReviewActivity(TutorAcceptLessonModel acceptLessonModel) {

        // Called before leaving, as on dismiss.
        this.clearBlockers();

        // Save Lesson Settings
        PreferencesUtils.setString(this, "tutor_lesson_review_count_down", String.valueOf(acceptLessonModel.getTimeoutInSeconds()));
        // A null review message is stored as an empty string.
        PreferencesUtils.setString(this, "tutor_review_card_message", (acceptLessonModel.getReviewMessage() != null) ? acceptLessonModel.getReviewMessage() : "");

        Intent intent = new Intent(this, TutorLessonReviewActivity.class);
        // All extras of the current intent are copied, then lesson_id_token is added.
        intent.putExtras(getIntent());

        intent.putExtra("lesson_id_token", acceptLessonModel.getLesson_id_token());
        startActivity(intent);
        // Finishing means Back from the review screen does not return to this request.
        finish();
    }

    /**
     * Event: Load Data Failed
     */
    @Subscribe
    public void onDataLoadingFailed(TutorAcceptLessonEvent.OnLoadingError response) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, response.getErrorMessage());
        // A failed accept closes the request screen after the toast.
        finish();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the activity is torn down, so no callback touches the
        // button afterwards.
        cancelStartBtnEnableTimer();
        super.onDestroy();
    }

    /**
     * These three overrides pass progress requests on to the activity's own progress dialog
     * helpers.
     */
    @Override
    public void showProgress(String message) {
        showProgressDialog(message);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public boolean isProgressVisible() {
        return isProgressDialogVisible();
    }

    @OnClick(R.id.btnDismiss)
    public void onDismissButtonClicked() {
        AnalyticsUtils.trackTutorClickedDismissLesson(mLessonId);
        this.clearBlockers();
        finish();
    }

}
