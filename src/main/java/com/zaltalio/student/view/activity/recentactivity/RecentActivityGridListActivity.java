/*
 * Shows a user's recent activity as a paged two-column grid and routes taps on its items to other
 * screens or actions. onCreate reads the stored user id, sets up the grid and its endless-scroll
 * listener, then asks for page 0. Each request is posted as an event on the shared bus, and the
 * answer comes back through the @Subscribe handlers, which fill the adapter or show the empty or
 * error views. A doubt tap goes through a confirmation dialog and, if needed, a realtime-database
 * authentication step before the lesson is restarted. A practice tap starts a question-pack change
 * whose result also arrives as bus events.
 */
package com.zaltalio.student.view.activity.recentactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DisplayUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.GridSpacingItemDecoration;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.events.networkevents.GetRecentActivityListEvent;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.history.HistoryDoubtModel;
import com.zaltalio.student.models.recentactivity.RecentActivityListModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.utils.lessonutils.ReinitiateLessonUtil;
import com.zaltalio.student.view.activity.BaseQuestionPackStoreActivity;
import com.zaltalio.student.view.adapter.recentactivity.RecentActivityListAdapter;
import com.zaltalio.student.view.fragment.AppDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is both the screen and the tap listener given to the adapter, so item buttons call
 * back into the on...Tap methods below.
 */
public class RecentActivityGridListActivity extends BaseNetworkActivity implements StudentActivityTapListener {

    //Constants
    public static final int GRID_SPAN_COUNT = 2;

    //UI Variables
    @BindView(R.id.list)
    public RecyclerView listView;
    @BindView(R.id.title)
    public AppTextView titleAppTextView;

    /**
     * This field is declared as LinearLayoutManager but holds a GridLayoutManager set in
     * setupList, and the endless-scroll listener is built from this same instance.
     */
    public LinearLayoutManager linearLayoutManager;
    public RecentActivityListAdapter recentActivityListAdapter;

