/*
 * Shows a tutor's summary of a finished lesson and collects a star rating, with optional issue
 * feedback, before returning to the dashboard. On every start it shows a progress dialog and posts
 * a chat-summary request on the shared event bus. The loaded event fills the headings and earnings
 * rows, builds selectable chips in three issue groups and attaches the rating listener; a load
 * error goes straight to the dashboard. Checked chips keep their ids in selectedFeedbackIdsSet,
 * which controls the submit button and becomes the comma-joined id string sent with the rating. A
 * submit response with status "success" leads to the dashboard, and any other outcome shows a
 * toast and keeps the screen open.
 */
package com.zaltalio.tutor.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.StringManipulationUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.FeedbackModel;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorChatSummaryEvent;
import com.zaltalio.tutor.events.networkevents.TutorSubmitRatingEvent;
import com.zaltalio.tutor.models.TutorChatSummaryModel;
import com.zaltalio.tutor.view.customview.TutorEarningRow;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity that displays Chat Summary
 */
public class TutorChatSummaryActivity extends BaseActivity {


    /**
     * All feedback options from the latest summary response; setUpViews assigns it before
     * setUpChips, because populateChipsFromResponse iterates it.
     */
    public ArrayList<FeedbackModel.FeedBack> listOfFeedBack;
    /**
     * This list and the two below hold the options sorted into the student ("3"), chat ("4") and
     * tutoring ("5") groups, in response order; each chip listener compares against the last entry
     * of its own list, and setUpChips recreates all three on every summary load.
     */
    public ArrayList<FeedbackModel.FeedBack> studentFeedBackList;
    public ArrayList<FeedbackModel.FeedBack> chatFeedBackList;
    public ArrayList<FeedbackModel.FeedBack> tutoringFeedBackList;
    /**
     * Read from the "is_forced_rating" intent extra, false when absent, and passed unchanged into
     * the submit request.
     */
    public boolean isForcedRating;

    /**
     * The view fields from here down are assigned by TutorChatSummaryActivity_ViewBinding's
     * constructor and set back to null by its unbind, so they are only usable between those two
     * calls.
     */
    @BindView(R.id.time_stamp)
    public AppTextView timeStampAppTextView;
    @BindView(R.id.student_name)
    public AppTextView studentNameHeadingAppTextView;
    @BindView(R.id.topic_name)
    public AppTextView topicNameHeadingAppTextView;
    @BindView(R.id.lesson_duration)
    public AppTextView lessonDurationHeadingAppTextView;
    @BindView(R.id.action_goto_dashboard)
    public AppButton goToDashboardButton;
    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;
    @BindView(R.id.feedback_layout)
    public LinearLayout feedbackLayout;
    @BindView(R.id.chpGrpStudentIssue)
    public ChipGroup chpGrpStudentIssue;
    @BindView(R.id.chpGrpChatIssue)
    public ChipGroup chpGrpChatIssue;
    @BindView(R.id.chpGrpTutoringIssue)
    public ChipGroup chpGrpTutoringIssue;
    @BindView(R.id.chat_issues_text_feedback)
    public AppEditTextView mChatIssuesTextFeedback;
    @BindView(R.id.student_issues_text_feedback)
    public AppEditTextView mStudentIssuesTextFeedback;
    @BindView(R.id.tutoring_issues_text_feedback)
    public AppEditTextView mTutoringIssuesTextFeedback;
    @BindView(R.id.student_issue_button)
    public AppButton studentIssueButton;
    @BindView(R.id.chat_issue_button)
    public AppButton chatIssueButton;
    @BindView(R.id.tutoring_issue_button)
    public AppButton tutoringIssueButton;
    @BindView(R.id.chat_issue_card)
    public CardView chatIssueCard;
    @BindView(R.id.student_issue_card)
    public CardView studentIssueCard;
    @BindView(R.id.tutoring_issue_card)
    public CardView tutoringIssueCard;
    @BindView(R.id.base_earning_row)
    public TutorEarningRow baseEarningRow;
    @BindView(R.id.off_hour_bonus_row)
    public TutorEarningRow offHourBonusRow;

    /**
     * Taken from the summary response and used in both the submit request and the analytics event,
     * so it stays null until a summary has loaded.
     */
    public String lessonId;
    /**
     * Ids of the currently checked chips; each chip's view id is its feedback id, so set
     * membership mirrors the check state and re-checking a chip cannot add a duplicate.
     */
    public HashSet<Integer> selectedFeedbackIdsSet;
    /**
     * Built from the selected id set only in the low-rating branch of checkRatingAndProceed, and
     * then read by submitReview.
     */
    public String selectedFeedbackIdsString;

