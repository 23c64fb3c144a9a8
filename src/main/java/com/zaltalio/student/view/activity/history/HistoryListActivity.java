/*
 * Shows the signed-in student's activity history as a paged, pull-to-refresh list. Requests are
 * posted as events on the bus, and results come back through the @Subscribe handlers. onCreate
 * checks the stored user id, builds the list and its endless-scroll listener, then asks for page
 * 0. Each fetch records currentPageNo, which the result handler uses to choose between the empty
 * view and handing the rows to the adapter. Adapter taps lead to detail screens, a question-pack
 * change, or a confirmation dialog that re-opens a doubt lesson once Firebase authentication has
 * finished.
 */
package com.zaltalio.student.view.activity.history;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.common.view.activity.PreviousLessonDetailsActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.events.networkevents.GetHistoryActivityListEvent;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.history.HistoryDoubtModel;
import com.zaltalio.student.models.history.HistoryListModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.utils.lessonutils.ReinitiateLessonUtil;
import com.zaltalio.student.view.activity.BaseQuestionPackStoreActivity;
import com.zaltalio.student.view.adapter.history.HistoryListAdapter;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewForHistory;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.bottomsheetfilters.HistoryActivityFilterFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class HistoryListActivity extends BaseNetworkActivity implements StudentActivityTapListener,
        PermissionsApi.PermissionCallback {

    @BindView(R.id.list)
    public RecyclerView listView;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    public EmptyContentViewForHistory emptyContentViewForHistory;

    @BindView(R.id.title)
    public AppTextView titleAppTextView;

    public LinearLayoutManager linearLayoutManager;
    public HistoryListAdapter historyListAdapter;

    /**
     * Filter sent with every history request. It starts as "all" and is replaced only by the
     * filter sheet's callback, which then reloads from page 0.
     */
    public String activityType = "all";

    /**
     * Page passed to the latest fetchData call; onDataLoaded reads it to tell a first page from a
     * later one, and setData hands it to the adapter.
     */
    public int currentPageNo;
    /**
     * Lesson chosen for re-initiation is kept in fields because, when authentication must run
     * first, reinitiateLesson is later called from rtdbAuthListener with no arguments.
     */
    public String mLessonId = "";
    public String mLessonState = "";
    public String userId;
    /**
     * Created on the first re-initiation and reused for later ones.
     */
    public RTDBAuthHandler mRtdbAuthHandler;

    @Override
    public View getContentView() {
        return swipeRefreshLayout;
    }

    @Override
    public View getEmptyLayout() {
        return emptyContentViewForHistory;
    }

    @OnClick (R.id.closeButton)
    public void onBackClicked(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If no user id is stored, the activity finishes and returns before any setup, so userId
        // is non-null in every later request. handleDeeplink may also call finish, but setup and
        // the first fetch still run after it.
        super.onCreate(savedInstanceState);

        userId = PreferencesUtils.getString(this, "user_id", null);
        if(userId == null) {
            finish();
            return;
        }

        handleDeeplink();
        setUpToolbar();
        setupList();

        // Both permission callbacks in this class are empty, so this registration triggers nothing
        // here.
        PermissionsApi.getInstance().setPermissionCallback(this);

        fetchData(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_history_list;
    }

    @Override
    public void onTranscriptTap(HistoryDoubtModel historyDoubtModel) {
        // The detail screen opens only if the media permissions are already granted. Request code
        // 106 tags this request, and since onPermissionGranted is empty, nothing reopens the
        // transcript after a grant.
        if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(),
                getString(R.string.message_rationale_storage_permission), 106)) {
            AnalyticsUtils.trackPreviousLessonDetailsClicked(historyDoubtModel.getLesonId());
            Intent intent = new Intent(HistoryListActivity.this, PreviousLessonDetailsActivity.class);
            intent.putExtra("chapter", historyDoubtModel.getTopicName());
            intent.putExtra("tutor_name", historyDoubtModel.getTutorName());
            intent.putExtra("lessonid", historyDoubtModel.getLesonId());
            intent.putExtra("question_text_extra", historyDoubtModel.getQuestionText());
            intent.putExtra("image_url_extra", historyDoubtModel.getQuestionImage());
            // The tutor description is added only when present; the other extras are put even if
            // their values are null.
            if (historyDoubtModel.getTutorDescription() != null)
                intent.putExtra("tutor_description", historyDoubtModel.getTutorDescription());
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onDoubtActionButtonTap(final String lessonId, final String lessonState) {
        confirmReinititateChatDialog(lessonId, lessonState);
    }

    @Override
    public void onTestActionButtonTap(String lessonId) {
        startActivity(IntentUtils.getAssessTestDetailIntent(this, lessonId,
                getString(R.string.textview_assess_test_details_header)));
    }

    @Override
    public void onLectureActionButtonTap(int lessonId, int status) {
        startActivity(IntentUtils.getHLPlayerIntent(this, lessonId, status,getString(R.string.user_viewed_class_source_history)));
    }

    @Override
    public void onPracticeActionButtonTap(String lessonId) {
        // The progress dialog stays up until a ChangeQuestionPackEvent result reaches
        // onPackChangedLoaded or onPackChangedLoadingFailed, both of which dismiss it. When
        // offline, only a toast is shown.
        if (NetworkUtil.getConnectivityStatusString(this)) {
            showProgressDialog(getString(R.string.progress_dialog_loading_text));
            BaseQuestionPackStoreActivity.changeQuestionPack(userId, lessonId);
        } else {
            MsgUtils.displayToast(this, R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onRecentSectionTapViewAll(String lessonId) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeeplink();
    }

    /**
     * Finishes the activity when either stored value is missing, or when the user type is "1".
     * Example: user_id "42" with usertype "1" finishes; with usertype "2" the screen stays.
     */
    private void handleDeeplink() {

        String studentId = PreferencesUtils.getString(this, "user_id", null);
        String userType = PreferencesUtils.getString(this, "usertype", null);


        if (studentId != null && userType != null) {
            if (userType.contentEquals("1")) {
                finish();

            }
        }else {
            finish();
        }
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData(0);
    }

    @Override
    public void onEmptyContentLayoutTap() {
        fetchData(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // After opening the filter sheet, control still falls through to the superclass handler.
        if (item.getItemId() == R.id.menu_item_filter) {
            showFilterBottomSheet();
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onPackChangedLoadingFailed(ChangeQuestionPackEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeLoadingFailed(this, onLoadingError);
    }

    @Subscribe
    public void onPackChangedLoaded(ChangeQuestionPackEvent.OnLoadingFinished loadingFinished) {
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeSuccess(this, loadingFinished);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshing();
    }

    private void setUpToolbar() {
        disableTitle();
        titleAppTextView.setText(R.string.title_activity_student_activity_history);
    }

    private void setupList() {
        // The layout manager must exist before setupPagination runs, because the scroll listener
        // is built around it.
        linearLayoutManager = new LinearLayoutManager(this);
        historyListAdapter = new HistoryListAdapter(this, this);

        listView.addItemDecoration(new GenericListDecorator(
                getResources().getDimensionPixelSize(R.dimen.card_list_vert_decorator),
                0,
                0,
                0));
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(historyListAdapter);

        // Pull-to-refresh always restarts from page 0.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchData(0));

        setupPagination();
    }

    private void setupPagination() {
        // The page number the listener supplies when the user nears the end of the list goes
        // straight to fetchData.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                fetchData(page);
            }
        };
        listView.addOnScrollListener(scrollListener);
    }

    /**
     * Posts a request for 10 items of the given page with the current filter. The reply arrives as
     * GetHistoryActivityListEvent.OnLoadingFinished or OnLoadingError.
     */
    private void fetchData(int pageNo) {
        currentPageNo = pageNo;

        // The loading state is shown only for a first-page load with nothing on screen, so
        // refreshes and later pages keep the current rows visible.
        if (currentPageNo == 0 && historyListAdapter.isEmpty()) {
            onDataloadingStarted();
        }
        BusProvider.getInstance().post(new GetHistoryActivityListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getHistoryActivityList(userId, pageNo, 10, activityType)));
    }

    private void setData(ArrayList<HistoryListModel> historyListModelArrayList) {
        // The page number goes to the adapter with the rows; setDataSet decides whether to replace
        // or append.
        historyListAdapter.setDataSet(historyListModelArrayList, currentPageNo);
        historyListAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onDataLoaded(GetHistoryActivityListEvent.OnLoadingFinished onLoadingFinished) {
        dismissProgressDialog();
        stopRefreshing();
        onDataLoadingFinished();
        if(onLoadingFinished.getResponse().isEmpty() && currentPageNo == 0) {
            showEmptyContentView();
        } else {
            // The cast expects the response list to be an ArrayList.
            setData((ArrayList<HistoryListModel>) onLoadingFinished.getResponse());
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetHistoryActivityListEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();
        stopRefreshing();
        // The error code goes to the base class, which picks the error presentation.
        onDataLoadingError(onLoadingError.getErrorCode());
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showFilterBottomSheet() {
        // The filter sheet opens only when a connection is available; otherwise a toast is shown.
        if(NetworkUtil.getConnectivityStatusString(this)) {
            HistoryActivityFilterFragment activityFilterBottomSheetFragment = new HistoryActivityFilterFragment().newInstance(activityType);
            // The lambda parameter shadows the field, hence this.activityType. The new filter is
            // stored before fetchData(0), so the reload uses it.
            activityFilterBottomSheetFragment.setFilterButtonTapListener(activityType -> {
                this.activityType = activityType;
                fetchData(0);
                activityFilterBottomSheetFragment.dismiss();
            });
            activityFilterBottomSheetFragment.show(getSupportFragmentManager(), activityFilterBottomSheetFragment.getTag());
        } else {
            MsgUtils.displayToast(this, getString(R.string.error_internet_unavailable));
        }
    }

    /**
     * Asks for confirmation before re-opening a lesson. In the AppDialog, the right button
     * confirms; in the fallback dialog, a callback string of "1" confirms and "2" cancels.
     */
    private void confirmReinititateChatDialog(final String qid, final String lessonState) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            AppDialog.construct(2,
                    null,
                    getString(R.string.message_reinitiate_chat_confirmation),
                    getString(R.string.button_text_cancel),
                    getString(R.string.button_text_reinitiate),
                    0,
                    new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialog) {
                            dialog.dismiss();
                            //WHEN ALERT IS ACCEPTED
                            reInitiateLesson(qid, lessonState);
                        }
                    }).show(fragmentManager, AppConstants.APP_DIALOG_TAG);
        }
        else {
            MsgUtils.displayConfirmationDialog(this, null,
                    getString(R.string.message_reinitiate_chat_confirmation),
                    (dialog, i, s) -> {
                        if (s.contentEquals("2")) {
                            dialog.dismiss();
                        } else if (s.contentEquals("1")) {
                            dialog.dismiss();
                            //WHEN ALERT IS ACCEPTED
                            reInitiateLesson(qid, lessonState);
                        }
                    });
        }
    }

    /**
     * Stores the lesson and creates the auth handler once. If Firebase is not yet authenticated,
     * checkFirebaseAuthentication(103) runs, and rtdbAuthListener resumes with reinitiateLesson
     * when request 103 completes; otherwise the lesson restarts at once.
     */
    private void reInitiateLesson(String lessonId, String lessonState) {
        this.mLessonId = lessonId;
        this.mLessonState = lessonState;
        if (mRtdbAuthHandler == null) {
            mRtdbAuthHandler = new RTDBAuthHandler(this, PreferencesUtils.getString(this,
                    "user_id", ""), rtdbAuthListener);
        }
        if (!mRtdbAuthHandler.isFirebaseAuthenticated()) {
            mRtdbAuthHandler.checkFirebaseAuthentication(103);
        }else {
            reinitiateLesson();
        }

    }

    private void reinitiateLesson() {
        AnalyticsUtils.trackUserClickedOnHomeCard("recent_activity", getString(R.string.recent_activity_tap_action_analytics_property, "doubt", mLessonId));

        // Builds the re-initiation from the stored lesson id and state with queue status false,
        // then starts it.
        ReinitiateLessonUtil.withContext(this)
                .withUserId(userId)
                .withState(mLessonState)
                .withLessonId(mLessonId)
                .withQueueStatus(false)
                .build()
                .start();
    }

    /**
     * Connects the auth handler to this activity's progress dialog. Being a field initialiser, it
     * already exists before onCreate, so reInitiateLesson never passes null.
     */
    public RTDBAuthHandler.RTDBAuthListener rtdbAuthListener = new RTDBAuthHandler.RTDBAuthListener() {
        @Override
        public boolean isProgressVisible() {
            return isProgressDialogVisible();
        }

        @Override
        public void showProgress(String message) {
            showProgressDialog(message);
        }

        @Override
        public void dismissProgress() {
            dismissProgressDialog();
        }

        @Override
        public void onAuthCompleted(int requestCode) {
            // Only request code 103, used by reInitiateLesson, resumes the lesson restart.
            if (requestCode == 103) {
                reinitiateLesson();
            }
        }
    };
}
