/*
 * Shows the student home tab: a paged, pull-to-refresh list of cards that is backed by a per-page
 * local cache and by network requests sent over the event bus. Each page is looked up in the cache
 * by page, user name, study level and exam. A hit is drawn at once and then refreshed by an update
 * request, while a miss sends a load request whose response is drawn and then cached. Both answers
 * meet in onHomeListReceived, which appends a page only when it matches mPageNo and then advances
 * it. Card taps either open screens directly, switch dashboard tabs through the attached
 * activity's listener, or start request/verification round trips whose results come back through
 * @Subscribe handlers or listener callbacks.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.data.local.dao.HomeListCacheDao;
import com.zaltalio.common.data.local.tables.HomeListCache;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.SpacesItemDecoration;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.student.data.local.CheckInModel;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.events.networkevents.course.CheckIntoCourseEvent;
import com.zaltalio.student.events.networkevents.course.NotifyLectureEvent;
import com.zaltalio.student.events.networkevents.home.GetHomeListEventV2;
import com.zaltalio.student.interfaces.HomeTapListener;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.course.BaseLectureModel;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.models.course.TestLectureModel;
import com.zaltalio.student.models.course.VideoLectureModel;
import com.zaltalio.student.models.dashboard.ResponseHomeList;
import com.zaltalio.student.models.history.HistoryDoubtModel;
import com.zaltalio.student.models.home.HomeActionItemModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.HLPlayerUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.utils.LectureVerificationHandler;
import com.zaltalio.student.utils.lessonutils.ReinitiateLessonUtil;
import com.zaltalio.student.view.activity.BaseQuestionPackStoreActivity;
import com.zaltalio.student.models.home.HomeListModel;
import com.zaltalio.student.ui.dashboard.profile.StudentUpdateProfileActivity;
import com.zaltalio.student.view.activity.BlogWebViewActivity;
import com.zaltalio.student.view.activity.books.BooksShelfListActivity;
import com.zaltalio.student.view.activity.books.MyBooksShelfActivity;
import com.zaltalio.student.view.activity.course.MyCoursesActivity;
import com.zaltalio.student.view.activity.mypacks.StudentMyPacksActivity;
import com.zaltalio.student.view.activity.StreakViewHistoryListActivity;
import com.zaltalio.student.view.activity.evaluate.EvaluateHomeWorkActivity;
import com.zaltalio.student.view.activity.evaluate.EvaluateTestActivity;
import com.zaltalio.student.view.activity.recentactivity.RecentActivityGridListActivity;
import com.zaltalio.student.view.adapter.HomeAdapter;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.EducatorDetailsBottomSheet;
import com.zaltalio.student.view.fragment.bottomnavbar.BaseBottomNavBarItemFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The lifecycle order matters. onAttach binds the activity listener, onCreate reads the user and
 * prepares the cache, setupViews builds the adapter and the pagination listener, and onStart
 * restarts loading from page 0. fetchData dereferences the scroll listener that setupViews
 * creates, so a fetch before setupViews cannot work.
 */
public class HomeBottomNavBarFragment extends BaseNetworkFragment implements HomeTapListener, LectureVerificationHandler.LectureVerificationListener {

    /**
     * Twenty-three characters long, which is within the length limit that older Android releases
     * put on log tags.
     */
    public static final String TAG = "HomeBottomNavBarFragmen";
    @BindView(R.id.list)
    public RecyclerView listView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Row to scroll to when the list reports a target. It comes from the newInstance argument and
     * is put back to 0 after each use in onScrollToPosition, so 0 means no pending override.
     */
    public int scrollPosition = 0;
    /**
     * Tells onNotifyDataLoaded which row kind to mark. It is set to "video_upcoming" or
     * "test_upcoming" just before the notify request is posted; with any other value, no row is
     * marked.
     */
    public String markingLectureTypeAsNotified = "";
    public HomeAdapter homeAdapter;
    public LectureVerificationHandler lectureVerificationHandler;
    public String userId;
    public String userName;
    public BaseBottomNavBarItemFragment.OnFragmentInteractionListener homeFragmentListener;
    public TestLectureModel selectedTestLectureModel;// Temporary LectureModel of test lecture,kept to handle after verification success
    public EndlessRecyclerViewScrollListener mEndlessRecyclerViewScrollListener;
    /**
     * The page the list is waiting for. A response is appended only when its page equals this
     * value, after which it becomes page + 1. onStart and refetchData reset it to 0.
     */
    public int mPageNo = 0;
    /**
     * Becomes false once a response carries the stop flag, and the endless scroll listener then
     * asks for no more pages. Only a fetch of page 0 turns it back on.
     */
    public boolean mLoadMore = true;
    public LinearLayoutManager mLayoutManager;
    public SparseIntArray mCountMap; // To track total counts for each page.
    public HomeListCacheDao mHomeListCacheDao;
    /**
     * Converts ResponseHomeList to the JSON string kept in the cache rows and parses it back on a
     * cache hit.
     */
    public Gson mGson = new Gson();
    /**
     * Holds the lesson picked in the reinitiate dialog, because the auth callback that resumes the
     * flow only passes back a check code.
     */
    public String mLessonId = "";
    public String mLessonState = "";
    public RTDBAuthHandler mRtdbAuthHandler;