    //Data Variables
    public int currentPageNo;
    /**
     * userId is read once in onCreate, and every list request and practice pack change uses it.
     */
    public String userId;
    /**
     * These fields hold the lesson between reInitiateLesson and reinitiateLesson, so the restart
     * can still run after an asynchronous authentication. They stay empty until the first doubt
     * tap.
     */
    public String mLessonId = "";
    public String mLessonState = "";
    /**
     * The handler is created on the first lesson restart and reused after that.
     */
    public RTDBAuthHandler mRtdbAuthHandler;
    public String sectionHeading;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_recent_grid_list;
    }

    @Override
    public View getContentView() {
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // No request can be built without a stored user id, so the screen closes at once. The
        // return skips the view setup and the first fetch.
        userId = PreferencesUtils.getString(this, "user_id", null);
        if (userId == null) {
            finish();
            return;
        }
        // The heading extra is optional, and when it is absent or empty setUpToolbar leaves the
        // title untouched.
        if (getIntent() != null) {
            sectionHeading = getIntent().getStringExtra("section_heading");
        }

        setUpToolbar();
        // setupList must run before fetchData, because fetchData asks the adapter whether it is
        // empty.
        setupList();

        fetchData(0);
    }

    @OnClick(R.id.closeButton)
    public void onBackClicked(){
        finish();

    }

    private void setUpToolbar() {
        if (sectionHeading != null && !sectionHeading.isEmpty()) {
            disableTitle();
            titleAppTextView.setText(sectionHeading);
        }
    }

    //Network operations
    private void fetchData(int pageNo) {
        // The page is stored so that setData can pass it to the adapter along with the rows.
        currentPageNo = pageNo;
        // Only page 0 into an empty list shows the full loading state, so later pages load behind
        // the items already shown.
        if (currentPageNo == 0 && recentActivityListAdapter.isEmpty()) {
            onDataloadingStarted();
        }

        // The request asks for 10 items per page and is sent by posting an event. Its result comes
        // back later in onDataLoaded or onDataLoadingFailed.
        BusProvider.getInstance().post(new GetRecentActivityListEvent.OnLoadingStart(StudentAPIRequestUtil.getRecentActivityList(userId, currentPageNo, 10)));
    }

    //UI Methods
    private void setupList() {
        linearLayoutManager = new GridLayoutManager(this, GRID_SPAN_COUNT);
        recentActivityListAdapter = new RecentActivityListAdapter(this, this);

        // The decoration places a 6 dp gap, converted to pixels, between cells of the two columns.
        listView.addItemDecoration(new GridSpacingItemDecoration(GRID_SPAN_COUNT, DisplayUtils.convertDpToPixel(6.0F, this), true));
        listView.setHasFixedSize(true);
        listView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        listView.setLayoutManager(linearLayoutManager); // set LayoutManager to RecyclerView
        listView.setAdapter(recentActivityListAdapter);

        setupPagination();
    }

    private void setupPagination() {
        // Each page number this listener reports in onLoadMore is requested through fetchData,
        // which also records it as currentPageNo.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount) {
                fetchData(page);
            }
        };

        listView.addOnScrollListener(scrollListener);
    }

    private void setData(ArrayList<RecentActivityListModel> response) {
        // The adapter gets currentPageNo together with the rows, and notifyDataSetChanged then
        // redraws every cell.
        recentActivityListAdapter.setDataSet(response, currentPageNo);
        recentActivityListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button closes the screen just like the close button does.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Subscribe
    public void onDataLoaded(GetRecentActivityListEvent.OnLoadingFinished event) {
        // The progress dialog and the loading state are both cleared, whatever the response holds.
        dismissProgressDialog();
        onDataLoadingFinished();
        // There are three cases. An empty page after items are already shown leaves the grid as it
        // is. An empty response with no items shows the empty view. Any other response is handed
        // to the adapter.
        if (event.getResponse().isEmpty() && !recentActivityListAdapter.isEmpty()) {
            // No further pages; keep the items already shown
        } else if (event.getResponse().isEmpty()) {
            showEmptyContentView();
        } else {
            setData((ArrayList<RecentActivityListModel>) event.getResponse());
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetRecentActivityListEvent.OnLoadingError event) {
        dismissProgressDialog();
        // The error code is passed to the base class, which shows its error state.
        onDataLoadingError(event.getErrorCode());
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // Retrying from the empty layout or the no-internet layout starts again at page 0.
        fetchData(0);
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData(0);
    }

    @Override
    public void onTestActionButtonTap(String testId) {
        startActivity(IntentUtils.getAssessTestDetailIntent(this, testId, getString(R.string.textview_assess_test_details_header)));
    }


    @Override
    public void onLectureActionButtonTap(int lessonId, int lectureId) {
        startActivity(IntentUtils.getHLPlayerIntent(this, lessonId, lectureId, getString(R.string.user_viewed_class_source_recent_activity)));

    }

    @Override
    public void onPracticeActionButtonTap(String lessonId) {
        // The pack change starts only when there is a connection. The progress dialog opened here
        // is closed by either pack-change handler at the end of the class.
        if (NetworkUtil.getConnectivityStatusString(this)) {
            showProgressDialog(getString(R.string.progress_dialog_loading_text));
            BaseQuestionPackStoreActivity.changeQuestionPack(userId, lessonId);
        } else
            MsgUtils.displayToast(this, R.string.error_internet_unavailable);
    }

    @Override
    public void onDoubtActionButtonTap(String lessonId, String lessonState) {
        confirmReinititateChatDialog(lessonId, lessonState);
    }

    @Override
    public void onTranscriptTap(HistoryDoubtModel historyDoubtModel) {

    }

    private void confirmReinititateChatDialog(final String lessonId, final String lessonState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With a fragment manager the confirmation uses AppDialog. Otherwise a plain confirmation
        // dialog is used, where button text "1" dismisses it and restarts the lesson and "2" only
        // dismisses it.
        if (fragmentManager != null) {
            AppDialog.construct(2, null,
                    getString(R.string.message_reinitiate_chat_confirmation), getString(R.string.button_text_cancel),
                    getString(R.string.button_text_reinitiate), 0, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialog) {
                            // The right button dismisses the dialog and restarts the lesson, while
                            // the left button only dismisses it.
                            dialog.dismiss();
                            reInitiateLesson(lessonId, lessonState);
                        }
                    }).show(fragmentManager, AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayConfirmationDialog(this, null,
                    getString(R.string.message_reinitiate_chat_confirmation),
                    (dialog, which, buttonText) -> {
                        if (buttonText.contentEquals("1")) {
                            dialog.dismiss();
                            reInitiateLesson(lessonId, lessonState);
                        } else if (buttonText.contentEquals("2")) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void reInitiateLesson(String lessonId, String lessonState) {
        // The ids are saved in fields because, when authentication is needed, the restart runs
        // later from rtdbAuthListener without arguments.
        mLessonId = lessonId;
        mLessonState = lessonState;

        if (mRtdbAuthHandler == null) {
            // Here the stored user id defaults to an empty string, unlike onCreate, which defaults
            // to null.
            mRtdbAuthHandler = new RTDBAuthHandler(this, PreferencesUtils.getString(this, "user_id", ""), rtdbAuthListener);
        }
        // When already authenticated, the lesson restarts right away. Otherwise request code 103
        // is sent, and onAuthCompleted matches it to finish the restart.
        if (!mRtdbAuthHandler.isFirebaseAuthenticated()) {
            mRtdbAuthHandler.checkFirebaseAuthentication(103);
        } else {
            reinitiateLesson();
        }

    }

    private void reinitiateLesson() {
        // An analytics click event with source "recent_activity" and a doubt/lesson property is
        // recorded before the restart.
        AnalyticsUtils.trackUserClickedOnHomeCard("recent_activity",
                getString(R.string.recent_activity_tap_action_analytics_property,
                        "doubt", mLessonId));

        // The restart is built from the saved state and lesson id with queue status false, then
        // started.
        ReinitiateLessonUtil.withContext(this)
                .withUserId(userId)
                .withState(mLessonState)
                .withLessonId(mLessonId)
                .withQueueStatus(false)
                .build().start();
    }

    public RTDBAuthHandler.RTDBAuthListener rtdbAuthListener = new RTDBAuthHandler.RTDBAuthListener() {
        @Override
        public void onAuthCompleted(int requestCode) {
            // Only request code 103 leads to a restart, and any other code is ignored.
            switch (requestCode) {
                // Authentication requested by reInitiateLesson
                case 103:
                    reinitiateLesson();
                    break;
            }
        }

        @Override
        public void showProgress(String messageText) {
            // These callbacks let the auth handler show, hide and check this screen's progress
            // dialog.
            showProgressDialog(messageText);
        }

        @Override
        public void dismissProgress() {
            dismissProgressDialog();
        }

        @Override
        public boolean isProgressVisible() {
            return isProgressDialogVisible();
        }

    };

    @Override
    public void onRecentSectionTapViewAll(String sectionName) {

    }

    @Subscribe
    public void onPackChangedLoaded(ChangeQuestionPackEvent.OnLoadingFinished loadingFinished) {
        dismissProgressDialog();
        // The dialog opened in onPracticeActionButtonTap is closed before the outcome is handed to
        // ChallengeUtils.
        ChallengeUtils.handlePackChangeSuccess(this, loadingFinished);
    }

    @Subscribe
    public void onPackChangedLoadingFailed(ChangeQuestionPackEvent.OnLoadingError loadingFailed) {
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeLoadingFailed(this, loadingFailed);
    }
}
