/*
 * Shows a student a waiting screen while a lesson request is in review, relying on the timer
 * state, mLessonId and lesson events inherited from StudentBaseLessonRequestActivity. Creation
 * fills two texts from saved preferences, requests tutor details and plays the animation. After
 * that, timer expiry, a chat-user lesson event, or an active lesson found on resume decides what
 * happens next. The back button does not leave this screen.
 */
package com.zaltalio.student.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.models.ChatUserModel;

public class StudentLessonReviewWaitingActivity extends StudentBaseLessonRequestActivity {
    @BindView(R.id.review_message_text)
    public AppTextView mReviewMessageTextView;
    @BindView(R.id.review_waiting_animation)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.review_center_text)
    public AppTextView mReviewCenterAppTextView;

    @Override
    public Class getCurrentActivity() {
        return StudentLessonReviewWaitingActivity.class;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_lesson_review_waiting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class finishes, without a DoubtHandler, when the stored user is missing.
        if (isFinishing()) return;
        // Both messages default to an empty string, so a missing preference leaves its text view
        // blank.
        String student_lesson_review_card_message = PreferencesUtils.getString(this, "student_lesson_review_card_message", "");
        String student_lesson_review_center_message = PreferencesUtils.getString(this, "student_lesson_review_center_message", "");
        mReviewMessageTextView.setText(student_lesson_review_card_message);
        mReviewCenterAppTextView.setText(student_lesson_review_center_message);
        getTutordetails();
        lottieAnimationView.playAnimation();
        AnalyticsUtils.trackStudentViewedLessonReviewScreen();
    }

    @Override
    public String getNotificationString() {
        return getString(R.string.message_notification_student_in_review);
    }

    @Override
    public int getTimerType() {
        return 22;
    }

    @Override
    public void handleTimeEnded() {
        // The base handling runs first. Then the expiry is tracked for mLessonId, a rejection
        // toast is shown and the screen closes.
        super.handleTimeEnded();
        AnalyticsUtils.trackStudentTNFInsideLessonReview(mLessonId);
        MsgUtils.displayToast(this, getString(R.string.message_tnf_reject));
        finish();
    }

    @Override
    public void onLessonActionEvent(LessonActionEvent event) {
        super.onLessonActionEvent(event);
        // The base handling always runs first. This screen adds behavior only for status 10; any
        // other status is left to the base class.
        switch (event.getStatusMessage()) {
            // Chat user added
            case 10:
                // The type check stops the cast below from throwing on a payload of another type.
                // The title and subtitle then show the chat user's display name and ops
                // description.
                if (event.getBaseObject() instanceof ChatUserModel) {
                    ChatUserModel chatUserModel = (ChatUserModel) event.getBaseObject();
                    setTitle(chatUserModel.getDisplay_name());
                    setSubTitleText(chatUserModel.getOps_description());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only shows the toast and the student stays on this screen.
        MsgUtils.displayToast(this, getString(R.string.message_student_pressed_back_button_in_review));
    }

    @Override
    public void onResume() {
        super.onResume();
        // An expiry flagged while the activity was paused is handled on return, which finishes the
        // screen. Otherwise, a lesson already active in the app goes straight to onChatStarted.
        if (isTimerEnded) {
            handleTimeEnded();
        } else if (ZaltaLioApp.getActiveLesson() != null) {
            onChatStarted(ZaltaLioApp.getActiveLesson());
        }
    }

    @Override
    public void onDestroy() {
        // The timer service is stopped before the base teardown. The force-close event after it is
        // tracked on each destroy, whatever caused it, including the finish() in handleTimeEnded.
        stopTimerService();
        super.onDestroy();
        AnalyticsUtils.trackStudentForceClosedDuringReview(mLessonId);
    }
}
