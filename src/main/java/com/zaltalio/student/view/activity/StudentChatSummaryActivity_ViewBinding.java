/*
 * Attaches a StudentChatSummaryActivity's views and click handlers to its layout, and later
 * detaches them. The constructor looks up each required view by id under a root view and stores it
 * in the activity's fields. It also attaches debounced click listeners that forward submit,
 * tutor-issue and chat-issue taps to the matching activity methods, and groups views into
 * good-rating and bad-rating lists. The three clickable views are also kept here so unbind can
 * remove their listeners. unbind may run only once, because a second call throws.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentChatSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here is the marker unbind uses to reject a second
   * call.
   */
  public StudentChatSummaryActivity target;

  /**
   * Kept only so unbind can detach the submit button's listener.
   */
  public View submitView;

  public View tutorIssueButtonView;

  public View chatIssueButtonView;

  @UiThread
  public StudentChatSummaryActivity_ViewBinding(StudentChatSummaryActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this runs; otherwise the required lookups below throw for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentChatSummaryActivity_ViewBinding(final StudentChatSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRateLesson = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRateLesson'", RatingBar.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both; it appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitButton' and method 'onDoneButtonClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.submit, "field 'mSubmitButton'", AppButton.class);
    submitView = view;
    // Wrapped in ButterKnife's debouncing listener so rapid repeated taps across bound views do
    // not each trigger the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneButtonClicked();
      }
    });
    target.mGoodRatingText = Utils.findRequiredViewAsType(source, R.id.good_rating_text, "field 'mGoodRatingText'", AppTextView.class);
    target.mBadRatingSectionLinearLayout = Utils.findRequiredViewAsType(source, R.id.bad_rating_section, "field 'mBadRatingSectionLinearLayout'", RelativeLayout.class);
    target.mLessonHelpfulText = Utils.findRequiredViewAsType(source, R.id.lesson_helpful_text, "field 'mLessonHelpfulText'", AppTextView.class);
    target.mTutorIssueOptionsLayout = Utils.findRequiredViewAsType(source, R.id.tutor_issue_card, "field 'mTutorIssueOptionsLayout'", CardView.class);
    target.mChatIssueOptionsLayout = Utils.findRequiredViewAsType(source, R.id.chat_issue_card, "field 'mChatIssueOptionsLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tutor_issue_button, "field 'mTutorIssueButton' and method 'openTutorIssueOptions'");
    target.mTutorIssueButton = Utils.castView(view, R.id.tutor_issue_button, "field 'mTutorIssueButton'", AppButton.class);
    tutorIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openTutorIssueOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_issue_button, "field 'mChatIssueButton' and method 'openChatIssueOptions'");
    target.mChatIssueButton = Utils.castView(view, R.id.chat_issue_button, "field 'mChatIssueButton'", AppButton.class);
    chatIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openChatIssueOptions();
      }
    });
    target.chpGrpTutorIssue = Utils.findRequiredViewAsType(source, R.id.chpGrpTutorIssue, "field 'chpGrpTutorIssue'", ChipGroup.class);
    target.chpGrpChatIssue = Utils.findRequiredViewAsType(source, R.id.chpGrpChatIssue, "field 'chpGrpChatIssue'", ChipGroup.class);
    target.mTutorName = Utils.findRequiredViewAsType(source, R.id.tutor_name, "field 'mTutorName'", AppTextView.class);
    target.mChapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterName'", AppTextView.class);
    target.mChatIssuesTextFeedback = Utils.findRequiredViewAsType(source, R.id.chat_issues_text_feedback, "field 'mChatIssuesTextFeedback'", AppEditTextView.class);
    target.mTutorIssuesTextFeedback = Utils.findRequiredViewAsType(source, R.id.tutor_issues_text_feedback, "field 'mTutorIssuesTextFeedback'", AppEditTextView.class);
    target.mGoodFeedbackText = Utils.findRequiredViewAsType(source, R.id.good_feedback_text, "field 'mGoodFeedbackText'", AppEditTextView.class);
    target.previousLessonsHintAppTextView = Utils.findRequiredViewAsType(source, R.id.previous_lessons_hint, "field 'previousLessonsHintAppTextView'", AppTextView.class);
    // good_rating_text, lesson_helpful_text and good_feedback_text are also bound to single fields
    // above, so the same view objects appear twice. findRequiredView throws rather than returning
    // null, so the filtered list always holds four views.
    target.goodRatingLayouts = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.header_bottom_section, "field 'goodRatingLayouts'"),
        Utils.findRequiredView(source, R.id.good_rating_text, "field 'goodRatingLayouts'"),
        Utils.findRequiredView(source, R.id.lesson_helpful_text, "field 'goodRatingLayouts'"),
        Utils.findRequiredView(source, R.id.good_feedback_text, "field 'goodRatingLayouts'"));
    // A one-element list holding the same view as mBadRatingSectionLinearLayout.
    target.badRatingLayouts = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.bad_rating_section, "field 'badRatingLayouts'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChatSummaryActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled button views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call fails at the guard even though the fields are nulled
    // afterward.
    this.target = null;

    target.mRateLesson = null;
    target.mSubmitButton = null;
    target.mGoodRatingText = null;
    target.mBadRatingSectionLinearLayout = null;
    target.mLessonHelpfulText = null;
    target.mTutorIssueOptionsLayout = null;
    target.mChatIssueOptionsLayout = null;
    target.mTutorIssueButton = null;
    target.mChatIssueButton = null;
    target.chpGrpTutorIssue = null;
    target.chpGrpChatIssue = null;
    target.mTutorName = null;
    target.mChapterName = null;
    target.mChatIssuesTextFeedback = null;
    target.mTutorIssuesTextFeedback = null;
    target.mGoodFeedbackText = null;
    target.previousLessonsHintAppTextView = null;
    target.goodRatingLayouts = null;
    target.badRatingLayouts = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped; otherwise a retained view would keep the activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    tutorIssueButtonView.setOnClickListener(null);
    tutorIssueButtonView = null;
    chatIssueButtonView.setOnClickListener(null);
    chatIssueButtonView = null;
  }
}
