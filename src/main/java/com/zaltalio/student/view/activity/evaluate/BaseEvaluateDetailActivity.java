/*
 * Drives a detail screen for one homework or test item, shown only to users whose stored source
 * type contains "Institute" and whose stored user type is "0". The item arrives in one of two
 * ways. A parcelable "evaluate_object" extra is drawn at once. An "evaluate_object_id" extra,
 * possibly rewritten from a deep link, is drawn only after subclasses load it through fetchData
 * and call back onEvaluateDetailsLoaded. Each successful load replaces evaluateBaseModel and
 * rebuilds the views, restarting the expiry countdown. The action button posts a status request on
 * the event bus, and the bus reply either passes the assignment id to startChallenge or shows the
 * error.
 */
package com.zaltalio.student.view.activity.evaluate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateStatusEvent;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.models.evaluate.EvaluateDetailsModel;
import com.zaltalio.student.utils.EvaluateUtils;
import com.zaltalio.student.view.adapter.evaluate.SubmittedUserListAdapter;
import com.zaltalio.student.view.customview.evaluate.EvaluateItemCustomView;
import com.zaltalio.student.view.customview.evaluate.EvaluateMarkDistCustomView;
import com.zaltalio.student.view.customview.evaluate.EvaluateSubmissionCustomView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply the type string, the detail fetch and the challenge start. The click handlers
 * and bus callbacks here read evaluateBaseModel and expect it to be set by then.
 */
public abstract class BaseEvaluateDetailActivity extends BaseActivity {

    @BindView(R.id.activity_evaluate_detail)
    public NestedScrollView backgroundLayout;

    @BindView(R.id.evaluate_item_custom_view)
    public EvaluateItemCustomView evaluateItemCustomView;

    @BindView(R.id.mark_dist_customview)
    public EvaluateMarkDistCustomView markDistCustomView;

    @BindView(R.id.user_submission_details)
    public EvaluateSubmissionCustomView evaluateSubmissionCustomView;

    @BindView(R.id.streak_value)
    public AppTextView streakHTMLValueTextView;

    @BindView(R.id.evaluate_action_button)
    public AppTextView evaluateActionButton;

    @BindView(R.id.submitted_count)
    public AppTextView submittedCountTextView;

    @BindView(R.id.class_submission_form)
    public LinearLayout classSubmissionFormLayout;

    @BindView(R.id.submitted_user_list)
    public RecyclerView submittedUserListView;

    @BindView(R.id.detail_header_textview)
    public AppTextView headerTextView;

    /**
     * The item currently shown. It comes from the intent extra, from restored state or from each
     * successful detail load, and every view setup step reads it.
     */
    public EvaluateBaseModel evaluateBaseModel;

    /**
     * Read from preferences in onCreate and sent with the status request.
     */
    public String userId;
    /**
     * The id handed to fetchData. It is taken from the model or from the "evaluate_object_id"
     * extra, whichever source supplied the item.
     */
    public String assignmentId;

    /**
     * setupHeader only sets a header for "homework" or "test". Any other value leaves the header
     * text as the layout has it.
     */
    public abstract String getEvaluateType();

    /**
     * Implementations report back through onEvaluateDetailsLoaded or
     * onEvaluateDetailsLoadingFailed. Both of those dismiss the progress dialog that may have been
     * shown before the call.
     */
    public abstract void fetchData(String assignmentId);

    /**
     * Called from onDataLoaded with the current model's assignment id, once the status request
     * succeeds.
     */
    public abstract void startChallenge(String evaluateObjectId);

    /**
     * Created anew by setupListView each time the views are set up. setClassSubmission fills it
     * afterwards.
     */
    public SubmittedUserListAdapter submittedUserListAdapter;

    /**
     * The running expiry countdown, if any. removeTimer cancels it before a new one starts, so
     * only one timer writes to the expiry text.
     */
    public CountDownTimer cdt;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_homework_test_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user id and source type are checked before anything else; a missing value or a
        // source without "Institute" closes the screen.
        userId = PreferencesUtils.getString(this, "user_id", null);
        String userType = PreferencesUtils.getString(this, "user_source_type", null);

        // if user id is null or user source type does not contain "Institute", finishing activity
        if (userId == null || userType == null || !userType.contains("Institute")) {
            finish();
            return;
        }

        // Deep link handling runs before the extras are read because it may replace the intent
        // with one built from the link.
        checkDeepLinkData();

