/*
 * Runs the lecture player screen, which can also be opened from a deep link. onCreate reads the
 * stored user fields and then takes one of two paths. A deep link first checks the lecture with
 * the server through the event bus, and onDataLoaded then continues on the same path as a direct
 * launch. checkIntentAndFetchData sets up the player, bookmarks, the sound for the pack transition
 * and the auth handler, and auth completion triggers the lecture fetch and the listeners. Bus
 * events that arrive later update the shared lectureDoc and broadcastStatus, and these decide
 * which fragment fills the action container and whether back minimizes into the floating player
 * service.
 */
package com.zaltalio.student.hashliveplayer;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.firebase.firestore.courses.events.CourseAppErrorEvent;
import com.zaltalio.firebase.firestore.courses.events.LectureDataChangeEvent;
import com.zaltalio.firebase.firestore.courses.events.LectureInfoEvent;
import com.zaltalio.firebase.firestore.courses.events.LectureReviewReasonListEvent;
import com.zaltalio.firebase.firestore.courses.events.UserLectureDataChangeEvent;
import com.zaltalio.firebase.firestore.courses.handler.CourseApp;
import com.zaltalio.firebase.firestore.courses.models.LectureDoc;
import com.zaltalio.firebase.firestore.courses.models.LectureRating;
import com.zaltalio.firebase.firestore.courses.models.UserLectureDoc;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.course.GetLectureItemEvent;
import com.zaltalio.student.hashliveplayer.bookmarks.BookMarkHandler;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.bookmarks.LiveBookmarkListFragment;
import com.zaltalio.student.hashliveplayer.comments.HLPlayerLiveCommentsFragment;
import com.zaltalio.student.hashliveplayer.events.HLPLayerScreenActionEvent;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.hashliveplayer.packsnotes.HLPlayerPacksNotesFragment;
import com.zaltalio.student.hashliveplayer.packsnotes.notes.HLPlayerClassNotesFragment;
import com.zaltalio.student.hashliveplayer.player.FloatingPlayerService;
import com.zaltalio.student.hashliveplayer.player.PlayerCustomView;
import com.zaltalio.student.hashliveplayer.player.PlayerMetadataCustomView;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.service.RecordPlayerActivityService;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.EducatorDetailsBottomSheet;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HLPlayerActivity extends BaseActivity
        implements HLPLayerInterfaces.PlayerViewInterface, HLPLayerInterfaces.SocialActionInterface,
        RTDBAuthHandler.RTDBAuthListener {

    /**
     * Stays null until a lecture info or lecture change event arrives, so every method that reads
     * it checks for null or is only reached after one of those events.
     */
    public LectureDoc lectureDoc = null;
    /**
     * Both ids start at 0 and are only filled from the intent extras, so addBookmarkAtCurrentTime
     * treats 0 as not yet loaded.
     */
    public int lectureId = 0;
    public int courseId = 0;
    /**
     * When loadLectureData has already set this, checkIntentAndFetchData keeps it, and
     * handleLectureInfo turns a null into "" before it goes to analytics.
     */
    public String playerSource ="";

    @BindView(R.id.player_custom_view)
    public PlayerCustomView playerCustomView;

    @BindView(R.id.player_metadata_customview)
    public PlayerMetadataCustomView playerMetadataCustomView;

    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;

    @BindView(R.id.lecture_action_container)
    public FrameLayout lectureActionContainer;

    public String userName;
    public String userId;

    public String referralCode;

    public BookMarkHandler bookMarkHandler;
    /**
     * Stays null until the first lecture change event. getBroadcastStatus hides that null from
     * callers by returning "".
     */
    public String broadcastStatus=null;

    public CourseApp courseApp;
    /**
     * The user's own lecture record, replaced on each user lecture change event. onLectureRated
     * creates one locally if no event has arrived yet.
     */
    public UserLectureDoc userLectureDoc;

    public EducatorModel educator;

    public RTDBAuthHandler authHandler;

    /**
     * Plays the pack switch sound when the transition animation starts, and is released on re-init
     * and in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_hash_live_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three values are null when never stored. handleDeepLinkIntent finishes the screen if
        // userId is missing.
        userId = PreferencesUtils.getString(this, "user_id", null);
        userName = PreferencesUtils.getString(this,"username", null);
        referralCode = PreferencesUtils.getString(this, "referral_code", null);

        courseApp = ZaltaLioApp.get().getCourseApp();

        // handleDeepLinkIntent can call finish(), so the isFinishing check stops setup for a
        // screen that is already closing.
        boolean updateUI = handleDeepLinkIntent();
        if (isFinishing()) return;
        if (updateUI) {
            loadLectureData();
        } else checkIntentAndFetchData();
    }

    public final void checkIntentAndFetchData() {
        // A missing extra falls back to -1, and either id being -1 ends the screen with the
        // generic error before any player setup runs.
        courseId = getIntent().getIntExtra("course_id", -1);
        lectureId = getIntent().getIntExtra("lecture_id", -1);
        float playStartSeconds=getIntent().getFloatExtra
                ("video_starting_seconds",0f);

        if (playerSource == null || playerSource.isEmpty()){
            playerSource = getIntent().getStringExtra(
                    "player_screen_source");
        }

        if (courseId == -1 || lectureId == -1) {
            showGenericErrorAndFinish();
            return;
        }

        // bookMarkHandler has to exist before the auth handler can trigger a lecture fetch,
        // because the change and info event handlers dereference it without a null check.
        startRecordService();
        playerCustomView.setupPlayer(this, playStartSeconds);
        playerMetadataCustomView.setupListener(this);
        initBookMarkHandler();
        initMediaPlayer();
        initAuthHandler();
    }

    public final void initBookMarkHandler() {
        bookMarkHandler = new BookMarkHandler(this, userName, courseId,
                lectureId, courseApp);
    }

    public final void initMediaPlayer() {

        // This method runs again on every new intent, so the previous player is released first and
        // the listeners are cleared so they don't stack up.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.pack_switch_sound);
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The sound and the hidden action container last while the animation plays.
                // onAnimationEnd brings the container back, and a cancel leaves it as it is.
                mediaPlayer.start();
                lectureActionContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(View.GONE);
                lectureActionContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    public final void initAuthHandler() {

        authHandler = new RTDBAuthHandler(this, userId, this);
        // When Firebase is already signed in, the lecture is fetched at once. Otherwise request
        // code 105 is passed, and onAuthCompleted matches that code to do the same fetch later.
        if (!authHandler.isFirebaseAuthenticated()){
            authHandler.checkFirebaseAuthentication(105);
        } else {
            fetchLectureDataAndReasons(courseId, lectureId);
        }
    }

    @Override
    public void onAuthCompleted(int request_code) {

        // Only the request made by initAuthHandler is handled. The bookmark handler is built on
        // demand, and listeners are removed before being attached again so the same listener is
        // never attached twice.
        if (request_code == 105){
            fetchLectureDataAndReasons(courseId, lectureId);
            if (bookMarkHandler == null) initBookMarkHandler();
            bookMarkHandler.handleAuthCompleted();
            removeListeners();
            attachListeners();
        }
    }

    public final void loadLectureData() {

        // The intent has already been replaced by the one built from the deep link, so these
        // extras come from the link.
        courseId = getIntent().getIntExtra("course_id", -1);
        lectureId = getIntent().getIntExtra("lecture_id", -1);
        playerSource = getIntent().getStringExtra("player_screen_source");

        // The lecture is only verified while online. The result comes back through the bus in
        // onDataLoaded or onDataLoadingFailed, and those handlers dismiss the progress dialog
        // shown here.
        if (NetworkUtil.getConnectivityStatusString(this) &&
                !isFinishing()) {
            showProgressDialog(getString(R.string.message_verifying_lecture));
            BusProvider.getInstance().post(
                    new GetLectureItemEvent.OnLoadingStart(
                            StudentAPIRequestUtil.getLectureItemParams(userId, courseId, lectureId)));
        } else {
            MsgUtils.displayToast(this, getString(R.string.error_internet_unavailable));
            finish();
        }
    }

    public final boolean handleDeepLinkIntent() {

        @Nullable String userType = PreferencesUtils.getString(this, "usertype", null);

        // Usertype "1", or a missing user id or type, closes the screen. Callers must check
        // isFinishing, because false is returned in this case too.
        if (userId == null || userType == null || userType.contentEquals("1")){
            finish();
            return false;
        }

        @Nullable Uri linkData = getIntent().getData();
        @Nullable String url = (linkData != null) ? linkData.toString() : null;

        // Returns true only when a data URI was converted into a player intent. If the link can't
        // be converted the screen finishes. An intent without data returns false, and the caller
        // then reads its extras directly.
        if (url != null) {

            Intent intent = DeepLinkUtils.getLiveCoursPlayerScreenIntent(getIntent(), url);
            if (intent != null) {
                setIntent(intent);
                return true;
            } else finish();
        }
        return false;
    }

    @Nullable
    @Override
    public Window getActivityWindow() {
        return getWindow();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so that handleDeepLinkIntent and the extras readers see the new intent and
        // not the old one.
        setIntent(intent);

        boolean updateUI = handleDeepLinkIntent();
        if (isFinishing()) return;
        // onStart won't run again for an activity that is already started. So the old lecture's
        // bookmark handler and Firestore listeners are stopped here and restarted for the new ids
        // after checkIntentAndFetchData.
        boolean started = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (updateUI) {
            loadLectureData();
        } else {
            if (started && bookMarkHandler != null) {
                bookMarkHandler.onStop();
                removeListeners();
            }
            checkIntentAndFetchData();
            if (started && bookMarkHandler != null && !isFinishing()) {
                bookMarkHandler.onStart();
                attachListeners();
            }
        }
    }

    @Override
    public void onResume() {

        playerCustomView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        playerCustomView.onPause();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The handler is null until checkIntentAndFetchData or onAuthCompleted runs. On the deep
        // link path, attaching waits for onDataLoaded.
        if (bookMarkHandler != null) {
            bookMarkHandler.onStart();
            attachListeners();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (bookMarkHandler != null) {
            bookMarkHandler.onStop();
            removeListeners();
        }
    }

    @Override
    public void onDestroy() {

        // The player is torn down and the sound released before the base class. The handlers are
        // dropped afterwards so later callbacks find null.
        playerCustomView.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onDestroy();
        bookMarkHandler = null;
        authHandler = null;
    }

    @Override
    public void onLectureDataNull() {
        // Called back through the player view interface. It runs the same fetch as auth completion
        // to reload the lecture data.
        fetchLectureDataAndReasons(courseId, lectureId);
    }

    @Override
    public void onLectureRated(LectureRating lectureRating) {
        if (lectureDoc != null) {

            AnalyticsUtils.trackUserLikedClass(courseId, lectureId);

            // No user record has arrived yet, so one is built from the lecture metadata. The
            // lecture uuid becomes the document id, and each rating overwrites that same document.
            if (userLectureDoc == null) {
                userLectureDoc = new UserLectureDoc();
                userLectureDoc.setMetaData(lectureDoc.getMetadata());
                userLectureDoc.setCourseId(courseId);
                userLectureDoc.setLectureId(lectureId);
            }

            String documentId = lectureDoc.getMetadata().getLectureModel().getUuid();
            userLectureDoc.setId(documentId);
            userLectureDoc.setLectureRating(lectureRating);

            courseApp.updateUserLectureDoc(userName, userLectureDoc, documentId);
        }
    }

    @Override
    public void onPlayerViewEnterFullScreen() {

        // Full-screen is a forced landscape orientation and exit forces portrait.
        // onConfigurationChanged passes the resulting change to the player view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );
    }

    @Override
    public void onPlayerViewExitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        playerCustomView.onConfigureChanged(newConfig);
    }

    @SuppressWarnings("unused")
    @Override
    public void onBackPressed() {

        if(playerCustomView.isFullScreen()){
            playerCustomView.exitFullScreen();
        } else if (lectureDoc == null) {
            finish();
        } else {
            // A live lecture keeps the live bookmark fragment as one back stack entry, so the
            // threshold is 1, and a pack-suggested lecture uses 0. For example, a live lecture
            // with class notes open has count 2, so back pops the notes. With count 1, back opens
            // the floating player instead.
            boolean isLiveLecture = !this.lectureDoc.isPackSuggested();
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

            if (backStackCount > (isLiveLecture ? 1 : 0)) {
                super.onBackPressed();
            } else {
                openFloatingPlayer();
            }
        }
    }

    public final void showAnimationView() {
        // The metadata is collapsed so the full-screen animation isn't covered. The listener set
        // in initMediaPlayer takes care of the sound and the container.
        playerMetadataCustomView.collapseMetadata();
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    @SuppressWarnings("unused")
    @Override
    public void onShareButtonClicked(){
        onShareButtonTap();
    }

    @Override
    public void onShareButtonTap() {
        // Nothing happens until a lecture with at least one share message has loaded.
        if (lectureDoc == null || ((lectureDoc.getShareMessage() == null) &&
                (lectureDoc.getShareMessageWithDoc() == null))) return;

        AnalyticsUtils.trackUserClickedShareOnPlayerScreen(courseId, lectureId);

        // The message with a referral is only used when a referral code is stored. Each lazily
        // matched {...} placeholder is replaced, so "Use {code} today" becomes "Use AB12 today".
        // Otherwise the plain share message is used.
        String shareMessage = (lectureDoc.getShareMessageWithDoc()!= null &&
                referralCode != null) ? lectureDoc.getShareMessageWithDoc().replaceAll(
                "(\\{.*?\\})", referralCode) : lectureDoc.getShareMessage();

        AppUtils.shareContent(this, shareMessage, null);
    }

    public final void addBookmarkAtCurrentTime() {

        // Skips the bookmark when the ids are still at their initial 0.
        if (lectureId == 0 || courseId == 0) { return; }

        int seekDuration = playerCustomView.getCurrentVideoSecond();

        // A position of 0 seconds, such as before playback has started, shows the empty-hash toast
        // and saves nothing.
        if (seekDuration>0 && lectureDoc != null) {
            AnalyticsUtils.trackUserHashed(courseId, lectureId);
            bookMarkHandler.addBookmark(seekDuration, lectureDoc.getThumbnail());
        } else {
            MsgUtils.displayToast(this, getString(R.string.error_message_empty_live_player_hash));
        }
    }

    public final void updateLectureActionFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.lecture_action_container);

        // Precondition: lectureDoc is non-null, which both callers guarantee after a change event.
        if (lectureDoc.isPackSuggested()) {

            // Notes that are open stay on screen. The switch animation only plays when some other
            // fragment, such as live comments, was showing. On first load the container is empty,
            // so no animation plays.
            if (fragment != null) {
                if(fragment instanceof HLPlayerPacksNotesFragment ||
                        fragment instanceof HLPlayerClassNotesFragment) return;
                showAnimationView();
            }

            //We constantly call this method when updated data from fireStore comes in.
            replaceLectureActionFragment(HLPlayerPacksNotesFragment.newInstance(courseId, lectureId,
                    broadcastStatus), null);

            // The pack notes view needs the normal layout, so full screen is left.
            if(playerCustomView!=null && playerCustomView.isFullScreen()){
                playerCustomView.exitFullScreen();
            }

        } else {

            // An existing comments fragment is not recreated. It is told through the bus whether
            // comments are now enabled (action 2) or disabled (action 3).
            if (fragment != null && fragment instanceof HLPlayerLiveCommentsFragment) {

                if (lectureDoc.isCommentsEnabled()) {
                    BusProvider.getInstance().post(new HLPLayerScreenActionEvent(2));
                } else {
                    BusProvider.getInstance().post(new HLPLayerScreenActionEvent(3));
                }
            } else {
                replaceLectureActionFragment(HLPlayerLiveCommentsFragment.newInstance(courseId, lectureId,
                        lectureDoc.isCommentsEnabled(), bookMarkHandler.getBookmarkCount()), null);
            }
        }
    }

    public final void updateBookmarkIcon(){
        if(lectureDoc ==null) return;
        // A pack-suggested lecture drops the live bookmark list and its icon, and a live lecture
        // shows both.
        if(lectureDoc.isPackSuggested()){
            popLiveBookmarkFragment();
            bookMarkHandler.hideBookmarkIcon();
        } else {
            addLiveBookmarkFragment();
            bookMarkHandler.showBookmarkIcon();
        }

    }

    public final void addLiveBookmarkFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.live_bookmark_container);
        // The fragment is only added once. The named back stack entry is what onBackPressed counts
        // and what popLiveBookmarkFragment removes.
        if (fragment == null || !(fragment instanceof LiveBookmarkListFragment)) {
            fragment = new LiveBookmarkListFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out,
                            R.animator.fragment_fade_in, R.animator.fragment_fade_out)
                    .replace(R.id.live_bookmark_container, fragment);
            transaction.addToBackStack("hl_player_live_bookmark_fragment_tag");
            transaction.commit();
        }
    }

    public final void popLiveBookmarkFragment() {
        // POP_BACK_STACK_INCLUSIVE removes the named entry itself as well as any entries above it.
        getSupportFragmentManager().popBackStack("hl_player_live_bookmark_fragment_tag",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public final void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // With no focused view, a throwaway view supplies the window token passed to
        // hideSoftInputFromWindow.
        if (view == null) {
            view = new View(this);
        }
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Subscribe
    public void onLectureDataChangeEvent(LectureDataChangeEvent lectureDataChangeEvent) {

        lectureDoc = lectureDataChangeEvent.getLectureDoc();
        // A lecture that has not started closes the screen before any UI is updated. Any other
        // status is passed to the player and the bookmark handler before the bookmark and action
        // fragments are chosen.
        broadcastStatus = lectureDoc.getBroadcastStatus();

        // Check for valid broadcastState and handle the UI changes
        if(broadcastStatus.contentEquals("not_started")){
            MsgUtils.displayToast(this, R.string.error_message_video_lecture_not_started_header);
            finish();
            return;
        }

        playerCustomView.handleBroadcastStateChange(broadcastStatus, lectureDoc);
        bookMarkHandler.handleBroadcastChange(broadcastStatus);

        updateBookmarkIcon();
        updateLectureActionFragment();
    }

    @Subscribe
    public void onLectureReviewReasonEvent (LectureReviewReasonListEvent event){

        playerMetadataCustomView.setLectureReviewReasonList(event.getLectureReviewReasons());
    }

    @SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
    @Subscribe
    public void onLectureInfoEvent(LectureInfoEvent lectureInfoEvent) {
        // The info event sets lectureDoc, starts the stream and fills the metadata. The bookmark
        // handler also gets the lecture metadata.
        handleLectureInfo(lectureInfoEvent.getLectureDoc());
        bookMarkHandler.setLectureMedata(lectureInfoEvent.getLectureDoc().getMetadata());
    }

    public final void handleLectureInfo(LectureDoc lectureDoc) {

        // Lecture info without metadata or a lecture model is ignored, and the previous lectureDoc
        // stays in place.
        if(lectureDoc.getMetadata() == null) return;
        if(lectureDoc.getMetadata().getLectureModel() == null) return;

        this.lectureDoc = lectureDoc;

        if (playerSource == null) playerSource = "";
        AnalyticsUtils.trackUserViewedClass(courseId, lectureId,
                playerSource, lectureDoc.getBroadcastStatus());

        playerCustomView.startStream();

        educator = lectureDoc.getMetadata().getLectureModel().getEducator();
        playerMetadataCustomView.setLectureData(lectureDoc, educator);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onUserLectureDataChangeEvent(UserLectureDataChangeEvent userLectureDataChangeEvent) {

        userLectureDoc = userLectureDataChangeEvent.getUserLectureDoc();
        playerMetadataCustomView.updateRatingIcon(userLectureDoc);
    }

    @Subscribe
    public void onCourseAppErrorEvent(CourseAppErrorEvent courseAppErrorEvent){

        int errorCode = courseAppErrorEvent.getErrorId();
        // Error 1 closes the screen. Errors 2 and 3 only show a toast, and any other id is
        // ignored.
        switch (errorCode) {
            case 1:
                MsgUtils.displayToast(this, R.string.error_message_class_unavailable);
                finish();
                break;
            case 2:
                MsgUtils.displayToast(this, R.string.error_message_class_comment_insert);
                break;
            case 3:
                MsgUtils.displayToast(this, R.string.error_message_class_bookmark_insert);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onHLPlayerScreenActionEvent(HLPLayerScreenActionEvent hlPLayerScreenActionEvent) {

        switch (hlPLayerScreenActionEvent.getAction()) {
            case 11:
                // Action 11 carries a numeric position that is cast to whole seconds before
                // seeking.
                int seekTimeInSeconds = (int) hlPLayerScreenActionEvent.getValue();
                playerCustomView.seekPlayer(seekTimeInSeconds);
                break;

            case 12:

                // Action 12 carries a bookmark. The player seeks to it and the class notes open
                // with a back stack tag, so back returns to the previous action fragment.
                HLPlayerBookMarkModel bookMarkModel =
                        (HLPlayerBookMarkModel) hlPLayerScreenActionEvent.getValue();
                playerCustomView.seekPlayer(bookMarkModel.getSeekTimeInSeconds());

                replaceLectureActionFragment(HLPlayerClassNotesFragment.newInstance(courseId,
                        lectureId, bookMarkModel),
                        "hl_player_class_notes_fragment_tag");
                break;

            case 14:
                playerMetadataCustomView.collapseMetadata();
                break;

            case 13:
                // Action 13 goes through the same back logic as the hardware button, so it may pop
                // a fragment, leave full screen or minimize the player.
                onBackPressed();
                break;

            case 7:
                addBookmarkAtCurrentTime();
                break;

            case 4:
                hideKeyboard();
                break;

            default:
                break;
        }
    }

    public final void replaceLectureActionFragment(Fragment fragment, @Nullable String tag) {
        // The fade animations cover entering, leaving and popping. Without a tag the replacement
        // isn't added to the back stack, so back can't undo it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out,
                        R.animator.fragment_fade_in, R.animator.fragment_fade_out)
                .replace(R.id.lecture_action_container, fragment);
        if (tag != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public final void fetchLectureDataAndReasons(int courseId, int lectureId) {
        // Used by auth completion, by onLectureDataNull and directly when already signed in. The
        // results come back as lecture and review reason events.
        courseApp.fetchLectureData(courseId, lectureId);
        courseApp.fetchLectureReviewReasons();
    }

    public final void removeListeners() {
        courseApp.removeUserLectureInteracistener();
        courseApp.removeLectureInfoListener();
    }

    public final void attachListeners() {
        // The listeners use the current ids, so they have to be attached after the ids are read.
        // Callers always call removeListeners first.
        courseApp.attachUserLectureInteracListener(userName, lectureId);
        courseApp.attachLectureInfoListener(courseId, lectureId);
    }

    @Subscribe
    public void onDataLoaded(GetLectureItemEvent.OnLoadingFinished onLoadingFinished) {

        dismissProgressDialog();
        // Once the server has verified a deep-linked lecture, setup continues exactly as for a
        // direct launch. Then auth completion and listener attachment are done here, because
        // onStart ran before the handler existed.
        checkIntentAndFetchData();

        if (bookMarkHandler != null) bookMarkHandler.handleAuthCompleted();
        removeListeners();
        attachListeners();
    }

    @Subscribe
    public void onDataLoadingFailed(GetLectureItemEvent.OnLoadingError onLoadingError) {

        dismissProgressDialog();
        switch (onLoadingError.getErrorCode()) {
            case 101:
                // Only a 400 response with an error object offers course selection. Any other 101
                // response ends with the generic error, and unknown codes only dismiss the
                // progress dialog.
                if (onLoadingError.getResponseCode() == 400) {
                    if (onLoadingError.getErrorObject() != null) {
                        MsgUtils.displayMessageDialog(this, null, onLoadingError.getErrorMessage(),
                                (dialog, which, actionType) ->
                                        openCourseSelection(onLoadingError.getErrorObject()));
                    } else showGenericErrorAndFinish();
                } else showGenericErrorAndFinish();
                break;

            case 102:
                MsgUtils.displayToast(this, getString(R.string.error_internet_unavailable));
                finish();
                break;

            default:
                break;
        }
    }

    public final void openCourseSelection(Object responseObject) {

        // Only a JSONObject body is handled. If either key is missing, getInt throws and the
        // screen closes with the generic error.
        if (responseObject instanceof JSONObject) {

            JSONObject error = (JSONObject) responseObject;
            try {
                int studyLevelId = error.getInt("study_level_id");
                int examId = error.getInt("exam_id");

                Intent intent = IntentUtils.getCourseSelectionIntent(this,
                        String.valueOf(studyLevelId), String.valueOf(examId));
                startActivity(intent);
                finish();

            } catch (JSONException e) {
                e.printStackTrace();
                showGenericErrorAndFinish();

            }
        }
    }

    public final void showGenericErrorAndFinish() {
        MsgUtils.displayToast(this, getString(R.string.generic_error_message));
        finish();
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

    @Nullable
    public ArrayList<HLPlayerBookMarkModel> getBookmarkList() {
        // Requires bookMarkHandler to have been built, and it is set to null again in onDestroy.
        return bookMarkHandler.getBookmarkList();
    }

    public final void startRecordService(){
        // Tells the record service which course and lecture this screen is playing, before the
        // player starts.
        Intent intent = new Intent(this, RecordPlayerActivityService.class);
        intent.putExtra("course_id",courseId);
        intent.putExtra("lecture_id",lectureId);
        startService(intent);
    }

    @Override
    public String getBroadcastStatus() {
        if(broadcastStatus==null) return "";
        return broadcastStatus;
    }

    @Override
    public LectureDoc getLectureDoc() {
        return lectureDoc;
    }

    @OnClick(R.id.educator_view)
    public void onEducatorViewClicked(){

        // educator is set by handleLectureInfo, so a tap before the lecture info arrives does
        // nothing.
        if (educator != null){

            EducatorDetailsBottomSheet fragment = new EducatorDetailsBottomSheet().
                    newInstance(educator);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
        }
    }

    //Overlay player code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used by requestOverlayPermission. The player only minimizes if
        // permission was granted in settings. Otherwise the screen stays open.
        if(requestCode == 101
                && AppUtils.canDrawOverLays(this)){
            openFloatingPlayer();
        }
    }

    public final void openFloatingPlayer() {
        // lectureDoc must be non-null here, which onBackPressed checks first. The float position
        // lets the floating service continue from where playback is now. The activity finishes
        // once the service has started.
        if(AppUtils.canDrawOverLays(this)) {
            Intent intent = new Intent(this, FloatingPlayerService.class);
            intent.putExtra("course_id", courseId);
            intent.putExtra("lecture_id", lectureId);
            intent.putExtra("lecture_video_id", lectureDoc.getVideoId());
            intent.putExtra("video_starting_seconds", playerCustomView.getCurrentVideoSecondInFloat());
            startService(intent);
            finish();
        } else {
            showAlertDialog();
        }
    }

    public final void showAlertDialog() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        if(fragmentManager!=null){
            // The left button exits the player. The right button dismisses the dialog and opens
            // the overlay settings, and onActivityResult picks up the result.
            AppDialog dialog = AppDialog.construct(2,
                    null, getString(R.string.message_player_exit_confirmation),
                    getString(R.string.button_text_exit), getString(R.string.button_text_minimize),
                    0, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialog) {
                            finish();
                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialog) {
                            dialog.dismiss();
                            requestOverlayPermission();
                        }
                    });

            dialog.show(fragmentManager, AppConstants.APP_DIALOG_TAG);
        } else {//Fallback method

            MsgUtils.displayConfirmationDialog(this, null,
                    getString(R.string.message_player_exit_confirmation), (dialog, which, actionType) -> {
                        // Action "1" only dismisses and action "2" closes the player.
                        if (actionType.contentEquals("1")) {
                            dialog.dismiss();
                        } else if (actionType.contentEquals("2")) {
                            finish();
                        }
                    });
        }
    }

    public final void requestOverlayPermission() {
        // The overlay settings page only exists from API 23 on, and below that nothing happens. A
        // device without that settings screen only logs the error.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + this.getPackageName()));

            try {
                startActivityForResult(intent, 101);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
