/*
 * Shows the student's packs in a tabbed ViewPager, but holds that screen back until the server
 * reports the passport products unlocked. onCreate reads the user id and passport flag from
 * preferences. verifyPassportAndSetup then either runs setup at once, or shows a progress view and
 * polls over the event bus every 30 seconds. When the server reports an unlock, the passport
 * details are saved and setup runs. Setup builds the tabs, lets a deep link or the
 * "select_tab_extra" extra pick a tab, and fills the passport expiry card. Pending polls are
 * dropped in onDestroy.
 */
package com.zaltalio.student.view.activity.mypacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserAuthUtil;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.CustomTabLayout;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.passport.CheckPassportProductsUnlockedEvent;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.view.adapter.mypacks.MyPacksViewPagerTabsAdapter;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class StudentMyPacksActivity extends BaseActivity {

    /**
     * Delay between unlock polls: 30 * 1000 = 30000 ms, so a locked passport is rechecked twice a
     * minute.
     */
    public static final int PASSPORT_PRODUCTS_UNLOCK_WAITING_TIME_IN_MILLI_SEC = 30 * 1000;

    @BindView(R.id.purchases_tabs)
    public CustomTabLayout mCategoryTabLayout;
    @BindView(R.id.purchases_viewpager)
    public ViewPager mCategoryViewPager;

    @BindView(R.id.validity_text)
    public AppTextView passportValidityAppTextView;
    @BindView(R.id.days_remaining)
    public AppTextView daysRemainingAppTextView;
    @BindView(R.id.passport_card)
    public CardView passportCard;
    @BindView(R.id.passport_unlock_progress)
    public RelativeLayout passportUnlockProgressView;
    @BindView(R.id.student_packs_form)
    public LinearLayout studentPacksFormView;

    /**
     * Stored user id, sent with every unlock check.
     */
    public String userId;
    /**
     * Used only to schedule delayed re-polls; its queue is emptied in onDestroy.
     */
    public Handler mHandler = new Handler();
    /**
     * Read once at create. It decides both whether the unlock wait applies and whether the
     * passport card can show.
     */
    public boolean userHasPassport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", null);
        // Without a stored user id the activity is asked to close.
        if (userId == null) {
            finish();
        }
        setTitle(R.string.title_my_packs_activity);
        enableHomeButtonIcon();
        userHasPassport = PreferencesUtils.getBoolean(this, "user_has_passport", false);
        verifyPassportAndSetup();
    }

    /**
     * Builds a plain launch intent with no tab extra, for callers that start the activity
     * themselves.
     */
    public static Intent getActivityIntent(Context context) {
        return new Intent(context, StudentMyPacksActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StudentMyPacksActivity.class));
    }

    /**
     * chooseTabFromIntent reads selectTab: "doubt", "practice", "test" and "read" map to tabs 0 to
     * 3, and any other value selects nothing.
     */
    public static void startActivity(Context context, String selectTab) {
        Intent mIntent = new Intent(context, StudentMyPacksActivity.class);
        mIntent.putExtra("select_tab_extra", selectTab);
        context.startActivity(mIntent);
    }

    /**
     * Three outcomes: no passport runs setup; a passport with the stored unlocked flag runs setup;
     * a passport without it shows the progress view and sends the first check, and setup waits for
     * onDataLoaded.
     */
    private void verifyPassportAndSetup() {
        if (userHasPassport) {
            if (PreferencesUtils.getBoolean(this, "is_passport_products_unlocked", false)) {
                setup();
            } else {
                showPassportUnlockingUI();
                checkPassportProductUnlocked();
            }
        } else {
            setup();
        }
    }

    /**
     * setupViews comes first because it attaches the adapter and fills the tab layout from it. The
     * deep link and extra handlers that follow select tabs by position and need those tabs to
     * exist.
     */
    private void setup() {
        setupViews();
        handleDeepLink();
        chooseTabFromIntent();
        setupPassportCard();
    }

    /**
     * The card is hidden when the user has no passport or the stored expiry epoch reads 0.
     * Otherwise the same epoch gives both the days-remaining text and the readable expiry date.
     */
    private void setupPassportCard() {
        if (!userHasPassport || PreferencesUtils.getLong(this, "passport_expiry_in_epoch") == 0) {
            passportCard.setVisibility(View.GONE);
        } else {
            daysRemainingAppTextView.setText(
                    getString(R.string.my_packs_passport_banner_days_remaining_with_placeholder,
                            DateAndTimeUtils.getNumberOfDaysTo(PreferencesUtils.getLong(this, "passport_expiry_in_epoch"))));
            passportValidityAppTextView.setText(
                    DateAndTimeUtils.getHumanReadableDate(PreferencesUtils.getLong(this, "passport_expiry_in_epoch")));
        }
    }

    private void showPassportUnlockingUI() {
        passportUnlockProgressView.setVisibility(View.VISIBLE);
        studentPacksFormView.setVisibility(View.GONE);
    }

    /**
     * One step of the polling loop. If the products are unlocked, the passport is saved and the
     * packs UI is built. If not, another check is scheduled 30 s later. The loop ends on unlock,
     * on an error, or when onDestroy clears the handler.
     */
    @Subscribe
    public void onDataLoaded(CheckPassportProductsUnlockedEvent.OnLoadingFinished checkPassportProductsUnlockedOnLoadingFinished) {
        dismissProgressDialog();
        PassportModel passport = checkPassportProductsUnlockedOnLoadingFinished.getResponse().getPassport();
        if (passport.isPassportProductsUnlocked()) {
            UserSessionUtil.savePassportDetails(this, passport);
            setup();
        } else {
            mHandler.postDelayed(this::checkPassportProductUnlocked, PASSPORT_PRODUCTS_UNLOCK_WAITING_TIME_IN_MILLI_SEC);
        }
    }

    /**
     * Any failure ends the wait with no retry: the server's message is shown and the activity
     * closes.
     */
    @Subscribe
    public void onDataLoadingFailed(CheckPassportProductsUnlockedEvent.OnLoadingError checkPassportProductsUnlockedOnLoadingError) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, checkPassportProductsUnlockedOnLoadingError.getErrorMessage());
        finish();
    }

    /**
     * Posts the request event; the reply comes back as one of the two bus events handled above.
     */
    private void checkPassportProductUnlocked() {
        BusProvider.getInstance().post(new CheckPassportProductsUnlockedEvent.OnLoadingStart(StudentAPIRequestUtil.getCheckPassportProductsUnlocked(userId)));
    }

    /**
     * Replaces the stored intent so getIntent() in the two handlers below reads the new deep link
     * and extra. The tabs are not rebuilt.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink();
        chooseTabFromIntent();
    }

    /**
     * Swaps the progress view for the packs content. onPageSelected reports every page change to
     * analytics, whether it comes from a swipe or from a programmatic tab select.
     */
    private void setupViews() {
        passportUnlockProgressView.setVisibility(View.GONE);
        studentPacksFormView.setVisibility(View.VISIBLE);
        MyPacksViewPagerTabsAdapter myPacksViewPagerTabsAdapter
                = new MyPacksViewPagerTabsAdapter(getSupportFragmentManager(), this);
        mCategoryViewPager.setAdapter(myPacksViewPagerTabsAdapter);
        mCategoryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackClickedTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCategoryTabLayout.setupWithViewPager(mCategoryViewPager);
    }

    /**
     * Only positions 0 to 2 send an event. Tab 3 (read) and any other position are not tracked.
     */
    private void trackClickedTab(int position) {
        switch (position) {
            case 0:
                AnalyticsUtils.trackUserClickedOnLibraryDoubtTab();
                break;
            case 1:
                AnalyticsUtils.trackUserClickedOnLibraryPracticeTab();
                break;
            case 2:
                AnalyticsUtils.trackUserClickedOnLibraryTestTab();
                break;
        }
    }

    /**
     * If usertype or stage is missing, the student is logged out. For usertype "0", the deep link
     * is acted on only with stage "101" and no active chat session. An active chat closes the
     * activity. Any other stage starts the screen UserAuthUtil returns, if it returns one, and
     * then closes. Usertype "1" logs the link and redirects to TutorDashboardActivity. Other
     * usertypes do nothing.
     */
    private void handleDeepLink() {

        String yourId = PreferencesUtils.getString(this, "usertype", null);
        String userStage = PreferencesUtils.getString(this, "stage", null);
        if (yourId == null || userStage == null) {
            UserSessionUtil.logOutStudentAndClearSessionData(this);
        } else {
            String deepLink = null;
            // deepLink stays null when the intent carries no data URI; the tutor analytics call
            // still receives that null.
            Uri data = getIntent().getData();
            if (data != null) {
                deepLink = data.toString();
            }

            switch (yourId) {
                case "0":
                    if ("101".equals(userStage)) {
                        if (!ZaltaLioApp.isChatSessionActive()) {
                            if (deepLink != null) {
                                checkDataAndHandleDeepLink(deepLink);
                            }
                        } else {
                            finish();
                        }
                    } else {
                        Intent intent = UserAuthUtil.checkStageAndProceed(this, userStage);
                        if (intent != null) {
                            startActivity(intent);
                        }
                        finish();
                    }
                    break;
                case "1":
                    AnalyticsUtils.trackTutorClickedOnStudentDeeplink(PreferencesUtils.getString(this, "username", ""), deepLink);
                    startActivity(new Intent(this, TutorDashboardActivity.class));
                    finish();
                    break;
            }
        }
    }


    /**
     * Only the four known extra values select a tab; an intent without the extra leaves the pager
     * on its current page.
     */
    private void chooseTabFromIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("select_tab_extra")) {
                String selectedTab = getIntent().getStringExtra("select_tab_extra");
                switch (selectedTab) {
                    case "doubt":
                        checkAndSelectTab(0);
                        break;
                    case "practice":
                        checkAndSelectTab(1);
                        break;
                    case "test":
                        checkAndSelectTab(2);
                        break;
                    case "read":
                        checkAndSelectTab(3);
                        break;
                }
            }
        }
    }

    /**
     * Skips the select when the tab layout is unbound or pos is past the last tab. requireNonNull
     * only restates the check just made.
     */
    private void checkAndSelectTab(int pos) {
        if (mCategoryTabLayout != null && mCategoryTabLayout.getTabAt(pos) != null)
            Objects.requireNonNull(mCategoryTabLayout.getTabAt(pos)).select();
    }

    /**
     * Substrings are tested in the order doubt, practice, read, test, and the first match wins.
     * Read maps to position 3 and test to position 2.
     */
    private void checkDataAndHandleDeepLink(String dataUrl) {

        if (dataUrl.contains(DeepLinkConstants.STUDENT_MY_PACKS_DOUBT_TAB_DEEP_LINK)) {
            checkAndSelectTab(0);
        } else if (dataUrl.contains(DeepLinkConstants.STUDENT_MY_PACKS_PRACTICE_TAB_DEEP_LINK)) {
            checkAndSelectTab(1);
        } else if (dataUrl.contains(DeepLinkConstants.STUDENT_MY_PACKS_READ_TAB_DEEP_LINK)) {
            checkAndSelectTab(3);
        } else if (dataUrl.contains(DeepLinkConstants.STUDENT_MY_PACKS_TEST_TAB_DEEP_LINK)) {
            checkAndSelectTab(2);
        }
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending poll, so none fires against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_my_packs;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the activity, and the item is still passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
