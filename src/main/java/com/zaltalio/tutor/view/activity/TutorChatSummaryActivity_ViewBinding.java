/*
 * Connects TutorChatSummaryActivity's annotated fields and click methods to the views of its
 * layout, and later undoes that link. The constructor looks up each required view by id with
 * Butter Knife's Utils, casts it to the field's type and assigns it on the activity. Four of those
 * views also get debouncing click listeners that call the matching activity method, and they are
 * kept in fields for later removal. unbind nulls every view field on the activity and removes
 * those listeners, and it may run only once per binding.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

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
import com.zaltalio.tutor.view.customview.TutorEarningRow;

public class TutorChatSummaryActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    public TutorChatSummaryActivity target;

    /**
     * These four fields keep the views that received click listeners, so unbind can remove the
     * listeners after the activity's own fields have been nulled.
     */
    public View view7f0a007c;
    public View view7f0a05ca;
    public View view7f0a0151;
    public View view7f0a0667;

    @UiThread
    public TutorChatSummaryActivity_ViewBinding(TutorChatSummaryActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TutorChatSummaryActivity_ViewBinding(final TutorChatSummaryActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is not found, and the description string names the
        // field in that error.
        target.timeStampAppTextView = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'timeStampAppTextView'", AppTextView.class);
        target.studentNameHeadingAppTextView = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentNameHeadingAppTextView'", AppTextView.class);
        target.topicNameHeadingAppTextView = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicNameHeadingAppTextView'", AppTextView.class);
        target.lessonDurationHeadingAppTextView = Utils.findRequiredViewAsType(source, R.id.lesson_duration, "field 'lessonDurationHeadingAppTextView'", AppTextView.class);
        // Found and cast in two steps because the same view is both stored in the field and given
        // a click listener; the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.action_goto_dashboard, "field 'goToDashboardButton' and method 'OnSubmitButtonClicked'");
        target.goToDashboardButton = Utils.castView(view, R.id.action_goto_dashboard, "field 'goToDashboardButton'", AppButton.class);
        view7f0a007c = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks, so a quick double tap
        // does not start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnSubmitButtonClicked();
            }
        });
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
        target.chpGrpStudentIssue = Utils.findRequiredViewAsType(source, R.id.chpGrpStudentIssue, "field 'chpGrpStudentIssue'", ChipGroup.class);
        target.chpGrpChatIssue = Utils.findRequiredViewAsType(source, R.id.chpGrpChatIssue, "field 'chpGrpChatIssue'", ChipGroup.class);
        target.chpGrpTutoringIssue = Utils.findRequiredViewAsType(source, R.id.chpGrpTutoringIssue, "field 'chpGrpTutoringIssue'", ChipGroup.class);
        target.mChatIssuesTextFeedback = Utils.findRequiredViewAsType(source, R.id.chat_issues_text_feedback, "field 'mChatIssuesTextFeedback'", AppEditTextView.class);
        target.mStudentIssuesTextFeedback = Utils.findRequiredViewAsType(source, R.id.student_issues_text_feedback, "field 'mStudentIssuesTextFeedback'", AppEditTextView.class);
        target.mTutoringIssuesTextFeedback = Utils.findRequiredViewAsType(source, R.id.tutoring_issues_text_feedback, "field 'mTutoringIssuesTextFeedback'", AppEditTextView.class);
        // This button is wired to openTutorIssueOptions, which reveals the student issue card.
        view = Utils.findRequiredView(source, R.id.student_issue_button, "field 'studentIssueButton' and method 'openTutorIssueOptions'");
        target.studentIssueButton = Utils.castView(view, R.id.student_issue_button, "field 'studentIssueButton'", AppButton.class);
        view7f0a05ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openTutorIssueOptions();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_issue_button, "field 'chatIssueButton' and method 'openChatIssueOptions'");
        target.chatIssueButton = Utils.castView(view, R.id.chat_issue_button, "field 'chatIssueButton'", AppButton.class);
        view7f0a0151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openChatIssueOptions();
            }
        });
        view = Utils.findRequiredView(source, R.id.tutoring_issue_button, "field 'tutoringIssueButton' and method 'openTutoringIssueOption'");
        target.tutoringIssueButton = Utils.castView(view, R.id.tutoring_issue_button, "field 'tutoringIssueButton'", AppButton.class);
        view7f0a0667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openTutoringIssueOption();
            }
        });
        // The cards and earnings rows are bound without listeners; the activity only toggles or
        // fills them.
        target.chatIssueCard = Utils.findRequiredViewAsType(source, R.id.chat_issue_card, "field 'chatIssueCard'", CardView.class);
        target.studentIssueCard = Utils.findRequiredViewAsType(source, R.id.student_issue_card, "field 'studentIssueCard'", CardView.class);
        target.tutoringIssueCard = Utils.findRequiredViewAsType(source, R.id.tutoring_issue_card, "field 'tutoringIssueCard'", CardView.class);
        target.baseEarningRow = Utils.findRequiredViewAsType(source, R.id.base_earning_row, "field 'baseEarningRow'", TutorEarningRow.class);
        target.offHourBonusRow = Utils.findRequiredViewAsType(source, R.id.off_hour_bonus_row, "field 'offHourBonusRow'", TutorEarningRow.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorChatSummaryActivity target = this.target;
        // A second call finds the target already null and throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the activity drop its references to the views of this layout.
        target.timeStampAppTextView = null;
        target.studentNameHeadingAppTextView = null;
        target.topicNameHeadingAppTextView = null;
        target.lessonDurationHeadingAppTextView = null;
        target.goToDashboardButton = null;
        target.ratingBar = null;
        target.feedbackLayout = null;
        target.chpGrpStudentIssue = null;
        target.chpGrpChatIssue = null;
        target.chpGrpTutoringIssue = null;
        target.mChatIssuesTextFeedback = null;
        target.mStudentIssuesTextFeedback = null;
        target.mTutoringIssuesTextFeedback = null;
        target.studentIssueButton = null;
        target.chatIssueButton = null;
        target.tutoringIssueButton = null;
        target.chatIssueCard = null;
        target.studentIssueCard = null;
        target.tutoringIssueCard = null;
        target.baseEarningRow = null;
        target.offHourBonusRow = null;

        // Listeners are removed through the stored views, since the matching activity fields were
        // already set to null above.
        view7f0a007c.setOnClickListener(null);
        view7f0a007c = null;
        view7f0a05ca.setOnClickListener(null);
        view7f0a05ca = null;
        view7f0a0151.setOnClickListener(null);
        view7f0a0151 = null;
        view7f0a0667.setOnClickListener(null);
        view7f0a0667 = null;
    }
}
