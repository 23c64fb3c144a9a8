/*
 * Collects a student's rating and feedback for the lesson they just finished, and submits it. On
 * start it asks the event bus for the lesson summary, and the summary response fills in the tutor
 * and chapter details and builds the selectable issue chips. Moving the rating bar switches
 * between the good-rating views (more than 3 stars) and the bad-rating chip section. On submit, a
 * bad rating is only sent if at least one chip is selected. A successful submit records analytics
 * and then goes to the dashboard, first offering the store rating dialog where that applies.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.StringManipulationUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.StudentLessonSummaryEvent;
import com.zaltalio.student.events.networkevents.StudentSubmitTutorReviewEvent;
import com.zaltalio.student.models.FUPWarning;
import com.zaltalio.student.models.FeedbackModel;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.AppRatingDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StudentChatSummaryActivity extends BaseActivity {

    /**
     * Applies the given value as the view's visibility and ignores the index, so
     * ViewCollections.set(list, ENABLED, View.GONE) hides every view in the list.
     */
    public static final Setter<View, Integer> ENABLED = (view, value, index) -> view.setVisibility(value);
    /**
     * Threshold in minutes compared with the parsed timeTakenValue after a successful submit: "8"
     * or more fires the extra session event, "7" does not.
     */
    public static final int DEFAULT_USER_TIME_TAKEN_VALUE_IN_MIN = 8;
    /**
     * Selects the dialog texts in showPromptDialog: 0 shows the "enter rating" texts and 1 shows
     * the "enter reason" texts.
     */
    public int PROMPT_RATING_SHOW_DIALOG = 0;
    public int PROMPT_REVIEW_SHOW_DIALOG = 1;
    @BindView(R.id.lesson_helpful_text)
    public AppTextView mLessonHelpfulText;
    @BindView(R.id.chat_issue_button)
    public AppButton mChatIssueButton;
    @BindView(R.id.tutor_issue_button)
    public AppButton mTutorIssueButton;
    @BindView(R.id.tutor_name)
    public AppTextView mTutorName;
    @BindView(R.id.chapter_name)
    public AppTextView mChapterName;
    @BindView(R.id.rating_bar)
    public RatingBar mRateLesson;
    @BindView(R.id.chat_issue_card)
    public CardView mChatIssueOptionsLayout;
    @BindView(R.id.tutor_issue_card)
    public CardView mTutorIssueOptionsLayout;
    @BindView(R.id.chpGrpChatIssue)
    public ChipGroup chpGrpChatIssue;
    @BindView(R.id.chpGrpTutorIssue)
    public ChipGroup chpGrpTutorIssue;
    @BindView(R.id.tutor_issues_text_feedback)
    public AppEditTextView mTutorIssuesTextFeedback;
    @BindView(R.id.chat_issues_text_feedback)
    public AppEditTextView mChatIssuesTextFeedback;
    @BindView(R.id.good_rating_text)
    public AppTextView mGoodRatingText;
    @BindView(R.id.good_feedback_text)
    public AppEditTextView mGoodFeedbackText;
    @BindView(R.id.submit)
    public AppButton mSubmitButton;
    @BindView(R.id.bad_rating_section)
    public RelativeLayout mBadRatingSectionLinearLayout;
    /**
     * Holds the same view as mBadRatingSectionLinearLayout, wrapped in a list so it can be toggled
     * through ENABLED.
     */
    @BindViews(R.id.bad_rating_section)
    public List<View> badRatingLayouts;
    @BindViews({R.id.header_bottom_section, R.id.good_rating_text, R.id.lesson_helpful_text, R.id.good_feedback_text})
    public List<View> goodRatingLayouts;
    @BindView(R.id.previous_lessons_hint)
    public AppTextView previousLessonsHintAppTextView;
    public FeedbackModel lessonDetails;
    public ArrayList<FeedbackModel.FeedBack> listOfFeedBack;
    /**
     * Feedback ids of the currently checked chips; each chip's view id is its feedback id, so the
     * chip listeners add and remove ids directly.
     */
    public HashSet<Integer> selectedFeedbackIdsSet;
    public ArrayList<FeedbackModel.FeedBack> chatFeedBackList;
    public ArrayList<FeedbackModel.FeedBack> tutorFeedBackList;
    public boolean isForcedRating;
    public String lessonId;
    public String userId;
    /**
     * Kept from the summary response as text and parsed with Integer.valueOf only after a
     * successful submit, so it must be numeric by then.
     */
    public String timeTakenValue;
    /**
     * Comma-joined selectedFeedbackIdsSet, refreshed only on the bad-rating path of
     * checkRatingAndProceed before it is sent by submitReview.
     */
    public String selectedFeedbackIdsString;

    /**
     * Tracks tutor chip selection and keeps the submit button in step with it. The last entry in
     * tutorFeedBackList is treated as the free-text option, so checking it reveals the tutor text
     * box. That list is never empty here, because a chip only exists after its feedback was added
     * to the list.
     */
    public CompoundButton.OnCheckedChangeListener mOnTutorFeedbackChipCheckedChangeListener = (checkBox, isChecked) -> {

        int feedbackId = checkBox.getId();

        if (isChecked) {
            selectedFeedbackIdsSet.add(feedbackId);
        } else {
            selectedFeedbackIdsSet.remove(feedbackId);
        }

        checkSubmitButtonVisibility();

        if (tutorFeedBackList.get(tutorFeedBackList.size() - 1).getFeedbackId() == feedbackId) {

            if (isChecked) {
                // last option is selected
                mTutorIssuesTextFeedback.setVisibility(View.VISIBLE);
            } else {
                // Unchecking the free-text option also clears the typed text, so hidden text is
                // never sent with the review.
                mTutorIssuesTextFeedback.setVisibility(View.GONE);
                mTutorIssuesTextFeedback.setText("");
            }

        }

    };

    /**
     * Mirrors the tutor listener for the chat issue chips: the last entry in chatFeedBackList
     * toggles the chat free-text box, and unchecking it clears that box.
     */
    public CompoundButton.OnCheckedChangeListener mOnChatIssueFeedbackChipCheckedChangeListener = (checkBox, isChecked) -> {

        int feedbackId = checkBox.getId();

        if (isChecked) {
            selectedFeedbackIdsSet.add(feedbackId);
        } else {
            selectedFeedbackIdsSet.remove(feedbackId);
        }

        checkSubmitButtonVisibility();

        if (chatFeedBackList.get(chatFeedBackList.size() - 1).getFeedbackId() == feedbackId) {

            if (isChecked) {
                // last option is selected
                mChatIssuesTextFeedback.setVisibility(View.VISIBLE);
            } else {
                mChatIssuesTextFeedback.setVisibility(View.GONE);
                mChatIssuesTextFeedback.setText("");
            }

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no user id is stored; it is passed as is into both the summary and the review
        // requests.
        userId = PreferencesUtils.getString(StudentChatSummaryActivity.this, "user_id", null);
        AnalyticsUtils.trackStudentSawRatingScreen();
        // Defaults to false when the launching intent has no such extra; it is sent with the
        // review as "true" or "false".
        isForcedRating = getIntent().getBooleanExtra("is_forced_rating", false);
        setRatingListener();
        setUpViews();
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen: it only shows the rating prompt, whose right button just
        // dismisses the dialog.
        showPromptDialog(PROMPT_RATING_SHOW_DIALOG);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen fetches the summary again, and
        // populateChipsFromResponse then drops any chip selections.
        getLessonSummary();

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_feedback;
    }

    @OnClick(R.id.chat_issue_button)
    public void openChatIssueOptions() {
        // Swaps the button for its card of chat issue chips; nothing here brings the button back.
        mChatIssueButton.setVisibility(View.GONE);
        mChatIssueOptionsLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tutor_issue_button)
    public void openTutorIssueOptions() {
        mTutorIssueButton.setVisibility(View.GONE);
        mTutorIssueOptionsLayout.setVisibility(View.VISIBLE);
    }

    private void configureChipListeners() {

    }

    private void setRatingListener() {
        // The float rating is cast to int, which truncates, so 3.5 stars gives 3 and takes the
        // bad-rating branch. Any value reaching the else-if is at most 3, so one of the two
        // branches always runs.
        mRateLesson.setOnRatingBarChangeListener((ratingBar, v, b) -> {

            int rating = (int) v;

            if (rating > 3) {

                showGoodRatingLayouts(true, rating);
                // Hide Bad Rating Layouts
                showBadRatingLayouts(false);
                // Show Submit Button
                mSubmitButton.setVisibility(View.VISIBLE);

            } else if (rating <= 3) {

                // Hide Good Rating Layouts
                showGoodRatingLayouts(false ,rating);
                // Show Bad Rating Layouts
                showBadRatingLayouts(true);
                // Hide Submit Button
                mSubmitButton.setVisibility(View.GONE);

            }
        });

    }

    private void setUpViews() {

        // Initial state before any rating: the good views are shown with rating 0 so no rating
        // text is set. The rating message is then made invisible (it keeps its space) and the
        // feedback box is hidden, which leaves only the header and "lesson helpful" views showing.
        showBadRatingLayouts(false);
        showGoodRatingLayouts(true, 0);
        mGoodRatingText.setVisibility(View.INVISIBLE);
        mGoodFeedbackText.setVisibility(View.GONE);
        // Initialize selectedFeedbackIdsSet
        selectedFeedbackIdsSet = new HashSet<>();
        // Initialize feedbackLists
        chatFeedBackList = new ArrayList<>();
        tutorFeedBackList = new ArrayList<>();

    }

    private void showGoodRatingLayouts(boolean show, int rating) {
        if (show) {
            // Only 4 and 5 set a message; any other rating leaves the text from before.
            if (rating == 4)
                mGoodRatingText.setText(getString(R.string.four_star_rating_message));
            else if (rating == 5)
                mGoodRatingText.setText(getString(R.string.five_star_rating_message));

            ViewCollections.set(goodRatingLayouts, ENABLED, View.VISIBLE);
        } else {
            ViewCollections.set(goodRatingLayouts, ENABLED, View.GONE);
        }
    }


    private void showBadRatingLayouts(boolean show) {
        if (show) {
            ViewCollections.set(badRatingLayouts, ENABLED, View.VISIBLE);
        } else {
            ViewCollections.set(badRatingLayouts, ENABLED, View.GONE);
        }
    }


    private void getLessonSummary() {
        // The progress dialog is dismissed by whichever summary handler, loaded or error, receives
        // the result.
        showProgressDialog(null);
        // The request is built from userId and posted as a start event; the result comes back
        // through the two @Subscribe summary handlers below.
        BusProvider.getInstance().post(new StudentLessonSummaryEvent.OnLoadingStart(StudentAPIRequestUtil.getStudentLessonSummary(userId)));
    }

    @Subscribe
    public void onDataLoaded(StudentLessonSummaryEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // A null response keeps the user on the screen with a generic server error toast.
        if (event.getResponse() != null) {
            lessonDetails = event.getResponse();
            setViewsFromNetworkResponse(lessonDetails);
        } else {
            MsgUtils.displayToast(this, R.string.error_message_server_error_fallback);
        }
    }

    @Subscribe
    public void onDataLoadingFailed(StudentLessonSummaryEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
        // Error code 101 closes the screen; any other error only shows its message and leaves the
        // user here.
        if (event.getErrorCode() == 101) {
            finish();
        }
    }

    private void setViewsFromNetworkResponse(FeedbackModel feedbackModel) {

        lessonId = feedbackModel.getLessonId();
        listOfFeedBack = feedbackModel.getFeedBackArrayList();

        // Without a hint, the view keeps whatever text it already had.
        if (feedbackModel.getPreviousLessonsHint() != null) {
            previousLessonsHintAppTextView.setText(feedbackModel.getPreviousLessonsHint());
        }

        mTutorName.setText(getResources().getString(R.string.by_tutor, feedbackModel.getTutorName()));
        mChapterName.setText(feedbackModel.getChapter());

        populateChipsFromResponse();

        timeTakenValue = feedbackModel.getTimeTaken();

        // The fair-use warning dialog opens only when the response carries a warning marked to be
        // shown.
        FUPWarning fupWarning = feedbackModel.getFupWarning();
        if(fupWarning != null && fupWarning.isShowWarning()) {
            showFUPWarning(fupWarning);
        }
    }

    private void populateChipsFromResponse() {

        // Clearing the chip groups, the selection set and both lists together keeps a repeated
        // fetch from duplicating chips or keeping stale ids.
        chpGrpTutorIssue.removeAllViewsInLayout();
        chpGrpChatIssue.removeAllViewsInLayout();
        selectedFeedbackIdsSet.clear();
        tutorFeedBackList.clear();
        chatFeedBackList.clear();

        for (int i = 0; i < listOfFeedBack.size(); i++) {

            CheckBox chipView;

            FeedbackModel.FeedBack feedback = listOfFeedBack.get(i);

            // Type "1" goes to the tutor group and "2" to the chat group; any other type gets no
            // chip and is not selectable. List order is kept, which makes the last entry of each
            // type the free-text option in the listeners.
            if (feedback.getFeedbackType().equals("1")) { // feedback is for tutor
                tutorFeedBackList.add(feedback);
                chipView = HlAppUtils.getHLSelectableChip(this);
                // The chip id is the feedback id, which is how the listeners recover it from
                // checkBox.getId().
                chipView.setId(feedback.getFeedbackId());
                chipView.setText(feedback.getFeedbackText());
                chipView.setOnCheckedChangeListener(mOnTutorFeedbackChipCheckedChangeListener);
                chpGrpTutorIssue.addView(chipView);
            } else if (feedback.getFeedbackType().equals("2")) { // feedback is for chat
                chatFeedBackList.add(feedback);
                chipView = HlAppUtils.getHLSelectableChip(this);
                chipView.setId(feedback.getFeedbackId());
                chipView.setText(feedback.getFeedbackText());
                chipView.setOnCheckedChangeListener(mOnChatIssueFeedbackChipCheckedChangeListener);
                chpGrpChatIssue.addView(chipView);
            }

        }

        configureChipListeners();

    }

    private void showPromptDialog(int dialogType) {
        // For any other dialog type these stay empty and the dialog shows blank texts.
        String titleRef = "";
        String messageRef = "";
        String rightButtonTextRef = "";

        if (dialogType == PROMPT_RATING_SHOW_DIALOG) {
            titleRef = getResources().getString(R.string.error_enter_rating_title);
            messageRef = getResources().getString(R.string.error_enter_rating_description);
            rightButtonTextRef = getResources().getString(R.string.rate_button_text);
        } else if (dialogType == PROMPT_REVIEW_SHOW_DIALOG) {
            titleRef = getResources().getString(R.string.error_enter_reason);
            messageRef = getResources().getString(R.string.error_enter_reason_message);
            rightButtonTextRef = getResources().getString(R.string.error_right_button_text_in_chat_summary_page);
        }

        // The left button text is null and its click does nothing; the right button only
        // dismisses, so the user stays on the rating screen.
        AppDialog dialog = AppDialog.construct(1, titleRef, messageRef, null, rightButtonTextRef,
                0, new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        // does nothing
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);

    }

    @OnClick(R.id.submit)
    public void onDoneButtonClicked() {

        checkRatingAndProceed();

    }

    private boolean ratingIsEmpty() {
        // The rating is truncated first, so a half star also counts as empty.
        return ((int) mRateLesson.getRating() == 0);
    }

    private void checkRatingAndProceed() {

        if (!ratingIsEmpty()) {

            // Ratings of 4 or 5 submit straight away; no chip is needed.
            if ((int) mRateLesson.getRating() > 3) {
                // good rating
                submitReview();

            } else {
                // bad rating
                // Check if feedbackId list is empty
                selectedFeedbackIdsString = StringManipulationUtils.joinList(selectedFeedbackIdsSet, ",");

                // The string is empty when no chip is checked; otherwise it holds the ids in
                // HashSet iteration order, for example "7,12".
                if (!selectedFeedbackIdsString.equals("")) {

                    // Some feedback option is selected.
                    submitReview();
                } else {
                    // feedback is empty
                    showPromptDialog(PROMPT_REVIEW_SHOW_DIALOG);
                }

            }
        } else {
            // Rating is empty
            showPromptDialog(PROMPT_RATING_SHOW_DIALOG);

        }


    }

    private void checkSubmitButtonVisibility() {
        // Called from both chip listeners, so the button is visible exactly while at least one
        // chip is checked.
        if (selectedFeedbackIdsSet.isEmpty()) {
            mSubmitButton.setVisibility(View.GONE);
        } else {
            mSubmitButton.setVisibility(View.VISIBLE);
        }
    }

    private void submitReview() {
        showProgressDialog(getString(R.string.message_submitting_rating));

        // Rating and forced flag are sent as strings, for example "2" and "false". The free-text
        // fields are blanked by rating side: with 2 stars the chat and tutor texts are sent and
        // the good feedback is "", while with 5 stars only the good feedback text is sent.
        BusProvider.getInstance().post(
                new StudentSubmitTutorReviewEvent
                        .OnLoadingStart(StudentAPIRequestUtil
                        .getSubmitTutorReview(userId,
                                lessonId,
                                String.valueOf((int) mRateLesson.getRating()),
                                String.valueOf(isForcedRating),
                                selectedFeedbackIdsString,
                                (int) mRateLesson.getRating() <= 3 ? mChatIssuesTextFeedback.getText().toString() : "",
                                (int) mRateLesson.getRating() <= 3 ? mTutorIssuesTextFeedback.getText().toString() : "",
                                (int) mRateLesson.getRating() > 3 ? mGoodFeedbackText.getText().toString() : "")));
    }

    @Subscribe
    public void onDataLoaded(StudentSubmitTutorReviewEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // A null response only dismisses the progress dialog; the user stays on the screen and can
        // submit again.
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equals("success")) {

                AnalyticsUtils.trackUserRatedLesson(lessonId,
                        (int) mRateLesson.getRating(), isForcedRating, Integer.valueOf(timeTakenValue));
                // Integer.valueOf throws NumberFormatException if timeTakenValue is not numeric,
                // which would stop the move to the dashboard.
                if (Integer.valueOf(timeTakenValue) >= DEFAULT_USER_TIME_TAKEN_VALUE_IN_MIN) {
                    AnalyticsUtils.trackUserTook8MinSession();
                }

                showRatingPromptAndGoToDashBoard();

            } else {
                MsgUtils.displayToast(this, R.string.error_message_server_error_fallback);
            }
        }
    }

    private void showRatingPromptAndGoToDashBoard() {

        // Under 4 stars, or once the store prompt has been accepted before, goes straight to the
        // dashboard. For example, 4 stars with the preference unset opens the store rating dialog.
        if (mRateLesson.getRating() < 4.0F
                || PreferencesUtils.getBoolean(this, "PREF_IS_RATING_DIALOG_SHOWN", false)) {
            // rating dialog was already shown or it is low rating
            gotoDashboard();

        } else {
            // ask for rating in the store
            showAppRatingDialog();
        }

    }

    private void showAppRatingDialog() {

        AnalyticsUtils.trackStudentViewedRateUsPlaystore(getString(R.string.rate_us_entry_chat_summary));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Falls back to the dashboard so the flow always leaves this screen.
        if (fragmentManager != null) {
            AppRatingDialog appRatingDialog = AppRatingDialog.getInstance("CHAT_SUMMARY");
            appRatingDialog.setAppRatingDialogListener(new AppRatingDialog.AppRatingDialogListener() {
                @Override
                public void onCancel() {
                    gotoDashboard();
                }

                @Override
                public void onRatingButtonClick(Dialog dialog) {
                    // The preference is set only when the rating button is tapped; cancelling
                    // leaves it false, so the store prompt can appear after later lessons.
                    PreferencesUtils.setBoolean(StudentChatSummaryActivity.this, "PREF_IS_RATING_DIALOG_SHOWN", true);
                    AnalyticsUtils.trackStudentClickedRateUsPlaystore(getString(R.string.rate_us_entry_chat_summary));
                    AppUtils.rateApp(StudentChatSummaryActivity.this);
                    dialog.cancel();
                }
            });
            appRatingDialog.show(fragmentManager, AppConstants.APP_DIALOG_TAG);
        } else {
            gotoDashboard();
        }
    }

    private void gotoDashboard() {
        Intent studentDashboardIntent = new Intent(StudentChatSummaryActivity.this, StudentDashboardActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task, so the dashboard becomes its root
        // and back cannot return to this screen.
        studentDashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        studentDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(studentDashboardIntent);
        finish();
    }

    @Subscribe
    public void onDataLoadingFailed(StudentSubmitTutorReviewEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
        // Same handling as the summary error: code 101 closes the screen, other codes keep it open
        // for another submit.
        if (event.getErrorCode() == 101) {
            finish();
        }
    }

    private void showFUPWarning(FUPWarning fupWarning) {

        AnalyticsUtils.trackStudentFUPWarningShown();

        // The warning text is passed in the title slot with no message. Only the right "okay"
        // button acts, logging the acknowledgement before dismissing.
        AppDialog dialog = AppDialog.construct(
                1,
                fupWarning.getWarningMessage(),
                null,
                null,
                getString(R.string.app_dialog_okay),
                0,
                false,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        // Nothing happens
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        AnalyticsUtils.trackStudentFUPWarningAcknowledged();
                        dialog.dismiss();
                    }
                }
        );

        dialog.show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);

    }

}