        evaluateBaseModel = getIntent().getParcelableExtra("evaluate_object");

        // With no parcelled model, the screen falls back to the id extra and waits for the fetch.
        // Otherwise it draws the model right away and fetches fresh details.
        if (evaluateBaseModel == null) {
            checkIntentAndFetchNewData();
        } else {
            setupViews();
            assignmentId = evaluateBaseModel.getAssignmentId();
            fetchData(assignmentId);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saving the model lets onRestoreInstanceState recover assignmentId after the activity is
        // recreated.
        savedInstanceState.putParcelable("evaluate_object", evaluateBaseModel);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        evaluateBaseModel = savedInstanceState.getParcelable("evaluate_object");

        if (evaluateBaseModel != null) assignmentId = evaluateBaseModel.getAssignmentId();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen refreshes the details; this is in
        // addition to the fetch started in onCreate.
        fetchData(assignmentId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent must be set first so that checkDeepLinkData and
        // checkIntentAndFetchNewData read its data and extras, not the old ones.
        setIntent(intent);

        checkDeepLinkData();

        checkIntentAndFetchNewData();
    }

    @OnClick(R.id.close_page)
    public void onClosePageClicked() {
        EvaluateUtils.trackDetailActivityClosed(evaluateBaseModel.getEvaluateType(), evaluateBaseModel.getAssignmentId());
        onBackPressed();
    }

    private void checkIntentAndFetchNewData() {
        // A missing id closes the screen. Otherwise the progress dialog stays up until a loaded or
        // failed callback dismisses it.
        assignmentId = getIntent().getStringExtra("evaluate_object_id");

        if (assignmentId == null) {
            finish();
            return;
        }

        showProgressDialog(null);
        fetchData(assignmentId);
    }

    /*
   This method checks if intent contains deep link
   */
    public void checkDeepLinkData() {
        final String userType = PreferencesUtils.getString(this, "usertype", null);

        //if intent is missing or user type is not "0", then finishing activity
        if (getIntent() == null ||
                userType == null ||
                !userType.contentEquals("0")) {
            finish();
            return;
        }

        // A null data Uri means there is no deep link, and the current intent is kept unchanged.
        Uri deeplinkData = getIntent().getData();
        String url = deeplinkData == null ? null : deeplinkData.toString();

        if (url != null) {
            handleDeepLink(url);
        }
    }

    /*
    This method builds an intent from the deep link and sets it as the activity's intent
     */
    private void handleDeepLink(String deepLink) {
        // A null result closes the screen. Otherwise the built intent replaces the current one, so
        // later reads of "evaluate_object_id" see its extras.
        Intent newIntent = DeepLinkUtils.getIntentFromEvaluateDetailIntent(getIntent(), deepLink);

        if (newIntent == null) {
            finish();
            return;
        }
        setIntent(newIntent);

    }

    private void setupViews() {
        enableHomeButtonIcon();

        evaluateItemCustomView.setData(evaluateBaseModel);
        // Clicks inside the item view are routed by view id to handleClickListener.
        evaluateItemCustomView.setOnClickListener(v -> BaseEvaluateDetailActivity.this.handleClickListener(v));
        // Runs after setData so the expiry text set here is not replaced by the item's own data.
        setupExpiry();
        evaluateItemCustomView.disableCustomCompatPadding();

        // The whole scroll area is tinted from the item's state.
        backgroundLayout.setBackgroundColor(EvaluateUtils.getBackgroundColorBasedOnItemState(this, evaluateBaseModel));

        setupMarkDistribution();
        setupActionButton();
        setupListView();
        setupHeader();

    }

    /**
     * Example: state "missed" gives a white rounded background, the active text color and the
     * missed/completed label. An unrecognised state keeps white text but uses a light grey
     * background with the not-started label.
     */
    private void setupActionButton() {
        int colorRes = R.color.white;
        int drawableRes = R.drawable.action_color_evalaute_blue_rounded_edges;
        String buttonText;

        switch (evaluateBaseModel.getEvaluateState()) {
            case "not_started":
                buttonText = getString(R.string.button_text_evaluate_action_not_started);
                break;
            case "ongoing":
                buttonText = getString(R.string.button_text_evaluate_action_ongoing);
                break;
            case "completed":
            case "missed":
            case "did_not_complete":
                drawableRes = R.drawable.action_color_white_rounded_edges;
                buttonText = getString(R.string.button_text_evaluate_action_missed_completed);
                colorRes = R.color.evaluate_active_action_button_color;
                break;
            default:
                drawableRes = R.drawable.action_color_light_grey_rounded_edges;
                buttonText = getString(R.string.button_text_evaluate_action_not_started);
        }

        evaluateActionButton.setBackground(ContextCompat.getDrawable(this, drawableRes));
        evaluateActionButton.setTextColor(ContextCompat.getColor(this, colorRes));
        evaluateActionButton.setText(buttonText);

    }


    private void setupListView() {
        submittedUserListAdapter = new SubmittedUserListAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this);

        submittedUserListView.setLayoutManager(llm);
        // Nested scrolling is turned off so the list moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        submittedUserListView.setNestedScrollingEnabled(false);
        submittedUserListView.setAdapter(submittedUserListAdapter);
    }