    /**
     * The two values select the title, message and button text in showPromptDialog.
     */
    public int PROMPT_RATING_SHOW_DIALOG = 0;
    public int PROMPT_REVIEW_SHOW_DIALOG = 1;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutor_chat_summary;
    }

    @OnClick(R.id.action_goto_dashboard)
    public void OnSubmitButtonClicked() {

        checkRatingAndProceed();
    }


    /**
     * Back never leaves this screen; it only shows the rating prompt, whose button just dismisses
     * the dialog, so the screen is left through goToDashboard.
     */
    @Override
    public void onBackPressed() {
        showPromptDialog(PROMPT_RATING_SHOW_DIALOG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate so the flag is ready before any submission.
        isForcedRating = getIntent().getBooleanExtra("is_forced_rating", false);
    }

    @Subscribe
    public void onRatingSubmitLoaded(TutorSubmitRatingEvent.OnLoadingFinished event) {
        // The app navigates to the dashboard and records the analytics event only when the status
        // equals "success"; any other status shows the fallback error.
        if (event.getResponse().getStatus().equals("success")) {
            AnalyticsUtils.trackTutorRatedSession(lessonId, String.valueOf((int) ratingBar.getRating()));
            dismissProgressDialog();
            goToDashboard();
        } else {
            dismissProgressDialog();
            MsgUtils.displayToast(this, R.string.error_message_server_error_fallback);
        }
    }

    @Subscribe
    public void onRatingSubmitLoadingFailed(TutorSubmitRatingEvent.OnLoadingError event) {
        // The activity stays open after a failed submission, so the user can press submit again.
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());

    }

    @Override
    public void onStart() {
        super.onStart();

        // Fetching in onStart instead of onCreate re-requests the summary each time the activity
        // becomes visible again, and every reload rebuilds the chips and empties the selection.
        getLessonSummary();

    }

    @Subscribe
    public void onTutorChatSummaryLoaded(TutorChatSummaryEvent.OnLoadingFinished event) {
        dismissProgressDialog();

        TutorChatSummaryModel model = event.getResponse();
        // A null response dismisses the dialog but leaves the views unfilled and no rating
        // listener attached.
        if (model != null) {
            setUpViews(model);
        }
    }

    @Subscribe
    public void onTutorChatSummaryLoadingFailed(TutorChatSummaryEvent.OnLoadingError event) {
        dismissProgressDialog();
        // A failed summary load skips rating entirely and goes to the dashboard.
        goToDashboard();
    }

    @OnClick(R.id.tutoring_issue_button)
    public void openTutoringIssueOption() {

        // Reveals the tutoring card in place of its button; nothing in this class hides the card
        // again.
        tutoringIssueButton.setVisibility(View.GONE);
        tutoringIssueCard.setVisibility(View.VISIBLE);


    }

    @OnClick(R.id.student_issue_button)
    public void openTutorIssueOptions() {
        studentIssueButton.setVisibility(View.GONE);
        studentIssueCard.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.chat_issue_button)
    public void openChatIssueOptions() {
        chatIssueButton.setVisibility(View.GONE);
        chatIssueCard.setVisibility(View.VISIBLE);
    }



    /**
     * Decides between submitting and prompting: a rating below one star shows the rating prompt; 4
     * or 5 submits at once; 1 to 3 submits only when at least one chip is checked and otherwise
     * shows the review prompt, because an empty joined string means nothing was selected. For
     * example, 3.5 stars truncates to 3 and takes the low-rating branch.
     */
    private void checkRatingAndProceed() {
        if (!ratingIsEmpty()) {
            int rating = (int) ratingBar.getRating();
            if (rating > 3) {
                submitReview();
            } else {
                selectedFeedbackIdsString = StringManipulationUtils.joinList(selectedFeedbackIdsSet, ",");
                if (!selectedFeedbackIdsString.equals(""))
                    submitReview();
                else {
                    showPromptDialog(PROMPT_REVIEW_SHOW_DIALOG);
                }
            }
        } else
            showPromptDialog(PROMPT_RATING_SHOW_DIALOG);
    }


    /**
     * The button is shown only while some chip is checked; the rating listener calls this for
     * ratings of 3 or less and forces the button visible above 3.
     */
    private void checkSubmitButtonVisibility() {
        if (selectedFeedbackIdsSet.isEmpty()) {
            goToDashboardButton.setVisibility(View.GONE);
        } else
            goToDashboardButton.setVisibility(View.VISIBLE);
    }


    /**
     * Method to call API to get the Chat Summary.
     */

    private void getLessonSummary() {
        showProgressDialog(null);
        // The user id comes from preferences, empty if none is stored; the response arrives
        // through the two subscribed summary handlers, and both dismiss the progress dialog shown
        // above.
        String userID = PreferencesUtils.getString(this, "user_id", "");
        BusProvider.getInstance().post(new TutorChatSummaryEvent.OnLoadingStart(TutorAPIRequestUtil.getChatSummaryParams(userID)));

    }

    private void goToDashboard() {
        Intent intent = new Intent(this, TutorDashboardActivity.class);
        startActivity(intent);
        // Finishing this activity means Back on the dashboard does not return to the summary.
        finish();

    }

    /**
     * Clears the three groups, then creates one chip per option with the feedback id as its view
     * id and the option text as its label; the type string picks the group.
     */
    private void populateChipsFromResponse() {
        //remove all the existing chips
        chpGrpStudentIssue.removeAllViewsInLayout();
        chpGrpChatIssue.removeAllViewsInLayout();
        chpGrpTutoringIssue.removeAllViewsInLayout();

        for (FeedbackModel.FeedBack feedBack : listOfFeedBack) {
            CheckBox checkBox = HlAppUtils.getHLSelectableChip(this);
            checkBox.setId(feedBack.getFeedbackId());
            checkBox.setText(feedBack.getFeedbackText());

            // Stays -1 for any type other than "3", "4" or "5", and such an option is neither
            // stored in a group list nor added as a chip.
            int feedbackTypeInt = -1;

            switch (feedBack.getFeedbackType()) {
                case "3":
                    feedbackTypeInt = 0;
                    break;

                case "4":
                    feedbackTypeInt = 1;
                    break;

                case "5":
                    feedbackTypeInt = 2;
                    break;
            }


            switch (feedbackTypeInt) {
                case 0:
                    // Each option is appended to its list in response order, so when a chip is
                    // toggled later the list's last entry is the group's last option.
                    studentFeedBackList.add(feedBack);
                    checkBox.setOnCheckedChangeListener(mOnStudentIssueChipCheckChangeListener);
                    chpGrpStudentIssue.addView(checkBox);

                    break;
                case 1:
                    chatFeedBackList.add(feedBack);
                    checkBox.setOnCheckedChangeListener(mOnChatIssueChipCheckChangeListener);
                    chpGrpChatIssue.addView(checkBox);

                    break;
                case 2:
                    tutoringFeedBackList.add(feedBack);
                    checkBox.setOnCheckedChangeListener(mOnTutorFeedbackChipCheckChangeListener);
                    chpGrpTutoringIssue.addView(checkBox);

                    break;
            }


        }

    }

    /**
     * The rating is truncated, so a half star (0.5) counts as no rating.
     */
    private boolean ratingIsEmpty() {
        float rating = ratingBar.getRating();
        return (int) rating == 0;
    }

    private void setUpChips() {

        // Fresh collections are created before populating, because populateChipsFromResponse only
        // appends to the lists and the listeners read the set.
        selectedFeedbackIdsSet = new HashSet<>();
        chatFeedBackList = new ArrayList<>();
        studentFeedBackList = new ArrayList<>();
        tutoringFeedBackList = new ArrayList<>();
        populateChipsFromResponse();


    }


    private void setUpRatingBar() {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings above 3 hide the issue section and always show the submit button; 3 or
                // below show the section and let the checked chips decide the button. For example,
                // 3.5 truncates to 3 and shows the section.
                if ((int) rating > 3) {
                    feedbackLayout.setVisibility(View.GONE);
                    goToDashboardButton.setVisibility(View.VISIBLE);
                } else if ((int) rating <= 3) {
                    checkSubmitButtonVisibility();
                    feedbackLayout.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    private void setUpViews(TutorChatSummaryModel model) {

        studentNameHeadingAppTextView.setText(model.getStudentName());
        topicNameHeadingAppTextView.setText(model.getTopicName());
        baseEarningRow.setLabel(getString(R.string.base_earning));
        baseEarningRow.setValue(model.getBaseEarnings());
        offHourBonusRow.setLabel(getString(R.string.off_hour_bonus));
        offHourBonusRow.setValue(model.getOffHourBonus());
        lessonDurationHeadingAppTextView.setText(model.getLessonDuration());
        timeStampAppTextView.setText(model.getTimeStamp());
        // The feedback list and lesson id are assigned before setUpChips and any submission, which
        // both read them.
        listOfFeedBack = model.getFeedBackArrayList();
        lessonId = model.getLessonId();
        setUpChips();
        setUpRatingBar();

    }

    private void showPromptDialog(int type) {
        // A type other than the two prompt constants leaves all three texts empty.
        String title = "", message = "", rightButtonText = "";

        if (type == PROMPT_RATING_SHOW_DIALOG) {
            title = getResources().getString(R.string.error_enter_rating_title);
            message = getResources().getString(R.string.error_enter_rating_description);
            rightButtonText = getResources().getString(R.string.rate_button_text);
        } else if (type == PROMPT_REVIEW_SHOW_DIALOG) {
            title = getResources().getString(R.string.error_enter_reason);
            message = getResources().getString(R.string.error_enter_reason_message);
            rightButtonText = getResources().getString(R.string.error_right_button_text_in_chat_summary_page);
        }


        // No left button text is passed, and the right button only dismisses the dialog, so the
        // user stays on this screen to rate or pick a reason.
        AppDialog dialog = AppDialog.construct(1, title,
                message,
                null, rightButtonText, 0, new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogRightButtonClick(final Dialog dialog) {

                        dialog.dismiss();

                    }

                    @Override
                    public void onDialogLeftButtonClick(final Dialog dialog) {

                    }
                });


        dialog.show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);


    }


    /**
     * Submits the rating; the issue texts are only sent when the rating is <= 3.
     */

    private void submitReview() {
        // The rating is sent as a truncated integer, so 4.5 stars is sent as "4". The <= 3 tests
        // below compare it truncated too, as checkRatingAndProceed does.
        showProgressDialog(getString(R.string.message_submitting_rating));
        String userID = PreferencesUtils.getString(this, "user_id", "");
        BusProvider.getInstance().post(new TutorSubmitRatingEvent.OnLoadingStart(TutorAPIRequestUtil.getTutorSubmitReviewParams(userID,
                lessonId, String.valueOf((int) ratingBar.getRating()), isForcedRating, selectedFeedbackIdsString, (int) ratingBar.getRating() <= 3 ? mChatIssuesTextFeedback.getText().toString() : "",
                (int) ratingBar.getRating() <= 3 ? mStudentIssuesTextFeedback.getText().toString() : "", (int) ratingBar.getRating() <= 3 ? mTutoringIssuesTextFeedback.getText().toString() : "")));


    }


    /**
     * Keeps the selected set in step with the chip, refreshes the submit button, and ties the chat
     * text field to the group's last option: checking that chip shows the field, and unchecking
     * hides it and clears its text so no hidden text is sent by submitReview.
     */
    public CompoundButton.OnCheckedChangeListener mOnChatIssueChipCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (isChecked) {
                selectedFeedbackIdsSet.add(id);
            } else {
                selectedFeedbackIdsSet.remove(id);
            }
            checkSubmitButtonVisibility();

            // For chat options with ids 21, 22 and 23 in response order, only toggling chip 23
            // changes the text field; chips 21 and 22 only change the set.
            if (chatFeedBackList.get(chatFeedBackList.size() - 1).getFeedbackId() == id) {
                if (isChecked) {
                    mChatIssuesTextFeedback.setVisibility(View.VISIBLE);
                } else {
                    mChatIssuesTextFeedback.setVisibility(View.GONE);
                    mChatIssuesTextFeedback.setText("");
                }
            }
        }

    };

    /**
     * Same rules as the chat listener, applied to the student group, its list and its text field.
     */
    public CompoundButton.OnCheckedChangeListener mOnStudentIssueChipCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();


            if (isChecked) {
                selectedFeedbackIdsSet.add(id);
            } else {
                selectedFeedbackIdsSet.remove(id);
            }

            checkSubmitButtonVisibility();

            if (studentFeedBackList.get(studentFeedBackList.size() - 1).getFeedbackId() == id) {
                if (isChecked) {
                    mStudentIssuesTextFeedback.setVisibility(View.VISIBLE);
                } else {
                    mStudentIssuesTextFeedback.setVisibility(View.GONE);
                    mStudentIssuesTextFeedback.setText("");
                }
            }

        }
    };


    /**
     * Same rules as the chat listener, applied to the tutoring group, its list and its text field.
     */
    public CompoundButton.OnCheckedChangeListener mOnTutorFeedbackChipCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();


            if (isChecked) {
                selectedFeedbackIdsSet.add(id);
            } else {
                selectedFeedbackIdsSet.remove(id);
            }

            checkSubmitButtonVisibility();

            if (tutoringFeedBackList.get(tutoringFeedBackList.size() - 1).getFeedbackId() == id) {
                if (isChecked) {
                    mTutoringIssuesTextFeedback.setVisibility(View.VISIBLE);
                } else {
                    mTutoringIssuesTextFeedback.setVisibility(View.GONE);
                    mTutoringIssuesTextFeedback.setText("");
                }
            }

        }
    };


}
