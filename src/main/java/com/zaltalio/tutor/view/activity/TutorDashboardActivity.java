/*
 * Runs the tutor's main screen, where a navigation drawer swaps fragments into one container.
 * Drawer items, the drawer header and matching deep links all go through processDrawerClick and
 * then showFragment. On every start it posts a user-details request on the event bus. The reply is
 * handled by the @Subscribe methods: they save the session, fill the drawer header, store the
 * dashboard message, and may open an active lesson or a forced rating screen. While a stored
 * first-run flag is false, the hamburger icon blinks until the drawer is first opened.
 */
package com.zaltalio.tutor.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomAnimationUtils;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.common.utils.GenericDataLoaderUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.LegalActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.utils.lessonutils.BaseLessonUtil;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorGetUserDetailsEvent;
import com.zaltalio.tutor.models.Tutor;
import com.zaltalio.tutor.view.fragment.TutorEarningsFragmentTutor;
import com.zaltalio.tutor.view.fragment.TutorInstantLessonFragmentTutor;
import com.zaltalio.tutor.view.fragment.TutorLibraryFragmentTutor;
import com.zaltalio.tutor.view.fragment.TutorPreviousLessonListFragment;
import com.zaltalio.tutor.view.fragment.TutorProfileFragmentTutor;

import org.greenrobot.eventbus.Subscribe;

public class TutorDashboardActivity extends BaseNavigationActivity {

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    public FragmentManager mFragmentManager;

    public AppTextView tutorName, tutorEmail, avgRatingTextView;

    public LinearLayout avgRatingForm;

    /**
     * Read once in onCreate, with "" as the default when nothing is stored, and sent with every
     * user-details request.
     */
    public String userId;

    public ActionBarDrawerToggle toggle;

    /**
     * Set only when the blink actually starts, so the drawer-open callback tries to stop a blink
     * only if one was started.
     */
    public boolean isAnimatingHamburgerIcon = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutor_dashboard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = PreferencesUtils.getString(this, "user_id", "");