    private void setupHeader() {

        switch (getEvaluateType()) {
            case "homework":
                headerTextView.setText(getString(R.string.textview_home_work_details_header));
                break;
            case "test":
                headerTextView.setText(getString(R.string.textview_test_details_header));
                break;
        }
    }

    private void handleClickListener(View view) {
        // Only topic_info reacts, and the info dialog opens only when the model has topic info
        // text.
        switch (view.getId()) {
            case R.id.topic_info:
                if (evaluateBaseModel.getTopicInfoText() != null)
                    MsgUtils.displayEvaluateInfoDialog(this, evaluateBaseModel.getTopicInfoText());
                break;
        }
    }

    private void setupMarkDistribution() {

        // When the distribution is null or empty, the section keeps whatever visibility the layout
        // gives it; it is not hidden here.
        if (evaluateBaseModel.getMarkDistribution() != null && !evaluateBaseModel.getMarkDistribution().isEmpty()) {
            markDistCustomView.setVisibility(View.VISIBLE);
            markDistCustomView.setTitle(evaluateBaseModel.getEvaluateType());
            markDistCustomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.reveal_icon:
                            markDistCustomView.onRevealClicked(evaluateBaseModel.getMarkDistribution());
                            break;
                    }
                }
            });
        }
    }

    /**
     * Either a live countdown or a fixed timestamp and text is shown, depending on the date
     * utility's check.
     */
    private void setupExpiry() {

        // Each load calls setupViews again, so the old timer is cancelled first to stop two timers
        // updating the same text.
        removeTimer();

        if (DateAndTimeUtils.shouldShowExpiryTimerForEvaluateModule(evaluateBaseModel)) {
            evaluateItemCustomView.setExpiryTextColor(R.color.evaluate_item_expiry_timer_color);
            runTimerAndUpdateExpiry(evaluateBaseModel.getExpiry());
        } else {
            evaluateItemCustomView.setExpiryTextAndColorValue(evaluateBaseModel.getExpiry().getExpiryTimeStamp(), evaluateBaseModel.getExpiry().getExpiryText());
        }
    }

    private void runTimerAndUpdateExpiry(EvaluateBaseModel.Expiry expiry) {
        //getting current epoch timestamp in seconds
        long currentTime = DateAndTimeUtils.getCurrentEpochTimeStampInSeconds();
        // The expiry stamp and the current time are in seconds, so the difference is scaled to
        // milliseconds. For example, 90 seconds left gives 90000 ms, which then ticks once per
        // second.
        long timeLeft = (expiry.getExpiryTimeStamp() - currentTime) * 1000;

        cdt = new CountDownTimer(timeLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String timeLeftToExpiry = DateAndTimeUtils.formatMilliSecondAndReturnString(millisUntilFinished);

                evaluateItemCustomView.setExpiryTextValue(timeLeftToExpiry);
            }

            @Override
            public void onFinish() {

                // When the countdown ends, the formatted time is replaced by the expiry's own
                // text.
                evaluateItemCustomView.setExpiryTextValue(expiry.getExpiryText());

            }
        }.start();
    }

    private void removeTimer() {
        if (cdt != null) cdt.cancel();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the activity tears down so no tick updates views after
        // destroy.
        removeTimer();
        super.onDestroy();
    }

    @OnClick(R.id.evaluate_action_button)
    public void onEvaluateActionButtonClicked() {
        // The connectivity result is used as a yes/no flag: true starts the status check, and
        // false only shows the no-internet toast.
        if (NetworkUtil.getConnectivityStatusString(this)) {
            EvaluateUtils.trackActionButtonClickedFromDetail(evaluateBaseModel);
            checkStatusAndStartChallenge();
        } else {
            MsgUtils.displayToast(this, this.getString(R.string.no_internet_message));
        }

    }

    private void checkStatusAndStartChallenge() {
        // Either of the two bus handlers below dismisses this dialog.
        showProgressDialog(null);
        BusProvider.getInstance().post(new GetEvaluateStatusEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getEvaluateStatus(userId, evaluateBaseModel.getEvaluateType(), evaluateBaseModel.getAssignmentId())
                )
        );
    }

    @Subscribe
    public void onDataLoaded(GetEvaluateStatusEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        startChallenge(evaluateBaseModel.getAssignmentId());
    }

    @Subscribe
    public void onDataLoadingFailed(GetEvaluateStatusEvent.OnLoadingError event) {
        dismissProgressDialog();

        // The error text is both shown to the user and passed to tracking along with the type and
        // assignment id.
        MsgUtils.displayToast(this, event.getErrorMessage());
        EvaluateUtils.trackStatusCheckFailedWithActionButton(evaluateBaseModel.getEvaluateType(), event.getErrorMessage(), evaluateBaseModel.getAssignmentId());
    }

    /* to be called by derived classes on complete load of evaluate details */
    public void onEvaluateDetailsLoaded(EvaluateDetailsModel evaluateDetailsModel) {
        // A null model only dismisses the dialog and leaves the current views as they are.
        dismissProgressDialog();

        if (evaluateDetailsModel != null) {
            // The model is replaced before setupViews, and setupViews runs before the submission
            // sections, because setClassSubmission fills the adapter that setupListView creates.
            evaluateBaseModel = evaluateDetailsModel.getEvaluateBaseModel();
            setupViews();
            setupSubmissionDetail(evaluateDetailsModel);
        }
    }

    public void onEvaluateDetailsLoadingFailed(int viewId) {
        dismissProgressDialog();
        // A failure closes the screen only when nothing has been shown yet. If a model is present,
        // its views stay on screen.
        if (evaluateBaseModel == null) finish();
    }

    private void setupSubmissionDetail(EvaluateDetailsModel evaluateDetailsModel) {
        setUserSubmission(evaluateDetailsModel);
        setStreakValue(evaluateDetailsModel);
        setClassSubmission(evaluateDetailsModel);
    }

    private void setUserSubmission(EvaluateDetailsModel evaluateDetailsModel) {
        // When there is no user submission, its view keeps its layout visibility.
        if (evaluateDetailsModel.getUserSubmissionDetail() == null) return;
        evaluateSubmissionCustomView.setVisibility(View.VISIBLE);
        evaluateSubmissionCustomView.setValues(evaluateDetailsModel.getUserSubmissionDetail());
    }

    private void setClassSubmission(EvaluateDetailsModel evaluateDetailsModel) {
        if (evaluateDetailsModel.getClassSubmissionDetail() == null) {
            classSubmissionFormLayout.setVisibility(View.GONE);
            return;
        }

        classSubmissionFormLayout.setVisibility(View.VISIBLE);
        // The count both picks the plural form and fills the string. For example, 1 takes the
        // "one" form and 3 the "other" form.
        int count = evaluateDetailsModel.getClassSubmissionDetail().getTotalCount();
        submittedCountTextView.setText(getResources().getQuantityString(R.plurals.submitted_user_count_header,
                count,
                count));

        // A null name list leaves the adapter just created by setupListView without data.
        if (evaluateDetailsModel.getClassSubmissionDetail().getNameList() == null) return;
        submittedUserListAdapter.setDataset(evaluateDetailsModel.getClassSubmissionDetail().getNameList());
        submittedUserListAdapter.notifyDataSetChanged();

    }

    private void setStreakValue(EvaluateDetailsModel evaluateDetailsModel) {
        // The streak line is shown only when the submission detail and its streak text are both
        // present, and it is rendered as HTML.
        if (evaluateDetailsModel.getUserSubmissionDetail() != null && evaluateDetailsModel.getUserSubmissionDetail().getStreakText() != null) {
            streakHTMLValueTextView.setVisibility(View.VISIBLE);
            streakHTMLValueTextView.setHTMLText(evaluateDetailsModel.getUserSubmissionDetail().getStreakText());
        } else {
            streakHTMLValueTextView.setVisibility(View.GONE);
        }
    }

}
