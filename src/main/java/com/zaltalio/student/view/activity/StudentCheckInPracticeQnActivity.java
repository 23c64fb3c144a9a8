/*
 * Shows a sample practice question once, with its HTML header and image taken from intent extras,
 * and offers three actions that each log an analytics event first. Ask-your-own-doubt opens the
 * doubt screen and closes this one, and close simply finishes. Get-doubt-solved either opens the
 * chat onboarding tutorial or starts a lesson request through LessonUtil for the saved check-in,
 * and finishes when no check-in is saved. A preference flag set in onStart makes any later start
 * of this screen finish at once.
 */
package com.zaltalio.student.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.utils.lessonutils.LessonUtil;

public class StudentCheckInPracticeQnActivity extends BaseActivity {
  /**
   * Set from extras in onCreate and read by setImage, makeLessonRequest and showTutorialScreen; it
   * may be null when the extra is missing.
   */
  public String practiceQnImageUrl;
  @BindView(R.id.pq_header) public AppTextView practiceQnHeader;
  @BindView(R.id.pq_image) public ImageView practiceQnImageView;

  @Override public int getLayoutResource() {
    return R.layout.activity_check_in_practice_qn;
  }

  private void setImage() {
    // The image load is skipped for a null or empty URL or an unbound image view; otherwise
    // Picasso shows the loading drawable until the image arrives.
    if (practiceQnImageUrl != null && !practiceQnImageUrl.isEmpty() && practiceQnImageView
        != null) {
      HLImageLoader.getPicassoInstance(this).load(practiceQnImageUrl).placeholder(R.drawable.img_loading).into(practiceQnImageView);
    }
  }

  @OnClick(R.id.ask_your_own_doubt_button)
  public void goToLessonRequestDetailPage() {
    AnalyticsUtils.trackStudentClickedOnAskOwnQuestionInSamplePQ();

    startActivity(IntentUtils.getDoubtIntentFromStart(StudentCheckInPracticeQnActivity.this));
    // Finishing keeps back navigation from returning to this sample screen.
    finish();
  }

  @OnClick(R.id.get_doubt_solved_button) public void makeLessonRequest() {
    AnalyticsUtils.trackStudentClickedOnGetThisDoubtSolvedInSamplePQ();
    SavedCheckInModel savedCheckInModelEST = UserSessionUtil.getSavedCheckInEST(this);
    // Three outcomes: tutorial flag unset with a saved check-in opens the tutorial, flag set with
    // a check-in starts the lesson request directly, and no saved check-in just finishes.
    if (!PreferencesUtils.getBoolean(this, "is_first_time_lesson_tutorial_shown", false)
        && savedCheckInModelEST != null) {
      showTutorialScreen(savedCheckInModelEST);
    } else if (savedCheckInModelEST != null) {
      // The request uses the fixed practice-question text, this screen's image URL, an empty
      // challenge id and queue status false.
      LessonUtil.withContext(StudentCheckInPracticeQnActivity.this)
          .withQuestionText(getString(R.string.practice_question_lesson_request_text))
          .withQuestionImageUrl(practiceQnImageUrl)
          .withUserId(PreferencesUtils.getString(StudentCheckInPracticeQnActivity.this,
              "user_id", ""))
          .withSavedCheckinModel(savedCheckInModelEST)
          .withQueueStatus(false)
          .withChallengeId("")
          .build()
          .start();
    } else {
      finish();
    }
  }

  @OnClick(com.zaltalio.now.R.id.closeButton)
  public void onCloseButton() {
    AnalyticsUtils.trackStudentClickedOnSkipInSamplePQ();
    finish();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AnalyticsUtils.trackStudentViewedSamplePracticeQuestion();

    // The header may be null; it is passed to setHTMLText unchanged.
    String text = getIntent().getStringExtra("practice_qn_header");
    practiceQnImageUrl =
        getIntent().getStringExtra("practice_qn_image_url");
    practiceQnHeader.setHTMLText(text);

    // Runs after the URL field is assigned, since setImage reads it.
    setImage();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onStart() {
    super.onStart();
    // On the first start the flag is false, so the screen stays and the flag is then stored. Any
    // later start finishes, including returning from the tutorial, which does not finish this
    // activity.
    if (PreferencesUtils.getBoolean(StudentCheckInPracticeQnActivity.this,
        "first_time_checkin_sample_pq_shown", false)) {
      finish();
    }
    PreferencesUtils.setBoolean(StudentCheckInPracticeQnActivity.this,
        "first_time_checkin_sample_pq_shown", true);
  }

  /**
   * Carries the same user id, question text, image URL, check-in and empty challenge id that the
   * direct lesson request uses.
   */
  private void showTutorialScreen(SavedCheckInModel savedCheckInModelEST) {
    Intent tutorialIntent =
        new Intent(StudentCheckInPracticeQnActivity.this, StudentChatOnboardingActivity.class);
    tutorialIntent.putExtra("userid_extra",
        PreferencesUtils.getString(StudentCheckInPracticeQnActivity.this,
            "user_id", ""));
    tutorialIntent.putExtra("question_text_extra",
        getString(R.string.practice_question_lesson_request_text));
    tutorialIntent.putExtra("image_url_extra", practiceQnImageUrl);
    tutorialIntent.putExtra("selected_est_data", savedCheckInModelEST);
    tutorialIntent.putExtra("challenge_uuid", "");
    startActivity(tutorialIntent);
  }
}