        mFragmentManager = getSupportFragmentManager();
        // Only a fresh creation commits the starting fragment, so on re-creation the fragment
        // restored by the FragmentManager is not replaced.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction()
                    .replace(R.id.container, new TutorInstantLessonFragmentTutor())
                    .commit();
        }
        setTitle(R.string.title_activity_tutor_instant_lesson_request);
        // Runs after the starting fragment is committed, so a deep link's fragment replaces it. If
        // the stored user type is not "1" this finishes the activity, but the remaining setup
        // below still runs. On re-creation the deep link was already handled, so it is dropped
        // and the restored screen stays.
        if (savedInstanceState != null) {
            getIntent().setData(null);
        }
        handleIntent();
        CheckIfFirstTimeAndAnimateIcon();
        GenericDataLoaderUtils.checkIfHelperMessagesIsEmpty("tutor", this);
        setUpDrawerListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads the deep link through getIntent(), so the new intent must be stored
        // first or the old link would be handled again.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the dashboard returns to the foreground, not only on first launch.
        NotificationUtils.clearAllNotifications(this);
        AnalyticsUtils.trackTutorVisitedDashboard();
    }

    @Override
    public void onStart() {
        // Requests the tutor's details on every start, so the header, stored message and
        // active-lesson check are refreshed whenever the screen becomes visible again.
        super.onStart();
        // Mark chat session as inactive
        ZaltaLioApp.chatSessionInActive();
        // Call API to get tutor user details
        this.getUserDetails();
    }

    /**
     * Check Deep Link and Execute Action.
     */
    private void CheckDeepLinkDataAndExecuteAction() {

        // A missing user type counts the same as any value other than "1", and both finish the
        // activity.
        String userType = PreferencesUtils.getString(this, "usertype", null);
        if (userType != null && userType.contentEquals("1")) {
            String dataString;
            Uri uri = getIntent().getData();
            if (uri != null) {
                dataString = uri.toString();
            } else {
                dataString = null;
            }
            // With no URI there is no deep link, and the starting fragment stays. Otherwise the
            // checks run in order and the first substring match wins, so a URI containing two of
            // the constants opens the earlier one's screen.
            if (dataString != null) {
                // Tutor Live Lessons Deep Link
                if (dataString.contains(DeepLinkConstants.TUTOR_LIVE_LESSONS_DEEP_LINK)) {
                    processDrawerClick(R.id.nav_home);
                }
                // Tutor My Lessons Deep Link
                else if (dataString.contains(DeepLinkConstants.TUTOR_MY_LESSONS_DEEP_LINK)) {
                    processDrawerClick(R.id.nav_lessons);
                }
                // Tutor Earnings Deep Link
                else if (dataString.contains(DeepLinkConstants.TUTOR_EARNINGS_DEEP_LINK)) {
                    processDrawerClick(R.id.nav_plans);
                }
                // Tutor Asset Deep Link
                else if (dataString.contains(DeepLinkConstants.TUTOR_ASSET_DEEP_LINK)) {
                    processDrawerClick(R.id.nav_library);
                }
                //Tutor Profile Deep Link
                else if (dataString.contains(DeepLinkConstants.TUTOR_PROFILE_DEEP_LINK)) {
                    processDrawerClick(R.id.nav_profile);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Check If First Time Initialized & Animate The Hamburger Icon
     */
    private void CheckIfFirstTimeAndAnimateIcon() {
        boolean isFirstTimeInitialized = PreferencesUtils.getBoolean(getApplicationContext(), "tutor_first_time_initialized", false);
        // The default of false means a device that never stored the key gets the blink.
        if (!isFirstTimeInitialized) { // Check The Status
            // If there is no toolbar, nothing blinks and the flag stays false, so the drawer
            // listener will not try to stop an animation.
            if (this.mToolbar != null) {
                CustomAnimationUtils.startInfiniteBlinkEffect(500, getNavButtonView(this.mToolbar)); // Begin Blinking The Hamburger Icon
                this.isAnimatingHamburgerIcon = true;
            }
        }
    }

    /**
     * Call API Method : TutorGetUserDetailsEvent
     */
    private void getUserDetails() {
        // The reply arrives as TutorGetUserDetailsEvent.OnLoadingFinished or OnLoadingError, which
        // onDataLoaded and onDataLoadingFailed below subscribe to.
        BusProvider.getInstance().post(new TutorGetUserDetailsEvent.OnLoadingStart(TutorAPIRequestUtil.getTutorUserDetailsParams(userId)));
    }

    /**
     * Update Header Details On Navigation Drawer
     */
    private void setNavDrawerHeaderDetails(Tutor tutorDetails) {

        // Index 0 is the navigation view's first header, which holds the name, email and rating
        // views.
        View navigationDrawerHeaderView = mNavigationView.getHeaderView(0);

        // The header views are looked up again on every details reply, and the fields are
        // overwritten each time.
        tutorName = navigationDrawerHeaderView.findViewById(R.id.user_name_text_view);
        tutorEmail = navigationDrawerHeaderView.findViewById(R.id.user_email_text_view);
        avgRatingTextView = navigationDrawerHeaderView.findViewById(R.id.avg_rating_value);
        avgRatingForm = navigationDrawerHeaderView.findViewById(R.id.avg_rating_form);

        // A space joins the two parts, so first name "A" and last name "B" show as "A B".
        String tutorFullName = tutorDetails.getFirstName() + " " + tutorDetails.getLastName();
        tutorName.setText(tutorFullName);
        tutorEmail.setText(tutorDetails.getEmail());

        // A tap on the header passes 0, which processDrawerClick maps to the profile fragment, the
        // same as the nav_profile item.
        navigationDrawerHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processDrawerClick(0);
            }
        });

        // A null rating hides the whole rating row instead of showing an empty value.
        if (tutorDetails.getAverageRating() != null) {
            avgRatingForm.setVisibility(View.VISIBLE);
            avgRatingTextView.setText(tutorDetails.getAverageRating());
        } else {
            avgRatingForm.setVisibility(View.GONE);
        }
    }

    /**
     * Save Analytics Tag For User
     */
    private void saveAnalytics(Tutor tutorDetails) {
        AnalyticsUtils.saveTutorUserDetails(this, tutorDetails);
    }

    /**
     * Utility Method to Store Tutor Dashboard Message
     */
    private void setTutorDashboardMessage(String message) {
        // Overwrites the stored message on every details reply.
        PreferencesUtils.setString(this, "tutor_dashboard_message", message);
    }

    /**
     * On Drawer Item Click
     */
    @Override
    public void processDrawerClick(int itemId) {
        // The base class handling runs before the fragment switch. An id not listed below changes
        // nothing here.
        super.processDrawerClick(itemId);

        switch (itemId) {
            // 0 is not a menu id. Only the header click listener sends it.
            case 0: {
                TutorProfileFragmentTutor tutorProfileFragmentTutor = new TutorProfileFragmentTutor();
                showFragment(tutorProfileFragmentTutor);
                break;
            }
            case R.id.nav_home: {
                TutorInstantLessonFragmentTutor tutorInstantLessonFragmentTutor = new TutorInstantLessonFragmentTutor();
                showFragment(tutorInstantLessonFragmentTutor);
                break;
            }
            case R.id.nav_profile: {
                TutorProfileFragmentTutor tutorProfileFragmentTutor = new TutorProfileFragmentTutor();
                showFragment(tutorProfileFragmentTutor);
                break;
            }
            case R.id.nav_lessons: {
                TutorPreviousLessonListFragment tutorPreviousLessonListFragment = new TutorPreviousLessonListFragment();
                showFragment(tutorPreviousLessonListFragment);
                break;
            }
            case R.id.nav_plans: {
                // The wallet analytics event fires only on this path, including the earnings deep
                // link.
                AnalyticsUtils.trackTutorWalletClicked();
                TutorEarningsFragmentTutor tutorEarningFragment = new TutorEarningsFragmentTutor();
                showFragment(tutorEarningFragment);
                break;
            }
            case R.id.nav_library: {
                TutorLibraryFragmentTutor tutorLibraryFragmentTutor = new TutorLibraryFragmentTutor();
                showFragment(tutorLibraryFragmentTutor);
                break;
            }
            // FAQ and legal open outside the container and leave the current fragment in place.
            case R.id.nav_faq: {
                AppUtils.launchFAQ(this, "tutor");
                break;
            }
            case R.id.nav_legal: {
                LegalActivity.startActivity(this, "tutor");
                break;
            }
        }
    }

    /**
     * Show Fragment
     */

    private void showFragment(Fragment fragment) {
        // The whole back stack is cleared before each new entry, so it never holds more than one.
        // For example, Lessons then Earnings leaves only Earnings on the stack, and Back returns
        // to the fragment committed in onCreate, which was never added to the stack.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        mFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out, R.animator.fragment_fade_in, R.animator.fragment_fade_out)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Handle Intent
     */

    private void handleIntent() {
        CheckDeepLinkDataAndExecuteAction();
    }

    /**
     * Event: UserDetailsLoadingListener
     */

    @Subscribe
    public void onDataLoaded(TutorGetUserDetailsEvent.OnLoadingFinished response) {
        // The session is saved before the header is filled, so the stored details match what the
        // header shows.
        UserSessionUtil.saveTutorUserDetails(this, response.getResponse());
        setNavDrawerHeaderDetails(response.getResponse());
        setTutorDashboardMessage(response.getResponse().getTutorDashboardMesage());
        saveAnalytics(response.getResponse());

        // An active lesson takes priority. The forced rating screen opens only when there is no
        // active lesson and the reply asks for a rating of the last session.
        if (response.getResponse().getActiveLessonModel() != null) {
            // Hand the active lesson over to the lesson utils
            BaseLessonUtil.handleActiveLesson(this, response.getResponse().getActiveLessonModel(), TutorChatActivity.class);

        } else if (response.getResponse().isRateLastSession()) {
            goToRatingScreen();
        }
    }

    /**
     * Go To Rating Screen
     */

    private void goToRatingScreen() {
        Intent intent = new Intent(this, TutorChatSummaryActivity.class);
        intent.putExtra("is_forced_rating", true);
        startActivity(intent);
    }

    /**
     * Event: UserDetailsLoadingListener
     */

    @Subscribe
    public void onDataLoadingFailed(TutorGetUserDetailsEvent.OnLoadingError response) {
        // Only a toast is shown. The header keeps whatever it showed before, or stays unfilled on
        // a first failure.
        MsgUtils.displayToast(this, response.getErrorMessage());
    }

    /**
     * Set Up Drawer Listener
     */

    private void setUpDrawerListener() {
        // Built after CheckIfFirstTimeAndAnimateIcon in onCreate, so isAnimatingHamburgerIcon
        // already reflects whether a blink started.
        toggle = new ActionBarDrawerToggle(
                this,               /* host Activity */
                mDrawerLayout,      /* DrawerLayout object */
                mToolbar,           /* Toolbar */
                R.string.navigation_drawer_open,  /* "navigation_drawer_open" resource description */
                R.string.navigation_drawer_close  /* "navigation_drawer_close" resource description */
        ) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Any exception thrown while stopping the blink is swallowed, so opening the
                // drawer goes on regardless.
                try {
                    if (isAnimatingHamburgerIcon) {
                        // Check If Toolbar Is Not Null To Avoid Crash
                        if (mToolbar != null) {
                            // Stop The Blinking Animation
                            CustomAnimationUtils.stopInfiniteBlinkEffect(getNavButtonView(mToolbar));
                        }
                    }
                } catch (Exception e) {
                    // Do Nothing
                }
            }
        };
        mDrawerLayout.setDrawerListener(toggle);
    }
}