    /**
     * The position goes into the arguments bundle, which survives fragment recreation, and
     * onCreate reads it back.
     */
    public static HomeBottomNavBarFragment newInstance(int scrollPosition) {
        HomeBottomNavBarFragment fragment = new HomeBottomNavBarFragment();
        Bundle args = new Bundle();
        args.putInt("scroll_position", scrollPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is cast to the listener. With any other context the listener
        // stays null, and every listener call guarded by a null check is skipped.
        if (context instanceof Activity) {
            try {
                homeFragmentListener = (BaseBottomNavBarItemFragment.OnFragmentInteractionListener) getActivity();
            } catch (ClassCastException e) {
                // A host activity that lacks the listener interface fails here at attach time,
                // instead of failing later on the first tap.
                throw new ClassCastException(getActivity().toString()
                        + " must implement DashboardFragmentListener");
            }
        }
        // This runs after the cast because setupHomeTabBar does nothing while the listener is
        // null.
        setupHomeTabBar();
    }

    /**
     * Fills the toolbar's exam label. When no current exam is stored, the exam from the saved
     * check-in is promoted to current first, so a user who has only checked in still sees a name.
     * A null or empty name leaves the label as it is.
     */
    public void setupHomeTabBar() {
        if (homeFragmentListener != null) {
            homeFragmentListener.enableToolbarSelectExam();
            if (UserSessionUtil.getCurrentExamData(getContext()) == null) {
                SavedCheckInModel savedCheckIn = UserSessionUtil.getSavedCheckInEST(getContext());
                if (savedCheckIn != null && savedCheckIn.getExam() != null) {
                    UserSessionUtil.saveCurrentExamData(getContext(), savedCheckIn.getExam());
                }
            }

            CheckInModel examCheckIn = UserSessionUtil.getCurrentExamData(getContext());
            if (examCheckIn != null && !TextUtils.isEmpty(examCheckIn.getName())) {
                homeFragmentListener.setCurrentExamText(examCheckIn.getName());
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_student_home;
    }

    @Override
    public View getContentView() {
        // Hands the swipe-refresh container to the base network fragment as the view that holds
        // this screen's content.
        return swipeRefreshLayout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, guarded listener calls from late bus events or dialogs become no-ops
        // instead of reaching a departed activity.
        homeFragmentListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored user id, fetchData never sends a request, so the list stays empty.
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
        userName = PreferencesUtils.getString(getActivity(), "username", null);
        mCountMap = new SparseIntArray();
        // Seeding page 0 with 0 makes the first request send a count of "0"; later pages read what
        // updateCountForPage stored.
        mCountMap.put(0, 0);
        mHomeListCacheDao = ZaltaLioApp.get().mOfflineCacheRoomDatabase.homeListCacheDao();

        // The stored version name defaults to "0", so the first launch, like every version change,
        // wipes the cached pages and stores the current name. Cached JSON is therefore never read
        // by a different app version.
        if (!PreferencesUtils.getString(getContext(), "PREF_IS_APP_UPDATED", "0").equals(AppUtils.getCurrentVersionName(getContext()))) {
            // new app update, clear table;
            mHomeListCacheDao.clearTable();
            PreferencesUtils.setString(getContext(), "PREF_IS_APP_UPDATED", AppUtils.getCurrentVersionName(getContext()));
        }
        if (getArguments() != null) {
            // Without arguments, scrollPosition keeps 0, which means no override.
            scrollPosition = getArguments().getInt("scroll_position");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every time the fragment becomes visible it starts over from page 0 at the top, so the
        // first fetch also resets the pagination state.
        mPageNo = 0;
        listView.scrollToPosition(0);
        fetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is app-wide. It is cleared only after the refresh, so the home list reloads
        // exactly once per applied coupon.
        if (ZaltaLioApp.get().isCouponApplied) {
            try {
                SavedCheckInModel savedCheckIn = UserSessionUtil.getSavedCheckInEST(getContext());
                if (savedCheckIn != null && savedCheckIn.getExam() != null) {
                    UserSessionUtil.saveCurrentExamData(getContext(), savedCheckIn.getExam());
                }
            } catch (Exception e) {
                // the home list is refreshed below either way
            }
            // Runs even if copying the check-in exam threw, so the list always reloads after a
            // coupon.
            clearnFreshData();
            ZaltaLioApp.get().isCouponApplied = false;
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // The adapter is given this fragment as its HomeTapListener, so every card tap arrives in
        // the on...Tap and onGoto... methods below.
        homeAdapter = new HomeAdapter(getActivity(), this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(homeAdapter);
        listView.addItemDecoration(new SpacesItemDecoration(getContext(), R.dimen.margin_top_bottom_home_section_card, false, false));
        // Pull-to-refresh wipes both the adapter and the cache, so page 0 always comes from the
        // network.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refetchData();
        });
        // The handler reports back through onVideoLectureVerificationSuccess and
        // onTestLectureVerificationSuccess, and uses showProgress, dismissProgress and getWindow
        // for its UI.
        lectureVerificationHandler = new LectureVerificationHandler(this, getActivity(), userId);
        // Must come after mLayoutManager is created, because the scroll listener is built around
        // it.
        setUpPagination();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the pull-to-refresh spinner so it is not still spinning when the fragment comes
        // back.
        stopRefreshing();
    }

    /**
     * Requests the page held in mPageNo. Page 0 also resets the endless listener's internal
     * counters and re-enables loading more; later pages leave both alone. Without a user id
     * nothing happens.
     */
    private void fetchData() {
        if (userId != null) {

            if (mPageNo == 0) {
                mEndlessRecyclerViewScrollListener.reset();
                mLoadMore = true;
            }
            getHomeListFromServer(mPageNo, userId, userName, UserSessionUtil.getCurrentStudyLevelId(getActivity()), UserSessionUtil.getCurrentExamId(getActivity()));
        }

    }

    private void getHomeListFromServer(int page, String user_id, String username, String current_study_level_id, String current_exam_id) {
        // Check if data is present in DB, if yes show data from Db and call for update api, else call for loading data from server and display
        List<HomeListCache> homeListCacheModelList = mHomeListCacheDao.getListCacheByParams(page, username, current_study_level_id, current_exam_id);
        // On a cache hit the stored JSON is drawn immediately with saveInDb false, so it is not
        // rewritten. An update request follows, and its answer reaches onUpdateLoaded.
        if (homeListCacheModelList.size() > 0) {

            ResponseHomeList responseHomeList = mGson.fromJson(homeListCacheModelList.get(0).getResponse(), ResponseHomeList.class);
            onHomeListReceived(responseHomeList, false);

            // The count sent is the one the previous page's response reported; see
            // updateCountForPage.
            BusProvider.getInstance().post(new GetHomeListEventV2.OnUpdateStart(StudentAPIRequestUtil.getHomeListParams(page, user_id, username, current_study_level_id, current_exam_id, getCountForPage(page))));
        } else {
            // The full-screen loader is shown only when nothing is listed yet, so fetching a later
            // page never blanks the cards already on screen.
            if (homeAdapter.getItemCount() == 0) {
                onDataloadingStarted();
            }
            BusProvider.getInstance().post(new GetHomeListEventV2.OnLoadingStart(StudentAPIRequestUtil.getHomeListParams(page, user_id, username, current_study_level_id, current_exam_id, getCountForPage(page))));

        }
    }

    /**
     * Stores the lesson in fields before any auth check, because the resumed flow in
     * reinitiateLesson reads them rather than taking parameters.
     */
    private void reInitiateLesson(final String lessonId, final String lessonState) {
        mLessonId = lessonId;
        mLessonState = lessonState;
        // Created once and then reused, so later taps share the same handler and listener.
        if (mRtdbAuthHandler == null) {
            mRtdbAuthHandler = new RTDBAuthHandler(getContext(), PreferencesUtils.getString(getContext(), "user_id", ""), rtdbAuthListener);
        }
        if (!mRtdbAuthHandler.isFirebaseAuthenticated()) {
            // The code 103 passed here is handed back to onAuthCompleted, whose switch resumes the
            // lesson only for that code.
            mRtdbAuthHandler.checkFirebaseAuthentication(103);
        } else {
            reinitiateLesson();
        }

    }

    private void reinitiateLesson() {
        // Records the tap as recent-activity analytics, then starts the lesson with the stored id
        // and state and a queue status of false.
        AnalyticsUtils.trackUserClickedOnHomeCard("recent_activity", getString(R.string.recent_activity_tap_action_analytics_property, "doubt", mLessonId));
        ReinitiateLessonUtil.withContext(getActivity())
                .withUserId(userId)
                .withState(mLessonState)
                .withLessonId(mLessonId)
                .withQueueStatus(false).build().start();
    }

    /**
     * Sends the auth handler's progress requests to this fragment's progress dialog and resumes
     * the lesson once authentication finishes.
     */
    public RTDBAuthHandler.RTDBAuthListener rtdbAuthListener = new RTDBAuthHandler.RTDBAuthListener() {
        @Override
        public void showProgress(String message) {
            HomeBottomNavBarFragment.this.showProgressDialog(message);
        }

        @Override
        public void dismissProgress() {
            HomeBottomNavBarFragment.this.dismissProgressDialog();

        }

        @Override
        public boolean isProgressVisible() {
            return HomeBottomNavBarFragment.this.isProgressDialogVisible();
        }

        @Override
        public void onAuthCompleted(int checkingCode) {
            // Any other check code is ignored, so the lesson is never started for it.
            switch (checkingCode) {
                case 103:
                    reinitiateLesson();
                    break;


            }
        }
    };


    /**
     * Caches one page's response. The row is written on a new thread, off the main thread. The
     * study level and exam are read when the row is written, not when the request was made.
     */
    private void saveResponseInDb(final int page, final ResponseHomeList homeListResponse) {
        new Thread(() -> {
            HomeListCache homeListCache = new HomeListCache();
            homeListCache.setCurrentStudyLevelId(UserSessionUtil.getCurrentStudyLevelId(getActivity()));
            homeListCache.setCurrentExamId(UserSessionUtil.getCurrentExamId(getActivity()));
            homeListCache.setPageNo(page);
            homeListCache.setUserName(userName);
            homeListCache.setResponse(mGson.toJson(homeListResponse, ResponseHomeList.class));
            homeListCache.generateHash();
            mHomeListCacheDao.insetCacheData(homeListCache);
        }).start();
    }

    /**
     * Stores a page's count under the next page number, because that next request is the one that
     * sends it. Example: page 0 returns count 12, so mCountMap[1] = 12, and the request for page 1
     * sends "12".
     */
    private void updateCountForPage(int page, int count) {
        mCountMap.put(page + 1, count);
    }

    public String getCountForPage(int page) {
        // Pages with no stored count fall back to "0".
        return "" + mCountMap.get(page, 0);
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A fresh network page, so onHomeListReceived is told to cache it.
     */
    @Subscribe
    public void onDataLoaded(GetHomeListEventV2.OnLoadingFinished dataLoadingFinished) {
        // hide the loader.
        onHomeListReceived(dataLoadingFinished.getResponse(), true);
    }

    /**
     * A failed update leaves the cached cards on screen as they were.
     */
    @Subscribe
    public void onUpdateFailed(GetHomeListEventV2.OnUpdateError errorData) {
    }

    /**
     * Shared by the cache-hit and network paths. It always clears every loader first. A null
     * response shows the empty view when nothing is listed, and otherwise only shows a toast, so
     * the cards on screen are kept.
     */
    private void onHomeListReceived(ResponseHomeList responseHomeList, boolean saveInDb) {
        dismissProgressDialog();
        onDataLoadingFinished();
        stopRefreshing();
        if (responseHomeList == null) {
            if (homeAdapter == null || homeAdapter.isEmpty()) {
                showEmptyContentView();
            } else {
                MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
            }
        } else {
            // The count is stored before the page check, so even a response for a page the list no
            // longer waits for updates the count map.
            updateCountForPage(responseHomeList.getPage(), responseHomeList.getCount());
            if (isNoNetworkScreenVisible()) {
                onDataLoadingFinished();
            }
            // The stop flag decides both whether more pages are asked for and whether the footer
            // loader shows.
            mLoadMore = !responseHomeList.getStop();
            homeAdapter.showLoading(mLoadMore);
            if (responseHomeList != null && responseHomeList.getDataList() != null) {
                // check for page no
                if (mPageNo == responseHomeList.getPage()) {
                    // save response in Db
                    if (saveInDb) {
                        // Only network answers are cached, because saveInDb is false on the
                        // cache-hit path.
                        saveResponseInDb(mPageNo, responseHomeList);
                    }
                    // Only the awaited page is appended. Example: mPageNo 2 and response page 2
                    // set the data at page 2 and move mPageNo to 3; a late response for page 1 is
                    // skipped.
                    homeAdapter.setData(responseHomeList.getDataList(), mPageNo);
                    mPageNo = responseHomeList.getPage() + 1;
                }


            }
        }
    }

    /**
     * Applies the refresh that follows a cache hit. updateData takes the list without a page
     * number, and the response is cached again under its own page.
     */
    @Subscribe
    public void onUpdateLoaded(GetHomeListEventV2.OnUpdateFinished onUpdateFinished) {

        // The count update is guarded, and a null response skips the adapter update and the
        // cache write.
        try {
            // Even when the response is null, a failure here only prints the stack trace before
            // the null check below returns.
            updateCountForPage(onUpdateFinished.getResponse().getPage(), onUpdateFinished.getResponse().getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (onUpdateFinished.getResponse() == null) {
            return;
        }
        homeAdapter.updateData(onUpdateFinished.getResponse().getDataList());
        saveResponseInDb(onUpdateFinished.getResponse().getPage(), onUpdateFinished.getResponse());
    }

    /**
     * Clears all loaders, as the success path does, before reporting the error.
     */
    @Subscribe
    public void onDataLoadingFailed(GetHomeListEventV2.OnLoadingError e) {
        // hide the loader.
        dismissProgressDialog();
        onDataLoadingFinished();
        stopRefreshing();
        // For code 102 the base error screen appears only when nothing is listed yet. Otherwise a
        // toast keeps the existing cards visible.
        if (e.getErrorCode() == 102) {
            if (homeAdapter == null || homeAdapter.isEmpty()) {
                onDataLoadingError(e.getErrorCode());
            } else {
                MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
            }
        } else {
            onDataLoadingError(e.getErrorCode());
        }
    }

    @Override
    public void onLectureTimeEnded(VideoLectureModel model) {
        // Marks the row with this lecture id as live once its start time has passed.
        homeAdapter.markVideoLectureAsLive(model.getId());
    }

    @Override
    public void onTestTimeEnded(TestLectureModel model) {
        homeAdapter.markTestLectureAsLive(model.getId());
    }

    /**
     * Needs a network connection. The handler checks the "video" lecture, and a passing result
     * arrives in onVideoLectureVerificationSuccess.
     */
    @Override
    public void onLectureClicked(VideoLectureModel model) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            lectureVerificationHandler.verifyLecture(model, model.getCourseId(), "video");
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onTestClicked(TestLectureModel lectureModel) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Stored before verifying, because handleTestLectureAfterVerification reads this
            // model's live test UUID rather than the verified model's.
            selectedTestLectureModel = lectureModel;
            lectureVerificationHandler.verifyLecture(lectureModel, lectureModel.getCourseId(), "test");
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }

    }

    /**
     * Opens the schedule for a course. If it is the user's saved course, the fragment just
     * switches to the lecture_list tab. Otherwise it first checks the user into that course, and
     * the check-in result handler then switches tabs.
     */
    @Override
    public void onFullScheduleClick(int courseId) {
        CourseModel course = UserSessionUtil.getSavedCourse(getContext());
        // Starting value kept when no course is saved, so the comparison below only matches a
        // courseId equal to it.
        int userCurrentCourseId = -9;
        if (course != null) {
            userCurrentCourseId = course.getId();
        }

        if (courseId == userCurrentCourseId) {
            if (homeFragmentListener != null) {
                homeFragmentListener.onTabSelected("lecture_list");
            }
        } else {
            changeCourseCheckinAndLoadCourseScreen(courseId);
        }

    }

    @Subscribe
    public void onPackChangedLoaded(ChangeQuestionPackEvent.OnLoadingFinished dataLoadingFinishedEvent) {
        dismissProgressDialog();
        // Both pack-change handlers close the progress dialog that handleQuestionPackTap opened.
        ChallengeUtils.handlePackChangeSuccess(getActivity(), dataLoadingFinishedEvent);
    }

    @Subscribe
    public void onPackChangedLoadingFailed(ChangeQuestionPackEvent.OnLoadingError error) {
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeLoadingFailed(getActivity(), error);
    }

    @Override
    public void showProgress(String message) {
        // Lets the verification handler show and hide this fragment's progress dialog.
        showProgressDialog(message);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public Window getWindow() {
        // Gives the verification handler the host activity's window.
        return getActivity().getWindow();
    }

    /**
     * Runs after a test lecture passes verification. A "live" or "past" status opens the test
     * detail screen. Any other status shows a dialog with the start time, because the test has not
     * begun.
     */
    public void handleTestLectureAfterVerification(BaseLectureModel lectureModel) {
        if (lectureModel.getLecture_status().equals("live") || lectureModel.getLecture_status().equals("past")) {

            startActivity(IntentUtils.getAssessTestDetailIntent(
                    getActivity(),
                    selectedTestLectureModel.getLiveTestUUID(),
                    getString(R.string.textview_assess_test_details_header)));

        } else {
            // The fragment manager is taken by casting the context to FragmentActivity. Without
            // one, the plain message dialog below is used.
            FragmentManager fragmentManager = getContext() != null ? ((FragmentActivity) getContext()).getSupportFragmentManager() : null;
            if (getContext() != null && fragmentManager != null) {
                // Dialog type 1 with only the right "okay" button acting; a left tap does nothing.
                AppDialog.construct(1,
                        getActivity().getString(R.string.error_message_test_lecture_not_started_header),
                        String.format(getActivity().getString(R.string.error_message_lecture_not_started_message), DateAndTimeUtils.getHumanReadableTimeAndDate(lectureModel.getStartsAt())), null,
                        getActivity().getString(R.string.app_dialog_okay), 0, new AppDialog.TwoButtonDialogListener() {
                            @Override
                            public void onDialogRightButtonClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDialogLeftButtonClick(Dialog dialog) {

                            }
                        }).show(fragmentManager, AppConstants.APP_DIALOG_TAG);

            } else if (getContext() != null) {
                MsgUtils.displayMessageDialog(getContext(), null,
                        String.format(getActivity().getString(R.string.error_message_lecture_not_started_message), DateAndTimeUtils.getHumanReadableTimeAndDate(lectureModel.getStartsAt())),
                        (dialog, which, input) -> {
                            dialog.dismiss();
                        });
            }
        }
    }

    public void handleVideoLectureAfterVerification(BaseLectureModel lectureModel) {
        // The broadcast state is worked out from the lecture's start and end times.
        String broadCastState = HLPlayerUtils.getBroadCastState(lectureModel.getStartsAt(), lectureModel.getEndsAt());
        if (broadCastState.contentEquals("not_started")) {
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                AppDialog.construct(1,
                        getString(R.string.error_message_video_lecture_not_started_header),
                        String.format(getActivity().getString(R.string.error_message_lecture_not_started_message), DateAndTimeUtils.getHumanReadableTimeAndDate(lectureModel.getStartsAt())), null,
                        getString(R.string.app_dialog_okay), 0, new AppDialog.TwoButtonDialogListener() {
                            @Override
                            public void onDialogRightButtonClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDialogLeftButtonClick(Dialog dialog) {

                            }
                        }).show(getActivity().getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
            } else {
                MsgUtils.displayMessageDialog(getActivity(), null,
                        String.format(getActivity().getString(R.string.error_message_lecture_not_started_message), DateAndTimeUtils.getHumanReadableTimeAndDate(lectureModel.getStartsAt())),
                        (dialog, which, input) -> {
                            dialog.dismiss();
                        });
            }
        } else {
            // Any state other than "not_started" opens the player, tagged with the home screen as
            // its source.
            startActivity(IntentUtils.getHLPlayerIntent(getActivity(), lectureModel.getCourseId(), lectureModel.getId(), getString(R.string.user_viewed_class_source_home_screen)));
        }
    }

    @Override
    public void onLectureActionButtonTap(int courseId, int lectureId) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Unlike onLectureClicked, this goes straight to the player with no verification step.
            startActivity(IntentUtils.getHLPlayerIntent(getActivity(), courseId, lectureId, getString(R.string.user_viewed_class_source_home_screen)));
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onPracticeActionButtonTap(String packId) {
        // Recent-activity packs are passed in as unlocked and needing no passport, so they always
        // take the change-pack path.
        handleQuestionPackTap("recent_activity", packId, true, false);
    }

    @Override
    public void onTestActionButtonTap(String testUUID) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Analytics are recorded only when the device is online, just before the test detail
            // screen opens.
            AnalyticsUtils.trackUserClickedOnHomeCard("recent_activity", getString(R.string.recent_activity_tap_action_analytics_property, "test", testUUID));
            startActivity(IntentUtils.getAssessTestDetailIntent(
                    getActivity(),
                    testUUID,
                    getString(R.string.textview_assess_test_details_header)));
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onDoubtActionButtonTap(String lessonId, String lessonState) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // The lesson is not restarted until the user confirms in the dialog.
            confirmReinititateChatDialog(lessonId, lessonState);
        } else {
            MsgUtils.displayToast(getActivity(), getString(R.string.no_internet_message));
        }
    }

    /**
     * The page number the listener passes is ignored: fetchData always asks for mPageNo. Scrolling
     * stops loading once mLoadMore is false.
     */
    private void setUpPagination() {
        mEndlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (mLoadMore) {
                    showLoadingfooter(true);
                    fetchData();
                }
            }
        };

        listView.addOnScrollListener(mEndlessRecyclerViewScrollListener);
    }

    public void showLoadingfooter(Boolean state) {
        homeAdapter.showLoading(state);
        // Redraws the whole list, so the footer row appears or disappears.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTestLectureVerificationSuccess(BaseLectureModel lectureModel) {
        // A locked lecture is dropped silently here; only unlocked ones continue.
        if (lectureModel.isUnlocked()) {
            handleTestLectureAfterVerification(lectureModel);
        }
    }

    @Override
    public void onVideoLectureVerificationSuccess(BaseLectureModel lectureModel) {
        if (lectureModel.isUnlocked()) {
            handleVideoLectureAfterVerification(lectureModel);
        }
    }

    @Override
    public void onEducatorClicked(EducatorModel educator) {
        // The educator sheet is shown only while a fragment manager is available.
        if (getFragmentManager() != null) {
            EducatorDetailsBottomSheet educatorDetails = new EducatorDetailsBottomSheet().newInstance(educator);
            educatorDetails.show(getFragmentManager(), educatorDetails.getTag());
        }
    }

    @Override
    public void onNoInternetLayoutTap() {
        // Retry requests the page held in mPageNo; after a failure on the first load this is page
        // 0.
        fetchData();
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // Retry requests the page held in mPageNo, the same as the no-internet retry.
        fetchData();
    }

    /**
     * An unlocked pack records the tap and, when online, asks to switch to it. A locked pack is
     * passed to ChallengeUtils with its passport requirement, and no network check is made on that
     * path.
     */
    private void handleQuestionPackTap(String source, String packId, boolean isUnlocked, boolean requiresPassport) {
        if (isUnlocked) {
            AnalyticsUtils.trackUserClickedOnHomeCard(source, getString(R.string.recent_activity_tap_action_analytics_property, "practice", packId));
            if (NetworkUtil.getConnectivityStatusString(getActivity())) {
                showProgressDialog(getString(R.string.progress_dialog_loading_text));
                // The progress dialog stays up until one of the ChangeQuestionPackEvent handlers
                // above dismisses it.
                BaseQuestionPackStoreActivity.changeQuestionPack(userId, packId);
            } else {
                MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
            }
        } else {
            ChallengeUtils.handleLockedPack(getActivity(), packId, requiresPassport);
        }
    }

    private void refetchData() {
        // The adapter is cleared before fetching so the loader shows, and the cache is cleared so
        // page 0 misses it and comes from the network.
        homeAdapter.clearData();
        mHomeListCacheDao.clearData();
        mPageNo = 0;
        fetchData();
    }

    public void clearnFreshData() {
        // Re-reads the exam for the toolbar first, because the reload may be for a different exam.
        setupHomeTabBar();
        refetchData();
    }

    public void refetchIfEmpty() {
        // Reloads from scratch only when the list has nothing to show; a filled list is left
        // alone.
        if (homeAdapter.isEmpty()) {
            refetchData();
        }
    }

    @Override
    public void onScrollToPosition(int position) {
        // a position passed in via the arguments takes precedence
        if (scrollPosition == 0) {
            // The position from newInstance wins. The adapter's position is used only when none is
            // pending.
            scrollPosition = position;
        }
        // An out-of-range target falls back to the top. Example: with no pending position, a
        // request for position 5 while the adapter holds 3 items scrolls to 0.
        if (scrollPosition >= homeAdapter.getItemCount()) {
            scrollPosition = 0;
        }
        listView.smoothScrollToPosition(scrollPosition);
        // Reset so the argument's position applies only once.
        scrollPosition = 0;
        onDataLoadingFinished();
    }

    @Override
    public void onQuestionPackTap(QuestionPackModel questionPack, String source) {
        // Passes the pack's lock state and passport flag on, so locked packs take the locked path.
        handleQuestionPackTap(source, questionPack.getPackId(), questionPack.isUnlocked(), questionPack.isRequiresPassport());
    }

    @Override
    public void onHLBlogButtonTap(String url) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            AnalyticsUtils.trackUserClickedOnHomeCard("hl_blog", url);
            // The link is passed to the in-app blog viewer as the "blog_url" extra.
            startActivity(new Intent(getActivity(), BlogWebViewActivity.class).putExtra("blog_url", url));
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onWebLinkButtonTap(String link) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            AnalyticsUtils.trackUserClickedOnHomeCard("web_link_opener", link);
            // The link opens through ACTION_VIEW, so whichever app handles the URI shows it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onMarketingButtonTap(String action) {
        // The tap is recorded before the network check, so offline taps are counted too.
        AnalyticsUtils.trackUserClickedOnHomeCard("marketing", action);
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            try {
                // A deep link that no installed activity can handle shows the generic error toast
                // instead of crashing.
                startActivity(DeepLinkUtils.getGenericDeepLinkIntent(action));
            } catch (android.content.ActivityNotFoundException e) {
                MsgUtils.displayToast(getActivity(), getString(R.string.generic_error_message));
                e.printStackTrace();
            }
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onHomeActionItemTap(String source, HomeActionItemModel homeActionItem) {
        // No network check happens here, and an empty deep link is recorded but opens nothing.
        AnalyticsUtils.trackUserClickHomeActionItem(source);

        if (!TextUtils.isEmpty(homeActionItem.getDeeplink())) {
            try {
                startActivity(DeepLinkUtils.getGenericDeepLinkIntent(homeActionItem.getDeeplink()));
            } catch (android.content.ActivityNotFoundException e) {
                MsgUtils.displayToast(getActivity(), getString(R.string.generic_error_message));
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRecentSectionTapViewAll(String recentViewModelType) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            AnalyticsUtils.trackUserClickedOnViewAllHomeCard("recent_activity");
            Intent intent = new Intent(getActivity(), RecentActivityGridListActivity.class);
            // The section type is passed on as "section_heading" for the grid screen.
            intent.putExtra("section_heading", recentViewModelType);
            startActivity(intent);
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onChangeCheckinSelected() {
        if (homeFragmentListener != null) {
            // Check-in changes are handled by the dashboard activity, not by this fragment.
            homeFragmentListener.onCheckInSelected();
        }
    }

    @Override
    public void onQPGItemTap(QuestionPackGroupModel questionPackGroupModel, String type) {
        AnalyticsUtils.trackUserClickedOnHomeCard(type, questionPackGroupModel.getProductId());
        // "purchase_qpg" needs a network connection to open checkout. "recommended_qpg" opens the
        // detail screen with no network check. Any other type is only recorded.
        switch (type) {
            case "purchase_qpg":
                if (NetworkUtil.getConnectivityStatusString(getActivity())) {
                    startActivity(IntentUtils.getBookCheckoutIntent(getActivity(), questionPackGroupModel.getBookId(), questionPackGroupModel.getProductId()));
                } else {
                    MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
                }
                break;
            case "recommended_qpg":
                ChallengeUtils.goToQPGDetail(getActivity(), questionPackGroupModel.getProductId());
                break;
        }
    }

    @Override
    public void onQPGViewAllTap(int groupId, String groupName, String source) {
        AnalyticsUtils.trackUserClickedOnViewAllHomeCard(source);
        // Opens the view-all list of question pack groups with fixed arguments plus the tapped
        // group.
        startActivity(IntentUtils.getQPGV2ViewAllIntent(getActivity(), "99", "Question Packs", groupId, groupName, source));

    }

    @Override
    public void onAssessTestItemTap(AssessTestModel testItem, String courseTitle, String model_type) {
        AnalyticsUtils.trackUserClickedOnHomeCard(model_type, testItem.getTestUUID());
        // "recommended_test" and "test_special_type" open the same detail screen without a network
        // check. "purchase_test" opens checkout only when online. Other types are only recorded.
        switch (model_type) {
            case "recommended_test":
                startActivity(IntentUtils.getAssessTestDetailIntent(
                        getActivity(),
                        testItem.getTestUUID(),
                        courseTitle));
                break;
            case "purchase_test":
                if (NetworkUtil.getConnectivityStatusString(getActivity())) {
                    startActivity(IntentUtils.getBookCheckoutIntent(getActivity(), testItem.getBookId(), testItem.getProductId()));
                } else {
                    MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
                }
                break;
            case "test_special_type":
                startActivity(IntentUtils.getAssessTestDetailIntent(
                        getActivity(),
                        testItem.getTestUUID(),
                        courseTitle));
                break;
        }
    }

    @Override
    public void onAssessViewAllTap(String courseTitle, String courseId, String model_type) {
        AnalyticsUtils.trackUserClickedOnViewAllHomeCard(model_type);
        // The view-all list receives the same course and model type the card was built from.
        startActivity(IntentUtils.getAssessTestListIntent(getActivity(), courseTitle, courseId, model_type));
    }

    @Override
    public void onGotoLessonRequestDetail(int requestId) {
        startActivity(IntentUtils.getLessonRequestDetailIntent(getActivity(), requestId));
    }

    @Override
    public void onB2BTestTap() {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Opens the test evaluation screen when online and records the tap.
            AnalyticsUtils.trackUserClickedOnHomeCard("b2b_summary", "eval_test");
            startActivity(new Intent(getActivity(), EvaluateTestActivity.class));
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onB2BHomeWorkTap() {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Opens the homework evaluation screen when online and records the tap.
            AnalyticsUtils.trackUserClickedOnHomeCard("b2b_summary", "eval_homework");
            startActivity(new Intent(getActivity(), EvaluateHomeWorkActivity.class));
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onNotifyLectureClicked(VideoLectureModel lectureModel) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Set before posting, so the response marks a video row; see onNotifyDataLoaded.
            markingLectureTypeAsNotified = "video_upcoming";
            notifyLecture(lectureModel.getCourseId(), lectureModel.getId());
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onNotifyTestClicked(TestLectureModel lectureModel) {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Set before posting, so the response marks a test row.
            markingLectureTypeAsNotified = "test_upcoming";
            notifyLecture(lectureModel.getCourseId(), lectureModel.getId());

        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onStreakViewHistoryTap() {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            AnalyticsUtils.trackUserClickedOnViewAllHomeCard("streak");
            // Opens the streak history list when online and records the tap.
            startActivity(new Intent(getActivity(), StreakViewHistoryListActivity.class));
        } else {
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onStreakActionButtonTap() {
        {
            // The value chosen in the dialog serves both as the analytics label and as the tab id
            // to switch to.
            MsgUtils.displayStreakActionDialog(getActivity(), (value) -> {
                AnalyticsUtils.trackUserClickedOnHomeCard("streak", (String) value);
                if (homeFragmentListener != null) {
                    homeFragmentListener.onTabSelected((String) value);
                }
            });
        }
    }

    @Override
    public void onIntroToCoursesButtonClicked() {
        // Switches the dashboard to the courses landing tab.
        homeFragmentListener.onTabSelected("courses_landing");
    }

    @Override
    public void onPassportButtonTap() {
        // Switches the dashboard to the store plan tab.
        homeFragmentListener.onTabSelected("store_plan");
    }

    /**
     * The home cards' shortcuts open the same screens as the dashboard's drawer, deep links and
     * tabs do for the same target.
     */
    @Override
    public void onGotoBookshelf() {
        MyBooksShelfActivity.startActivity(getActivity());
    }

    @Override
    public void onGotoCollection() {
        BooksShelfListActivity.startActivityAsMyBook(getActivity());
    }

    @Override
    public void onGotoDoubtList() {
        selectDashboardTab("doubt");
    }

    @Override
    public void onGotoFees() {
        selectDashboardTab("store_plan");
    }

    /**
     * Opens the blog of the home list's blog card; without one there is no address to open.
     */
    @Override
    public void onGotoHLBlog() {
        // The first card that carries blog data wins. When no card has any, nothing opens.
        for (HomeListModel homeListModel : homeAdapter.getHomeListResponse()) {
            if (homeListModel.getHlBlogData() != null) {
                onHLBlogButtonTap(homeListModel.getHlBlogData().getRedirectUrl());
                return;
            }
        }
    }

    @Override
    public void onGotoHomeWorkList() {
        startActivity(new Intent(getActivity(), EvaluateHomeWorkActivity.class));
    }

    @Override
    public void onGotoMyAccount() {
        StudentMyPacksActivity.startActivity(getActivity());
    }

    @Override
    public void onGotoMyCourses() {
        startActivity(new Intent(getActivity(), MyCoursesActivity.class));
    }

    @Override
    public void onGotoPassport() {
        selectDashboardTab("store_passport");
    }

    @Override
    public void onGotoProfile() {
        StudentUpdateProfileActivity.startActivity(getActivity());
    }

    @Override
    public void onGotoQuestionPack() {
        selectDashboardTab("practice");
    }

    @Override
    public void onGotoTestList() {
        selectDashboardTab("assess_test");
    }

    @Override
    public void onGotoLiveTestLecturePlayer(TestLectureModel testLectureModel) {
        // Live and upcoming tests follow the same verified path; the lecture status decides what
        // opens.
        onTestClicked(testLectureModel);
    }

    @Override
    public void onGotoUpcomingTestLecturePlayer(TestLectureModel testLectureModel) {
        onTestClicked(testLectureModel);
    }

    @Override
    public void onGotoLiveVideoLecturePlayer(VideoLectureModel videoLectureModel) {
        // Live and upcoming videos follow the same verified path; the broadcast state decides what
        // opens.
        onLectureClicked(videoLectureModel);
    }

    @Override
    public void onGotoUpcomingVideoLecturePlayer(VideoLectureModel videoLectureModel) {
        onLectureClicked(videoLectureModel);
    }

    /**
     * Does nothing while no activity listener is attached.
     */
    private void selectDashboardTab(String tabIdentifierCode) {
        if (homeFragmentListener != null) {
            homeFragmentListener.onTabSelected(tabIdentifierCode);
        }
    }

    /**
     * Reads the user id from preferences again instead of using the field. Nothing is posted while
     * the fragment is detached.
     */
    public void notifyLecture(int courseId, int lectureId) {
        if (getActivity() != null) {
            String userId = PreferencesUtils.getString(getActivity(), "user_id", null);
            BusProvider.getInstance().post(new NotifyLectureEvent.OnLoadingStart(StudentAPIRequestUtil.getNotifyLectureParams(userId, courseId, lectureId)));
        }
    }

    @Subscribe
    public void onNotifyDataLoaded(NotifyLectureEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        if (event.getResponse() != null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.lecture_subscribe_to_notification_success), Toast.LENGTH_LONG).show();
            // Any other value leaves every row unmarked, although the success toast has already
            // been shown.
            if (markingLectureTypeAsNotified.equals("test_upcoming")) {
                // Marks the test row with the id from the response, not with the id that was
                // tapped.
                homeAdapter.markTestLectureAsNotified(event.getResponse().getId());

            } else if (markingLectureTypeAsNotified.equals("video_upcoming")) {
                homeAdapter.markVideoLectureAsNotified(event.getResponse().getId());
            }
        }
    }

    @Subscribe
    public void onNotifyDataLoadingFailed(NotifyLectureEvent.OnLoadingError event) {
        dismissProgressDialog();
        if (event.getErrorMessage() != null) {
            Toast.makeText(getActivity(), event.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onDataLoaded(CheckIntoCourseEvent.OnLoadingFinished dataLoadingFinished) {
        dismissProgressDialog();
        // The check-in is saved only when a response came back, but the tab switch below happens
        // either way.
        if (dataLoadingFinished.getResponse() != null) {
            UserSessionUtil.saveCourseCheckIn(getActivity(), dataLoadingFinished.getResponse());
        }
        if (homeFragmentListener != null) {
            homeFragmentListener.onTabSelected("lecture_list");
        }
    }

    @Subscribe
    public void onDataLoadingFailed(CheckIntoCourseEvent.OnLoadingError error) {
        dismissProgressDialog();
        // Every check-in failure shows the same generic message.
        Toast.makeText(getContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
    }

    private void changeCourseCheckinAndLoadCourseScreen(int courseId) {
        // Progress is shown before the check, so the early return below has to dismiss it.
        showProgressDialog(null);
        SavedCheckInModel checkInModel = UserSessionUtil.getSavedCheckInEST(getActivity());
        // Without a saved check-in exam there is no exam id to enroll under, so no request is
        // sent.
        if (checkInModel == null || checkInModel.getExam() == null) {
            dismissProgressDialog();
            Toast.makeText(getContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
            return;
        }
        String examId = checkInModel.getExam().getId();
        // The course id is sent as a string, together with the saved check-in's exam id.
        BusProvider.getInstance().post(new CheckIntoCourseEvent.OnLoadingStart(StudentAPIRequestUtil.getEnrollToCourseParams(userId, courseId + "", examId)));
    }

    /**
     * Transcript taps have no effect on this screen.
     */
    @Override
    public void onTranscriptTap(HistoryDoubtModel historyDoubtModel) {

    }

    private void confirmReinititateChatDialog(final String lessonId, final String lessonState) {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            // Dialog type 2: cancel on the left only closes it, and reinitiate on the right
            // restarts the lesson.
            AppDialog.construct(2, null, getString(R.string.message_reinitiate_chat_confirmation), getString(R.string.button_text_cancel), getString(R.string.button_text_reinitiate), 0, new AppDialog.TwoButtonDialogListener() {
                @Override
                public void onDialogLeftButtonClick(Dialog dialog) {
                    // cancel dialog.
                    dialog.dismiss();
                }

                @Override
                public void onDialogRightButtonClick(Dialog dialog) {
                    dialog.dismiss();
                    reInitiateLesson(lessonId, lessonState);
                }
            }).show(getActivity().getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayConfirmationDialog(getActivity(), null, getString(R.string.message_reinitiate_chat_confirmation),
                    (dialog, which, input) -> {
                        // In the fallback dialog, "1" confirms and "2" cancels; any other input
                        // leaves the dialog open.
                        if (input.contentEquals("1")) {
                            //okay
                            dialog.dismiss();
                            reInitiateLesson(lessonId, lessonState);
                        } else if (input.contentEquals("2")) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Subscribe
    public void onBottomNavBarEvent(BottomNavBarEvent bottomNavBarEvent) {
        // Only action 0 is handled: it scrolls back to the top when the list has cards. Every
        // other action is ignored.
        switch (bottomNavBarEvent.getAction()) {
            case 0:
                if (homeAdapter != null && !homeAdapter.isEmpty()) {
                    if (listView != null) {
                        listView.smoothScrollToPosition(0);
                    }
                }
                break;
        }
    }
}
