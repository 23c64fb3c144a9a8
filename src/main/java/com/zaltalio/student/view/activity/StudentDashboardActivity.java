/*
 * Runs the student's main screen: a bottom bar swaps Home, courses and store fragments in one
 * container, a profile drawer opens from the right, and toolbar views change with the tab shown.
 * onCreate checks the stored user, builds the auth handler and views (Home first), then routes any
 * deep link and any "select_tab_extra" code. Each onStart requests the student's details; the
 * result checks account state, saves the session, asks for store updates and refreshes the drawer
 * and Home. mCurrentFragment and shouldShowCourseIcons are shared by tab switching, the options
 * menu and back handling, and store update values wait in two fields until the store tab opens.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Action;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.GenericDataLoaderUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserAuthUtil;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.LegalActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.firebase.firestore.courses.events.LiveCoursesLectureStatusEvent;
import com.zaltalio.firebase.firestore.store.events.StoreUpdatedEvent;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.events.networkevents.StudentGetPersonalDetailsEvent;
import com.zaltalio.student.hashliveplayer.discussion.DiscussionForumActivity;
import com.zaltalio.student.interfaces.DashboardProfileTapListener;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragment;
import com.zaltalio.student.ui.dashboard.profile.StudentUpdateProfileActivity;
import com.zaltalio.student.ui.doubt.StudentCheckInActivity;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.utils.lessonutils.BaseLessonUtil;
import com.zaltalio.student.view.activity.assess.AssessTakeTestActivity;
import com.zaltalio.student.view.activity.books.BooksShelfListActivity;
import com.zaltalio.student.view.activity.books.MyBooksShelfActivity;
import com.zaltalio.student.view.activity.course.LectureSearchActivity;
import com.zaltalio.student.view.activity.course.MyCoursesActivity;
import com.zaltalio.student.view.activity.dashboard.StudentDashboardSelectExamActivity;
import com.zaltalio.student.view.activity.evaluate.EvaluateHomeWorkActivity;
import com.zaltalio.student.view.activity.evaluate.EvaluateTestActivity;
import com.zaltalio.student.view.activity.evaluate.EvaluateTimeTableActivity;
import com.zaltalio.student.view.activity.evaluate.HomeWorkDetailActivity;
import com.zaltalio.student.view.activity.evaluate.TestDetailActivity;
import com.zaltalio.student.view.activity.history.HistoryListActivity;
import com.zaltalio.student.view.activity.mypacks.StudentMyPacksActivity;
import com.zaltalio.student.view.activity.practice.StudentPracticeTestActivity;
import com.zaltalio.student.view.activity.practice.StudentSelectSubjectActivity;
import com.zaltalio.student.view.activity.profile.ApplyCouponCodeActivity;
import com.zaltalio.student.view.activity.profile.InboxContainerActivity;
import com.zaltalio.student.view.activity.profile.ReferAndLearnActivity;
import com.zaltalio.student.view.activity.video.StudentVideoSelectSubjectActivity;
import com.zaltalio.student.view.adapter.StudentDashboardProfileAdapter;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.AppRatingDialog;
import com.zaltalio.student.view.fragment.bottomnavbar.BaseBottomNavBarItemFragment;
import com.zaltalio.student.view.fragment.bottomnavbar.course.CourseBottomNavBarFragment;
import com.zaltalio.student.view.fragment.bottomnavbar.course.CourseLectureListBottomNavBarFragment;
import com.zaltalio.student.view.fragment.bottomnavbar.dashboard.HomeBottomNavBarFragment;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StudentDashboardActivity extends BaseActivity implements BaseBottomNavBarItemFragment.OnFragmentInteractionListener,
        BaseBottomNavBarItemFragment.OnFilterInteractionListener, RTDBAuthHandler.RTDBAuthListener, DashboardProfileTapListener {
    /**
     * Its menu items action_home, action_live and action_store drive showSelectedTab;
     * isTabAvailable checks the menu before any code selects an item, so a menu without an item is
     * skipped rather than selected.
     */
    @BindView(R.id.bottom_bar)
    public BottomNavigationView bottomBar;

    @BindView(R.id.drawer_layout)
    public DrawerLayout profileDrawerLayout;

    @BindView(R.id.profile_drawer)
    public RecyclerView profileDrawerList;

    @BindView(R.id.toolbar_course_exam)
    public AppTextView toolbarCourseExamTextView;

    @BindView(R.id.toolbar_select_exam)
    public AppTextView toolbarSelectExam;

    @BindView(com.zaltalio.now.R.id.tvFilterStudyLevel)
    public TextView tvFilterStudyLevel;

    @BindView(com.zaltalio.now.R.id.tvFilterExam)
    public TextView tvFilterExam;

    @BindView(R.id.tvIsLiveBadge)
    public AppTextView tvIsLiveBadge;

    @BindView(com.zaltalio.now.R.id.llToolbarFilter)
    public LinearLayout llToolbarFilter;

    @BindView(com.zaltalio.now.R.id.ivFilterDropDown)
    public CheckBox ivFilterDropDown;

    /**
     * The filter layout, the course exam text and the select exam text share one toolbar slot; the
     * ENABLED setter keeps just one of them visible at a time.
     */
    @BindViews({com.zaltalio.now.R.id.llToolbarFilter, R.id.toolbar_course_exam, R.id.toolbar_select_exam})
    public List<View> toolbarActionTextViews;

    /**
     * For each view in the list, the view is shown when its id equals the id of the view passed in
     * and hidden otherwise. For example, setting it with toolbarSelectExam leaves the filter
     * layout GONE, the course exam text GONE and the select exam text VISIBLE.
     */
    public static final Setter<View, View> ENABLED = (view, enabledView, index) -> view.setVisibility(view.getId() == enabledView.getId() ? View.VISIBLE : View.GONE);
    /**
     * Hides every view in the list, so none of the three toolbar actions shows.
     */
    public static final Action<View> DISABLED = (view, index) -> view.setVisibility(View.GONE);
    public ActionBarDrawerToggle drawerToggle;
    public StudentDashboardProfileAdapter dashboardProfileAdapter;
    public RTDBAuthHandler rtdbAuthHandler;
    public String userName;
    public String userId;
    public FragmentManager mFragmentManager;

    /**
     * Read by onCreateOptionsMenu for both the lecture search and course forum items; it is
     * changed only through toggleCourseTabIcons, which also rebuilds the menu.
     */
    public boolean shouldShowCourseIcons = false;

    /**
     * Set by showFragment before the transaction commits, so it names the fragment just requested;
     * the back press, forum item, study level refresh and exam result code all branch on its type.
     */
    public Fragment mCurrentFragment = null;

    /**
     * The badge view last inflated onto the store item; kept so the next add can detach it and
     * removeStoreBadgeView knows which view to take off.
     */
    public View notificationBadge = null;

    /**
     * Held so onDestroy can stop the Firestore listener that updates the live badge.
     */
    private ListenerRegistration liveCoursesListenerRegistration;
    /**
     * Passed when the exam picker starts and matched in onActivityResult to refresh Home.
     */
    public int REQUEST_CODE_SELECT_EXAM = 445;

    /**
     * Filled by onStoreUpdated with the update time; 0 means no pending update, so opening the
     * store tab saves nothing.
     */
    public long storeUpdatedTimeStamp = 0 ;
    /**
     * The study level the pending store update is for; saved with storeUpdatedTimeStamp when the
     * store tab opens, and only when neither is unset.
     */
    public String selectedStudylevelId =  null ;





    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_dashboard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get user id and name
        userName = PreferencesUtils.getString(this, "username", null);
        userId = PreferencesUtils.getString(this, "user_id", null);

        if (userName == null || userId == null) {
            finish();
            return;
        }

        // The handler must exist before the views and deep link run, since check-in and inbox
        // paths reached from them ask it for auth.
        setupRTDB();
        setTitle(getString(R.string.title_activity_student_dashboard));
        GenericDataLoaderUtils.checkIfHelperMessagesIsEmpty("student", this);
        setupNotificationProviders();
        // setupViews shows Home, so the tab that a link or an extra chooses is shown after it.
        setupViews();
        // May finish the activity or start another one (tutor user, other stage, active chat), yet
        // checkIntent still runs after it on the same call.
        handleDeepLink();
        checkIntent();


    }


    /**
     * Looks up the saved timestamp stored under the current study level id and passes the id and
     * that time to the app's store component; with no level id saved nothing is asked.
     */
    private void checkForStoreUpdate() {

        String studyLevelId = PreferencesUtils.getString(this , "current_study_level_id" , null) ;
        if (studyLevelId == null)
            return;

        // The study level id itself is the preferences key for its timestamp.
        long timeStampForStudyLevel =  PreferencesUtils.getLong(this , studyLevelId );
        ZaltaLioApp.get().getStoreApp().getNewUpdateForStudyLevel(studyLevelId , timeStampForStudyLevel);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Runs again after each invalidateOptionsMenu, so the search and forum items follow
     * shouldShowCourseIcons each time the menu is rebuilt.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.student_dashboard, menu);
        MenuItem lectureSearch = menu.findItem(R.id.menu_item_search_lecture);
        if (shouldShowCourseIcons) {
            lectureSearch.setVisible(true);
        } else {
            lectureSearch.setVisible(false);
        }
        menu.findItem(R.id.menu_item_course_forum).setVisible(shouldShowCourseIcons);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_item_books:
                gotoBookShelf();
                return true;
            // The drawer is opened from the END edge, matching the GravityCompat.END checks in
            // onBackPressed.
            case R.id.menu_item_profile:
                if (profileDrawerLayout != null) {
                    profileDrawerLayout.openDrawer(GravityCompat.END);
                    AnalyticsUtils.trackUserClickedOnProfileSideNav();
                }
                return true;

            case R.id.menu_item_search_lecture:
                // Without a saved course the item is consumed and nothing opens; with one, the
                // course id goes to the search screen as an extra.
                if (UserSessionUtil.getSavedCourse(this) != null) {
                    AnalyticsUtils.trackUserClickedOnLectureSearch();
                    Intent intent = new Intent(this, LectureSearchActivity.class);
                    intent.putExtra("lecture_search_course_id_extra", UserSessionUtil.getSavedCourse(this).getId());
                    startActivity(intent);
                }
                return true;

            case R.id.menu_item_course_forum:
                // The forum of the course whose lecture list is shown, at the address that list was sent.
                if (mCurrentFragment instanceof CourseBottomNavBarFragment) {
                    Fragment timeline = mCurrentFragment.getChildFragmentManager().findFragmentById(com.zendesk.sdk.R.id.container);
                    // When the course tab's child is another screen, or the current fragment is
                    // not the course tab, the item is still consumed and nothing opens.
                    if (timeline instanceof CourseLectureListBottomNavBarFragment) {
                        Intent forumIntent = new Intent(this, DiscussionForumActivity.class);
                        forumIntent.putExtra(AppConstants.COURSE_FORUM_URL, ((CourseLectureListBottomNavBarFragment) timeline).courseDiscussUrl);
                        startActivity(forumIntent);
                    }
                }
                return true;

            default:

                return super.onOptionsItemSelected(item);

        }


    }


    /**
     * The fragment manager is fetched before setupBottomBar because that call shows Home through
     * showFragment straight away; the Firestore listener starts last, after the badge views are
     * bound.
     */
    private void setupViews() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setup support fragment manager
        mFragmentManager = getSupportFragmentManager();
        // bottom bar setup
        setupBottomBar();
        // setup profile side nav
        setupSideNavDrawer();
        // setup live courses icon
        startObservingLiveCourses();
    }

    private void setupRTDB() {
        rtdbAuthHandler = new RTDBAuthHandler(this, userId, this);
    }

    /**
     * Sends the push token to the server only when the app helper says a registration is needed.
     */
    private void setupNotificationProviders() {
        if (AppUtils.shouldRegisterGCMToken(this)) {
            AppUtils.updatePushTokenToServer(this);
        }
    }

    /**
     * The codes come from checkFirebaseAuthentication calls in this class: 101 from
     * goToCheckInScreen and 102 from onNotificationsSelected, so each resumes the action that
     * needed auth. The -1 sent by handleRTDBAuth matches no case, so that auth finishes with
     * nothing further.
     */
    @Override
    public void onAuthCompleted(int firebaseJwtError) {
        switch (firebaseJwtError) {
            // check-in authentication
            case 101:
                goToCheckInScreen();
                break;
            // inbox authentication
            case 102:
                onNotificationsSelected();
                break;
        }
    }

    /**
     * setIntent makes getIntent return the new intent, so handleDeepLink reads its URI and
     * chooseTabFromIntent its extra instead of those that first launched the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink();
        checkIntent();
    }

    private void checkIntent() {
        chooseTabFromIntent();
    }

    /**
     * Posts the start event carrying the request; the reply comes back as OnLoadingFinished or
     * OnLoadingError, handled below. It is called from onStart, so each return to the foreground
     * fetches the details again.
     */
    private void getPersonDetailsForStudent() {
        BusProvider.getInstance().post(new StudentGetPersonalDetailsEvent.OnLoadingStart(StudentAPIRequestUtil.getStudentPersonalDetails(userId)));
    }

    /**
     * The order matters: handleRTDBAuth reads first_time_initialize before
     * handleStudentDetailsData sets it to true, so only a load made while the flag is still false
     * can start the auth check. The store check, drawer and Home refresh then use the session
     * details just saved.
     */
    @Subscribe
    public void onDataLoaded(StudentGetPersonalDetailsEvent.OnLoadingFinished dataLoadedEvent) {
        if (dataLoadedEvent.getResponse().getCountdownTimeInSeconds()!=null) {
            setCountDownTimerDuration(dataLoadedEvent.getResponse().getCountdownTimeInSeconds());
        }
        handleStudentUserValidity(dataLoadedEvent.getResponse());
        handleRTDBAuth();
        handleStudentDetailsData(dataLoadedEvent);
        if (dataLoadedEvent.getResponse() != null && dataLoadedEvent.getResponse().getFirstCheckinHeader() != null) {
            saveFirstTimeCheckInHeader(dataLoadedEvent.getResponse().getFirstCheckinHeader());
        }
        checkForStoreUpdate();
        updateStudentDetailsInSideNav();
        updateStudyLevelAndExam();
    }

    private void saveFirstTimeCheckInHeader(String response) {
        PreferencesUtils.setString(this, "first_time_check_in_header", response);
    }

    @Subscribe
    public void onDataLoadingFailed(StudentGetPersonalDetailsEvent.OnLoadingError dataLoadingErrorEvent) {
        MsgUtils.displayToast(this, dataLoadingErrorEvent.getErrorMessage());
    }

    private void setCountDownTimerDuration(String seconds) {
        PreferencesUtils.setString(this, "count_down_time_in_seconds", seconds);
    }

    /**
     * Starts an auth check only while first_time_initialize is false and Firebase is not yet
     * authenticated; the -1 code means onAuthCompleted takes no follow-up action.
     */
    private void handleRTDBAuth() {
        if (rtdbAuthHandler == null) return;
        if (!PreferencesUtils.getBoolean(this, "first_time_initialize", false))
            if (!rtdbAuthHandler.isFirebaseAuthenticated()) {
                rtdbAuthHandler.checkFirebaseAuthentication(-1);
            }
    }

    /**
     * The branches are tried in order and only the first true one acts: forced logout, then
     * blocked, then active lesson, then rating the last session, then forced check-in. For
     * example, a student both blocked and due a forced check-in just sees the blocked message and
     * the activity finishes.
     */
    private void handleStudentUserValidity(Student studentUserModel) {
        if (studentUserModel.isForcedLogout()) {
            UserSessionUtil.logOutStudentAndClearSessionData(this);
        } else if (studentUserModel.getUserBlocked().isBlocked()) {
            MsgUtils.displayToast(getApplicationContext(), studentUserModel.getUserBlocked().getBlockedMessage());
            finish();
        } else if (studentUserModel.getActiveLessonModel() != null) {
            // An active lesson is handed to the lesson helper with the chat screen as its target.
            BaseLessonUtil.handleActiveLesson(this, studentUserModel.getActiveLessonModel(), StudentChatActivity.class);
        } else if (studentUserModel.isRateLastSession()) {
            // The summary screen opens in forced rating mode and this dashboard finishes, so the
            // student returns to a fresh dashboard later.
            Intent studentSummaryRateIntent = new Intent(this, StudentChatSummaryActivity.class);
            studentSummaryRateIntent.putExtra("is_forced_rating", true);
            startActivity(studentSummaryRateIntent);
            finish();
        } else if (studentUserModel.isForcedCheckIn()) {
            goToCheckInScreen();
        }
    }

    /**
     * Saves the source type, the session details and the analytics details, and only then marks
     * first_time_initialize so later loads skip the first-time auth check.
     */
    private void handleStudentDetailsData(StudentGetPersonalDetailsEvent.OnLoadingFinished dataLoadedEvent) {
        handleUserSourceType(dataLoadedEvent);
        UserSessionUtil.saveStudentUserDetails(this, dataLoadedEvent.getResponse());
        AnalyticsUtils.saveStudentUserDetails(this, dataLoadedEvent.getResponse());
        PreferencesUtils.setBoolean(this, "first_time_initialize", true);
    }

    private void handleUserSourceType(StudentGetPersonalDetailsEvent.OnLoadingFinished dataLoadedEvent) {
        if (dataLoadedEvent.getResponse().getUserSourceType() != null)
            UserSessionUtil.saveUserSourceType(this, dataLoadedEvent.getResponse().getUserSourceType());
    }


    private void gotoBookShelf() {
        Intent bookShelfIntent = new Intent(this, MyBooksShelfActivity.class);
        startActivity(bookShelfIntent);
    }

    private void setupBottomBar() {
        // Returning true lets the bar mark the tapped item as selected.
        bottomBar.setOnNavigationItemSelectedListener(item -> {
            showSelectedTab(item.getItemId());
            return true;
        });
        // Tapping the tab already selected does not rebuild its fragment; it posts action 0 on the
        // bus instead.
        bottomBar.setOnNavigationItemReselectedListener(item -> {
            postBottomNavBarEvent(0);
        });
        // Shows Home without calling setSelectedItemId, so the bar keeps its default selection.
        showSelectedTab(R.id.action_home);
    }

    private void setupSideNavDrawer() {
        // The toggle is synced with the drawer and then its indicator is turned off, so the
        // toolbar shows no drawer icon; the drawer opens from the profile menu item instead.
        drawerToggle = new ActionBarDrawerToggle(this, profileDrawerLayout, mToolbar, R.string.open_profile_drawer, R.string.close_profile_drawer);
        profileDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerToggle.setDrawerIndicatorEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        dashboardProfileAdapter = new StudentDashboardProfileAdapter(this, this);
        // The adapter's data set is loaded once here and reloaded by updateStudentDetailsInSideNav
        // after details change.
        dashboardProfileAdapter.setDataset();
        profileDrawerList.setLayoutManager(linearLayoutManager);
        profileDrawerList.setAdapter(dashboardProfileAdapter);
        dashboardProfileAdapter.notifyDataSetChanged();
    }


    /**
     * Every call builds a new fragment instance, so selecting a tab always starts it fresh. The
     * live case leaves shouldShowCourseIcons as it was, which lets selectCoursesTab turn the icons
     * on before this runs.
     */
    public void showSelectedTab(@IdRes int selectedTabId) {
        switch (selectedTabId) {
            case R.id.action_home:
                AnalyticsUtils.trackUserClickedOnHomeTab();
                toggleCourseTabIcons(false);
                showFragment(new HomeBottomNavBarFragment());
                enableToolbarSelectExam();
                break;
            case R.id.action_live:
                AnalyticsUtils.trackUserClickedOnCoursesBottomTab();
                showFragment(new CourseBottomNavBarFragment());
                break;
            case R.id.action_store:
                AnalyticsUtils.trackUserClickedOnStoreBottomTab();
                toggleCourseTabIcons(false);

                // A pending store update is saved for its study level at the moment the store tab
                // opens; the two fields keep their values afterwards.
                if (selectedStudylevelId != null && storeUpdatedTimeStamp != 0)
                    UserSessionUtil.saveStoreUpdateTimeStamp(this , selectedStudylevelId , storeUpdatedTimeStamp);

                showFragment(StoreBottomNavBarFragment.newInstance());

                break;
        }
    }

    /**
     * Each tab switch unchecks the filter arrow, clears the back stack and replaces the container
     * with the new fragment as the one back stack entry. commitAllowingStateLoss lets a switch
     * made after the state is saved go through rather than throw.
     */
    public void showFragment(Fragment fragment) {
        setFilterApplied(false);

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        if (mFragmentManager.getBackStackEntryCount() > 0) {
            try {
                // A failed pop is only printed, and the replace below still runs.
                mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        mCurrentFragment = fragment;

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out,
                R.animator.fragment_fade_in, R.animator.fragment_fade_out)
                .replace(com.zendesk.sdk.R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }


    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which shows or hides lecture
     * search and the course forum from this flag.
     */
    public void toggleCourseTabIcons(boolean show) {
        shouldShowCourseIcons = show;
        invalidateOptionsMenu();
    }

    /**
     * The toolbar and bottom bar send three bus actions: 2 from the course exam text, 1 from the
     * filter and 0 from reselecting a tab.
     */
    @OnClick(R.id.toolbar_course_exam)
    public void onCourseExamClicked() {
        AnalyticsUtils.trackUserClickedOnCourseChanger();
        postBottomNavBarEvent(2);
    }

    @OnClick(com.zaltalio.now.R.id.llToolbarFilter)
    public void onFilterClicked() {
        postBottomNavBarEvent(1);
    }

    @OnClick(R.id.toolbar_select_exam)
    public void onSelectExamClicked() {
        AnalyticsUtils.trackUserClickedOnCourseChanger();
        // Started with REQUEST_CODE_SELECT_EXAM so onActivityResult can refresh Home when a choice
        // comes back.
        StudentDashboardSelectExamActivity.startActivity(this , REQUEST_CODE_SELECT_EXAM);
    }



    private void postBottomNavBarEvent(int bottomBarAction) {
        BusProvider.getInstance().post(new BottomNavBarEvent(bottomBarAction));
    }

    /**
     * Shows the course exam text and hides the filter and select exam views.
     */
    @Override
    public void enableToolbarCourseExam() {
        if (toolbarActionTextViews != null) {
            ViewCollections.set(toolbarActionTextViews, ENABLED, toolbarCourseExamTextView);
        }
    }

    @Override
    public void setCourseExamText(String text) {
        if (toolbarCourseExamTextView != null)
            toolbarCourseExamTextView.setText(text);
    }

    /**
     * Shows the select exam text alone; showSelectedTab calls this each time Home opens.
     */
    @Override
    public void enableToolbarSelectExam() {
        if (toolbarActionTextViews != null) {
            ViewCollections.set(toolbarActionTextViews, ENABLED, toolbarSelectExam);
        }
    }

    @Override
    public void disableToolbarActionText() {
        if (toolbarActionTextViews != null)
            ViewCollections.run(toolbarActionTextViews, DISABLED);
    }

    /**
     * Shows the filter layout and hides the two exam texts.
     */
    @Override
    public void showToolbarFilter(boolean hasActiveCourse) {
        ViewCollections.set(toolbarActionTextViews, ENABLED, llToolbarFilter);
    }

    /**
     * The arrow's checked state shows whether a filter is on; showFragment resets it to unchecked
     * on every tab switch.
     */
    @Override
    public void setFilterApplied(boolean isFilterApplied) {
        ivFilterDropDown.setChecked(isFilterApplied);
    }

    @Override
    public void setFilterText(String selectedStudyLevel, String selectedExam) {
        // An empty or null value is shown as "-", so a filter with no exam chosen reads as "-" for
        // the exam.
        tvFilterStudyLevel.setText(TextUtils.isEmpty(selectedStudyLevel) ? "-" : selectedStudyLevel);
        tvFilterExam.setText(TextUtils.isEmpty(selectedExam) ? "-" : selectedExam);
    }

    @Override
    public void setCurrentExamText(String selectedExam) {
        if (toolbarSelectExam != null)
            toolbarSelectExam.setText(selectedExam);
    }

    /**
     * Tab fragments can request a tab with the same codes the "select_tab_extra" intent extra
     * uses.
     */
    @Override
    public void onTabSelected(String tabIdentifierCode) {
        showSelectedTabWithIdCode(tabIdentifierCode);
    }

    /**
     * Each check tests whether the URI contains a constant, and the first match wins, so a URI
     * containing several constants is routed by the earliest branch. A URI matching none opens
     * Home at section 0.
     */
    public void checkDataAndHandleDeepLink(String uriString) {
        if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_DOUBT_LEGACY)) {
            Intent intent = IntentUtils.getLessonRequestDetailLegacyIntent(this, 0);
            startActivity(intent);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_DOUBT)) {
            Intent intent = IntentUtils.getLessonRequestDetailIntent(this, 0);
            startActivity(intent);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_PRACTICE)) {
            StudentSelectSubjectActivity.startActivity(this);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_TEST)) {
            AssessTakeTestActivity.startActivity(this);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_BOOKS)) {
            MyBooksShelfActivity.startActivity(this);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_MYBOOKS)) {
            BooksShelfListActivity.startActivityAsMyBook(this);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_VIDEOS)) {
            StudentVideoSelectSubjectActivity.startActivity(this);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_REFER)) {
            ReferAndLearnActivity.startActivity(this);
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_MYPACKS)) {
            StudentMyPacksActivity.startActivity(this);
        } else if (uriString.contains(DeepLinkConstants.SINGLE_CHALLENGE_PATH_PREFIX) && uriString.contains("Question/")) {
            ChallengeUtils.loadSharedChallenge(this, DeepLinkUtils.getChallengeUUIdFromUri(uriString));
        } else if (uriString.contains(DeepLinkConstants.STUDENT_CHECK_IN_SCREEN_DEEP_LINK)) {
            goToCheckInScreen();
        } else if (uriString.contains(DeepLinkConstants.STUDENT_INBOX_DEEP_LINK)) {
            onNotificationsSelected();
        } else if (uriString.contains(DeepLinkConstants.STUDENT_HOMEWORK_DETAIL_DEEP_LINK)) {
            startActivity(DeepLinkUtils.getIntentFromEvaluateDetailIntent(new Intent(this, HomeWorkDetailActivity.class), uriString));
        } else if (uriString.contains(DeepLinkConstants.STUDENT_TEST_DETAIL_DEEP_LINK)) {
            startActivity(DeepLinkUtils.getIntentFromEvaluateDetailIntent(new Intent(this, TestDetailActivity.class), uriString));
        } else if (uriString.contains(DeepLinkConstants.STUDENT_STORE_STORE_HL_TAB_DEEP_LINK)) {
            selectStorePlansTab();
        } else if (uriString.contains(DeepLinkConstants.STUDENT_STORE_PASSPORT_TAB_DEEP_LINK)) {
            selectStorePassportTab();
        } else if (uriString.contains(DeepLinkConstants.STUDENT_STORE_STORE_PUBLISHER_TAB_DEEP_LINK)) {
            selectStorePublisherTab();
        }  else if (uriString.contains(DeepLinkConstants.STUDENT_STORE_ROOT_TAB_DEEP_LINK)) {
            selectStoreTab();
        } else if (uriString.contains(DeepLinkConstants.STUDENT_HOME_TAB_SECTION)) {
            // The scroll position read from the URI is handed to the new Home fragment as its
            // starting section.
            int position = DeepLinkUtils.getHomeSectionScrollPosition(uriString);
            selectHome(position);
        } else if(uriString.contains(DeepLinkConstants.STUDENT_COURSES_BOTTOM_TAB)) {
            selectCoursesTab();
        } else if (uriString.contains(DeepLinkConstants.STUDENT_PRACTICE_TAB_WITH_TOPIC_ID)) {
            startActivity(DeepLinkUtils.getIntentForTopicSpecificIntent(StudentPracticeTestActivity.getActivityIntent(this), uriString));
        } else if (uriString.contains(DeepLinkConstants.STUDENT_VIDEO_TAB_WITH_TOPIC_ID)) {
            startActivity(DeepLinkUtils.getIntentForTopicSpecificIntent(StudentVideoSelectSubjectActivity.getActivityIntent(this), uriString));
        } else if (uriString.contains(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_OFFERS)) {
            // The offers link only shows a message and leaves the screen as it is.
            Toast.makeText(this, "Seems like there are no offers now", Toast.LENGTH_SHORT).show();
        } else {
            selectHome(0);
        }
    }

    /**
     * The store fragment is built to open on the given inner tab; selectStoreTab builds it with
     * none.
     */
    private void selectStorePlansTab() {
        checkAndSelectTab(StoreBottomNavBarFragment.newInstance("doubts"), R.id.action_store);
    }

    private void selectStorePassportTab() {
        checkAndSelectTab(StoreBottomNavBarFragment.newInstance("passport"), R.id.action_store);
    }

    private void selectStorePublisherTab() {
        checkAndSelectTab(StoreBottomNavBarFragment.newInstance("books"), R.id.action_store);
    }

    private void selectStoreTab() {
        checkAndSelectTab(StoreBottomNavBarFragment.newInstance(), R.id.action_store);
    }

    private void selectHome(int sectionPosition) {
        checkAndSelectTab(HomeBottomNavBarFragment.newInstance(sectionPosition), R.id.action_home);
    }

    /**
     * Both paths select the live tab when the menu has it; with a saved course the course icons
     * are turned on first, so the search and forum items are visible once the course tab shows.
     */
    private void selectCoursesTab() {
        if (UserSessionUtil.getSavedCourse(this) == null) {
            if(isTabAvailable(R.id.action_live))
                bottomBar.setSelectedItemId(R.id.action_live);
        } else {
            toggleCourseTabIcons(true);
            if(isTabAvailable(R.id.action_live))
                bottomBar.setSelectedItemId(R.id.action_live);
        }
    }

    /**
     * setSelectedItemId makes the listener show the tab's default fragment, and showFragment then
     * replaces it with the given one, so the configured fragment is what stays. For example,
     * selectHome(3) first shows a plain Home fragment, then one opened at section 3. When the menu
     * lacks the tab, nothing changes.
     */
    private void checkAndSelectTab(Fragment fragment, int homeTabId) {
        if (isTabAvailable(homeTabId)) {
            bottomBar.setSelectedItemId(homeTabId);
            showFragment(fragment);
        }
    }

    private boolean isTabAvailable(int tabId) {
        return bottomBar.getMenu().findItem(tabId) != null;
    }

    /**
     * Codes not listed are ignored. Both course codes land on the courses tab, and both assess
     * codes open the test screen with the code passed along.
     */
    private void showSelectedTabWithIdCode(String tabIdentifierString) {
        switch (tabIdentifierString) {
            case "home":
                selectHome(0);
                break;
            case "store_plan":
                selectStorePlansTab();
                break;
            case "store_publisher":
                selectStorePublisherTab();
                break;
            case "store_passport":
                selectStorePassportTab();
                break;
            case "courses_landing":
                selectCoursesTab();
                break;
            case "lecture_list":
                selectCoursesTab();
                break;
            case "assess_report":
                AssessTakeTestActivity.startActivity(this, tabIdentifierString);
                break;
            case "assess_test":
                AssessTakeTestActivity.startActivity(this, tabIdentifierString);
                break;
            case "doubt":
                startActivity(IntentUtils.getDoubtIntentFromStart(this));
                break;
            case "practice":
                StudentSelectSubjectActivity.startActivity(this);
                break;
        }
    }

    /**
     * Runs on create and on each new intent; without the extra the current tab stays.
     */
    private void chooseTabFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("select_tab_extra")) {
            showSelectedTabWithIdCode(getIntent().getStringExtra("select_tab_extra"));
        }
    }

    @Override
    public void onApplyCouponCodeSelected() {
        AnalyticsUtils.trackUserClickedOnApplyCouponCodeInSideNav();
        startActivity(new Intent(this, ApplyCouponCodeActivity.class));
    }

    @OnClick(R.id.tvLegal)
    public void onLegalClicked() {
        closeSideNavigationDrawer();
        LegalActivity.startActivity(this, "student");
    }

    @OnClick(R.id.tvCustomSupport)
    public void onCustomSupportClicked() {
        closeSideNavigationDrawer();
        AnalyticsUtils.trackUserClickedOnSupportIconInSideNav();
        AppUtils.launchConversations(this);
    }

    @Override
    public void onCheckInSelected() {
        goToCheckInScreen();
    }

    /**
     * Nothing happens without Google Play services. When the auth handler exists but Firebase is
     * not authenticated, auth starts with code 101 and onAuthCompleted calls back here; otherwise
     * check-in opens directly.
     */
    public void goToCheckInScreen() {
        if (!AppUtils.isGooglePlayServiceAvailable(this)) return;
        if (rtdbAuthHandler != null && !rtdbAuthHandler.isFirebaseAuthenticated()) {
            rtdbAuthHandler.checkFirebaseAuthentication(101);
        } else {
            Intent checkInIntent = new Intent(this, StudentCheckInActivity.class);
            startActivity(checkInIntent);
        }
    }

    @Override
    public void onEditProfileSelected() {
        closeSideNavigationDrawer();
        AnalyticsUtils.trackUserClickedOnEditProfileFromSideNav();
        StudentUpdateProfileActivity.startActivity(this);
        profileDrawerLayout.closeDrawers();
    }

    @Override
    public void onProfileHistorySelected() {
        AnalyticsUtils.trackUserClickedOnHistoryFromSideNav();
        Intent historyIntent = new Intent(this, HistoryListActivity.class);
        startActivity(historyIntent);
    }

    /**
     * Same pattern as check-in with code 102: inbox opens now if authenticated, or after
     * onAuthCompleted(102) otherwise.
     */
    @Override
    public void onNotificationsSelected() {
        AnalyticsUtils.trackUserClickedOnInboxFromSideNav();
        if (!rtdbAuthHandler.isFirebaseAuthenticated()) {
            rtdbAuthHandler.checkFirebaseAuthentication(102);
        } else {
            startActivity(new Intent(this, InboxContainerActivity.class));
        }
    }

    @Override
    public void onReferAndLearnSelected() {
        AnalyticsUtils.trackUserClickedOnReferAndLearnEditInSideNav();
        Intent referIntent = new Intent(this, ReferAndLearnActivity.class);
        startActivity(referIntent);
    }

    @Override
    public void onMyBooksSelected() {
        gotoBookShelf();
    }

    @Override
    public void onMyCoursesSelected() {
        AnalyticsUtils.trackUserClickedOnMyCourseSideNav();
        startActivity(new Intent(this, MyCoursesActivity.class));
    }

    @Override
    public void onPassportSelected() {
        AnalyticsUtils.trackUserClickedOnPassport(getString(R.string.passport_screen_entry_side_nav));
        closeSideNavigationDrawer();
        Intent passportIntent = new Intent(StudentDashboardActivity.this, PurchasePassportActivity.class);
        startActivity(passportIntent);
    }

    /**
     * The pack tab code is sent on to the packs screen under the same extra name this activity
     * reads.
     */
    @Override
    public void onMyPacksSelected(String tabIdentifierCode) {
        closeSideNavigationDrawer();
        AnalyticsUtils.trackUserClickedOnMyPacksFromSideNav(tabIdentifierCode);
        Intent myPacksActivityIntent = new Intent(this, StudentMyPacksActivity.class);
        myPacksActivityIntent.putExtra("select_tab_extra", tabIdentifierCode);
        startActivity(myPacksActivityIntent);
    }

    @Override
    public void onEvaluateHomeworkSelected() {
        Intent evaluateHomeworkIntent = new Intent(this, EvaluateHomeWorkActivity.class);
        startActivity(evaluateHomeworkIntent);
        closeSideNavigationDrawer();
    }

    @Override
    public void onEvaluateTimetableSelected() {
        Intent evaluateTimetableIntent = new Intent(this, EvaluateTimeTableActivity.class);
        startActivity(evaluateTimetableIntent);
        closeSideNavigationDrawer();
    }

    @Override
    public void onEvaluateTestSelected() {
        Intent evaluateTestIntent = new Intent(this, EvaluateTestActivity.class);
        startActivity(evaluateTestIntent);
        closeSideNavigationDrawer();
    }

    @OnClick(R.id.tvSettings)
    public void onSettingsClicked() {
        closeSideNavigationDrawer();
        AnalyticsUtils.trackUserClickedOnSettingsInSideNav();
        Intent settingsIntent = new Intent(this, StudentSettingsPage.class);
        startActivity(settingsIntent);
    }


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


    /**
     * Runs on each create and new intent, even without a URI. Missing user type or stage logs the
     * user out. A student at stage "101" has a URI routed unless a chat session is active, which
     * finishes this screen. A student at another stage is sent to the screen the auth helper picks
     * for that stage, and this one finishes. A tutor is tracked and moved to the tutor dashboard.
     */
    private void handleDeepLink() {
        String userType = PreferencesUtils.getString(this, "usertype", null);
        String stage = PreferencesUtils.getString(this, "stage", null);
        if (userType != null && stage != null) {
            Uri data = getIntent().getData();
            String uriString = data == null ? null : data.toString();
            switch (userType) {
                // student
                case "0":
                    if (stage.equals("101")) {
                        if (!ZaltaLioApp.isChatSessionActive()) {
                            if (uriString != null)
                                checkDataAndHandleDeepLink(uriString);
                        } else {
                            finish();
                        }
                    } else {
                        Intent nextScreenIntent = UserAuthUtil.checkStageAndProceed(this, stage);
                        if (nextScreenIntent != null)
                            startActivity(nextScreenIntent);
                        finish();
                    }
                    break;
                // tutor
                case "1":
                    AnalyticsUtils.trackTutorClickedOnStudentDeeplink(PreferencesUtils.getString(this, "username", ""), uriString);
                    Intent tutorIntent = new Intent(this, TutorDashboardActivity.class);
                    startActivity(tutorIntent);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            UserSessionUtil.logOutStudentAndClearSessionData(this);
        }
    }


    /**
     * The rating dialog shows on each back press from Home until the rate button sets the flag;
     * after that the exit dialog shows straight away.
     */
    private void onActualBackPressEvent() {
        if (PreferencesUtils.getBoolean(this, "PREF_IS_RATING_DIALOG_SHOWN", false))
            showExitDialog();
        else {
            showAppRatingDialog();
        }
    }


    /**
     * Back first closes an open drawer, then from Home leads to the rating or exit dialog, and
     * from any other tab returns to Home. Setting the bar's item keeps its highlight on Home.
     */
    @Override
    public void onBackPressed() {
        if (profileDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            profileDrawerLayout.closeDrawer(GravityCompat.END);
        } else if (mCurrentFragment instanceof HomeBottomNavBarFragment) {
            onActualBackPressEvent();
        } else {
            showSelectedTab(R.id.action_home);
            bottomBar.setSelectedItemId(R.id.action_home);
        }
    }

    /**
     * Same badge the Firestore listener sets; whichever arrives last decides its visibility.
     */
    @Subscribe
    public void onCoursesLectureStatusEvent(LiveCoursesLectureStatusEvent coursesLectureStatusEvent) {
        tvIsLiveBadge.setVisibility(coursesLectureStatusEvent.isLiveCourses() ? View.VISIBLE : View.GONE);
    }


    /**
     * Watches one Firestore document and shows the live badge when its "is_live" field is true; a
     * missing document or a null snapshot leaves the badge as it is.
     */
    private void startObservingLiveCourses() {
        FirebaseFirestore database = FirebaseFirestore.getInstance();
        liveCoursesListenerRegistration = database.document("course_lecture_live_status/lecture_live_status").addSnapshotListener((documentSnapshot, e) -> {
            if (documentSnapshot != null && documentSnapshot.exists()) {
                boolean isLiveCourses = documentSnapshot.getBoolean("is_live");
                tvIsLiveBadge.setVisibility(isLiveCourses ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Each start refetches the student's details, so onDataLoaded runs again after returning from
     * other screens.
     */
    @Override
    public void onStart() {
        super.onStart();
        getPersonDetailsForStudent();
    }

    /**
     * Removing the registration stops snapshot callbacks from touching the badge after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (liveCoursesListenerRegistration != null) {
            liveCoursesListenerRegistration.remove();
            liveCoursesListenerRegistration = null;
        }
        super.onDestroy();
    }

    /**
     * An update with no change removes the store badge and leaves the saved study level and time
     * as they were; a real update records them for the store tab and adds the badge.
     */
    @Subscribe
    public void onStoreUpdated(StoreUpdatedEvent storeUpdatedEvent){
        if (bottomBar != null) {
            if (!storeUpdatedEvent.isUpdated()){
                removeStoreBadgeView();
                return;
            }

            selectedStudylevelId = storeUpdatedEvent.getStudyLevelid() ;
            storeUpdatedTimeStamp = storeUpdatedEvent.getUpdateTimeStamp() ;
            addStoreBadgeView() ;

        }
    }

    /**
     * The badge is attached to the item view at index 2, the third bottom item, by reaching into
     * the bottom bar's child views. Any exception from that layout walk is swallowed, so the badge
     * is simply not shown. Each call replaces any earlier badge with a new one, held in
     * notificationBadge.
     */
    private void addStoreBadgeView(){
        try {
            BottomNavigationMenuView bottomNavigationMenuView =
                    (BottomNavigationMenuView) bottomBar.getChildAt(0);
            BottomNavigationItemView v = (BottomNavigationItemView)
                    bottomNavigationMenuView.getChildAt(2);
            if (notificationBadge != null)
                v.removeView(notificationBadge);
            notificationBadge = LayoutInflater.from(this)
                    .inflate(R.layout.view_notification_badge, bottomNavigationMenuView , false);

            v.addView(notificationBadge);
        }catch (Exception e ){
        }

    }

        /**
         * Uses the same index 2 item view as addStoreBadgeView and removes the held badge;
         * exceptions from the layout walk are printed.
         */
        private void removeStoreBadgeView(){
            try {
                BottomNavigationMenuView bottomNavigationMenuView =
                        (BottomNavigationMenuView) bottomBar.getChildAt(0);
                BottomNavigationItemView v = (BottomNavigationItemView)
                        bottomNavigationMenuView.getChildAt(2);

                v.removeView(notificationBadge);
            }catch (Exception e ){
                e.printStackTrace();
            }


    }

    /**
     * Rebuilds the drawer list from saved data after check-in data changes.
     */
    @Override
    public void refreshCheckInData() {
        updateStudentDetailsInSideNav();
    }

    /**
     * Reloads the adapter's data and redraws the whole list; before the drawer is set up the
     * adapter is null and nothing happens.
     */
    private void updateStudentDetailsInSideNav() {
        if (dashboardProfileAdapter != null) {
            dashboardProfileAdapter.setDataset();
            dashboardProfileAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Only when Home is showing does it rebuild Home's tab bar and refetch, and only when empty,
     * after new study level or exam details arrive.
     */
    private void updateStudyLevelAndExam() {
        if (mCurrentFragment instanceof HomeBottomNavBarFragment) {
            ((HomeBottomNavBarFragment)mCurrentFragment).setupHomeTabBar();
            ((HomeBottomNavBarFragment)mCurrentFragment).refetchIfEmpty();
        }
    }

    public void closeSideNavigationDrawer() {
        profileDrawerLayout.closeDrawers();
    }

    public AppTextView getToolbarCourseExamTextView() {
        return toolbarCourseExamTextView;
    }

    /**
     * Rating the app sets the flag so the dialog is not shown again, records the click, opens the
     * rating flow and closes the dialog. Cancelling leads to the exit dialog, so back from Home
     * always ends at an exit choice.
     */
    private void showAppRatingDialog() {
        AnalyticsUtils.trackStudentViewedRateUsPlaystore(getString(R.string.rate_us_entry_dashboard));

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            AppRatingDialog appRatingDialog = new AppRatingDialog();
            appRatingDialog.setAppRatingDialogListener(new AppRatingDialog.AppRatingDialogListener() {
                @Override
                public void onRatingButtonClick(Dialog ratingDialog) {
                    PreferencesUtils.setBoolean(StudentDashboardActivity.this, "PREF_IS_RATING_DIALOG_SHOWN", true);
                    AnalyticsUtils.trackStudentClickedRateUsPlaystore(getString(R.string.rate_us_entry_dashboard));
                    AppUtils.rateApp(StudentDashboardActivity.this);
                    ratingDialog.cancel();
                }

                @Override
                public void onCancel() {
                    showExitDialog();
                }
            });

            appRatingDialog.show(fragmentManager, AppConstants.APP_DIALOG_TAG);
        } else {
            showExitDialog();
        }
    }

    /**
     * The left "yes" button finishes the activity and the right "cancel" button just closes the
     * dialog. The fallback dialog maps reply id "1" to dismiss and "2" to finish.
     */
    private void showExitDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            String content = getString(R.string.message_app_exit_confirmation);
            AppDialog appDialog = AppDialog.construct(2, null, content,
                    getString(R.string.button_text_yes), getString(R.string.button_text_cancel), 0, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialog) {
                            finish();
                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            appDialog.show(fragmentManager, AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayConfirmationDialog(this, null,
                    getString(R.string.message_app_exit_confirmation), (dialog, which, id) -> {
                        if (id.contentEquals("1")) {
                            dialog.dismiss();
                        } else if (id.contentEquals("2")) {
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful exam choice acts, and only when Home is showing; Home then clears and
        // reloads its data for the new exam.
        if((requestCode == REQUEST_CODE_SELECT_EXAM ) && (resultCode == RESULT_OK)){
            if (mCurrentFragment instanceof HomeBottomNavBarFragment) {
                ((HomeBottomNavBarFragment)mCurrentFragment).clearnFreshData();
            }
        }
    }

}
