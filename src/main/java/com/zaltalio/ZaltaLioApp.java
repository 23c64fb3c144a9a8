package com.zaltalio;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zaltalio.common.analytics.AnalyticsApi;
import com.zaltalio.common.data.local.OfflineCacheRoomDatabase;
import com.zaltalio.common.data.remote.CommonAPIRequestHandler;
import com.zaltalio.common.data.remote.RemoteConfig;
import com.zaltalio.common.models.BaseNotificationModel;
import com.zaltalio.common.utils.AppLifeCycleTracker;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.NotificationChannelUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.RealTimeApps;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.xtra.PicassoSupportImageLoader;
import com.zaltalio.firebase.firestore.courses.handler.CourseApp;
import com.zaltalio.firebase.firestore.store.handler.StoreApp;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.models.ActiveLessonModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatMessageNotifModel;
import com.zaltalio.firebase.rtdb.chat.models.NewLessonMessage;
import com.zaltalio.firebase.rtdb.chat.parsers.ChatParser;
import com.zaltalio.firebase.rtdb.rbsevents.handler.RBSEventHandler;
import com.zaltalio.inbox.events.NewInboxMessageEventInbox;
import com.zaltalio.inbox.handlers.InboxApp;
import com.zaltalio.student.data.remote.StudentAPIRequestHandler;
import com.zaltalio.student.view.activity.StudentChatActivity;
import com.zaltalio.tutor.data.remote.TutorAPIRequestHandler;
import com.zaltalio.tutor.view.activity.TutorChatActivity;
import com.squareup.picasso.Picasso;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import zendesk.commonui.UiConfig;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Support;
import zendesk.support.request.RequestActivity;

/**
 * Extending {@link Application} class to
 * maintain only single instance of Application
 * across app
 *
 */
public class ZaltaLioApp extends Application {

    public Context context;
    public static HLImageLoader hlImageLoader;
    public static ZaltaLioApp instance;
    public boolean appInBg;

    public boolean isCouponApplied = false;

    // flag indicating whether current session is joined in a live lesson
    public static boolean isChatSessionLiveActive;

    // flag indicating whether RBS connection is live
    public static boolean rbsConnectionLive = true;

    public static ActiveLessonModel mActiveLessonModel;
    public static FirebaseDatabase mFirebaseDatabase;
    public SharedPreferences preferences;
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    public String authToken;

    public static CommonAPIRequestHandler mCommonAPIRequestHandler;
    public static StudentAPIRequestHandler mStudentApiRequestHandler;
    public static TutorAPIRequestHandler mTutorAPIRequestHandler;

    public AnalyticsApi analyticsApi;

    public NotificationChannelUtils notificationChannelUtils;
    public RBSEventHandler eventHandler = null;
    public static RealTimeApps realTimeApps;
    public AppLifeCycleTracker appLifeCycleTracker = new AppLifeCycleTracker();
    public static boolean activityVisible;

    public FirebaseRemoteConfig remoteConfig;

    public OfflineCacheRoomDatabase mOfflineCacheRoomDatabase;

    public static void activityResumed() {
        activityVisible = true;
        // Any visible activity clears pending new-message and lesson-request notifications, since
        // the user is already in the app.
        NotificationUtils.removeNewMessageNotification(instance);
        NotificationUtils.removeLessonRequestNotification(instance);
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * This is just to support multidex support library
     *
     * @param base application context
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate because classes in secondary dex files cannot load
        // until install completes, and onCreate already touches many of them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        // For debugging purpose
        ButterKnife.setDebug(true);

        mOfflineCacheRoomDatabase = OfflineCacheRoomDatabase.Companion.getDatabase(this);

        installTlsProvider();

        // Initializing application instance
        instance = this;

        // Registered after instance is set so subscribers can rely on ZaltaLioApp.get().
        BusProvider.getInstance().register(this);

        registerActivityLifecycleCallbacks(appLifeCycleTracker);
        // Initialisation for Image Loader library
        initImageLoader();

        // Initiating notification channels
        initNotificationChannels();

        // facebook
        activateFacebookApp();

        // Initialising application shared preferences
        // and also registering SharedPreferences Change Listener
        initPreferences();

        // AnalyticsApi is built from ZaltaLioApp.get(), so this must stay after instance is
        // assigned; moved above that line, get() would find null and end the process.
        initAnalytics();

        //zendesk
        setupCustomerSupport();
        // notification
        NotificationUtils.removeNewMessageNotification(instance);

        // API request handlers initialisation
        initApiRequestHandlers();

        //firebase realtime db initialisation
        initFirebaseDatabase();

        // real time apps initialisation
        initRealTimeApps();

        // Freshchat
        initFreshchat();

        // initializing remote config
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // firebase config defaults
        RemoteConfig.INSTANCE.initDefaults();
    }

    /**
     * Initiates zendesk customer support
     */
    public void setupCustomerSupport() {
        // Zendesk must be initialised before Support, which is built on the Zendesk instance.
        Zendesk.INSTANCE.init(
                getApplicationContext(),
                getString(R.string.com_zendesk_sdk_url),
                getString(R.string.com_zendesk_sdk_identifier),
                getString(R.string.com_zendesk_sdk_clientIdentifier));
        Support.INSTANCE.init(Zendesk.INSTANCE);
    }

    /**
     * Returns UiConfig with zendesk custom fields that are shown
     * when user raises a ticket
     *
     * @return UiConfig object
     */
    public UiConfig getCustomFieldsInSupport() {
        String usesrname = PreferencesUtils.getString(this, "username", "");
        String phonenumber = PreferencesUtils.getString(this, "phone_number", "");
        // Each field pairs a fixed field id with a value; missing username or phone is sent as an
        // empty string.
        CustomField usernameField = new CustomField(360000863813L, usesrname);
        CustomField phoneNumberField = new CustomField(360000909574L, phonenumber);
        CustomField versionField = new CustomField(360001000914L, AppUtils.getDisplayVersionText(this));
        UiConfig uiConfig = RequestActivity.builder()
                .withCustomFields(Arrays.asList(usernameField, phoneNumberField, versionField))
                .config();
        return uiConfig;
    }

    @Deprecated
    public void updateCustomFieldsInSupport() {
        String usesrname = PreferencesUtils.getString(this, "username", "");
        String phonenumber = PreferencesUtils.getString(this, "phone_number", "");
        CustomField usernameField = new CustomField(360000863813L, usesrname);
        CustomField phoneNumberField = new CustomField(360000909574L, phonenumber);
        CustomField versionField = new CustomField(360001000914L, AppUtils.getDisplayVersionText(this));
    }

    /**
     * Sets Anonymous Identity for customer support module
     */
    public void updateSupportIdentity() {
        // Reads the "Name" and "Email" keys, which differ from the "username" key used for custom
        // fields; missing values become empty strings.
        Identity userIdentity = new AnonymousIdentity.Builder()
                .withNameIdentifier(getUserName())
                .withEmailIdentifier(getEmail())
                .build();
        try {
            // A NullPointerException here is only logged, leaving the previous identity in place.
            Zendesk.INSTANCE.setIdentity(userIdentity);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final String getUserName() {
        return PreferencesUtils.getString(this, "Name", "");
    }

    public final String getEmail() {
        return PreferencesUtils.getString(this, "Email", "");
    }

    /**
     * Initialises Image loader library
     */
    public final void initImageLoader() {
        // Guarded so repeated calls keep the same loader and its cache.
        if (hlImageLoader == null) {
            hlImageLoader = new HLImageLoader();
        }
    }

    /**
     * Initiates Facebook events tracking
     */
    public final void activateFacebookApp() {
        // Facebook activity instrumentation
        // for automatically logging basic AppEvents like how often the app is launched
        AppEventsLogger.activateApp(this);
    }

    /**
     * Initialises the notification channel utilities.
     */
    public final void initNotificationChannels() {
        // Guarded so channels are set up at most once per process.
        if (notificationChannelUtils == null) {
            notificationChannelUtils = new NotificationChannelUtils(this);
        }
    }

    /**
     * This is used to initiate and register SharedPreferences Listener
     */
    public final void initPreferences() {
        preferences = getSharedPreferences("zaltalio_preference", MODE_PRIVATE);
        authToken = PreferencesUtils.getString(context, "auth_token", null);

        // Kept in a field because SharedPreferences holds registered listeners only weakly; an
        // anonymous listener with no other reference could be collected and stop firing.
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                  String s) {
                // The token is re-read on every key change, not only on auth_token changes, so
                // authToken always mirrors the stored value, including null after removal.
                authToken = PreferencesUtils.getString(context, "auth_token", null);
                // Only a new RTDB connection id builds a fresh event handler; other keys leave the
                // current handler alone.
                if (s.contentEquals("rtdb_connection_id")) {
                    createEventHandler();
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Creates/Destroys Event Listener,
     * based on app lifecycle states.
     */
    public void refreshEventListener() {
        if (getEventHandler() == null) {
            // No event handler exists without an RTDB connection id,
            // so there is nothing to attach
            return;
        }
        // We want to make sure, that we have only one
        // RBS Event Listener, registered at one time.
        getEventHandler().removeEventListener();

        if (!appInBg) {
            // Event listener needs to only be attached,
            // When app is in foreground
            getEventHandler().addEventListener();
        }
    }

    public boolean isAppInBg() {
        return appInBg;
    }

    public void setAppInBg(boolean appInBg) {
        this.appInBg = appInBg;
        // Every foreground or background switch re-runs the attach logic, so the listener follows
        // the visibility state.
        refreshEventListener();
    }

    /**
     * Initializing API request handlers
     */
    public final void initApiRequestHandlers() {
        mStudentApiRequestHandler = new StudentAPIRequestHandler();
        mTutorAPIRequestHandler = new TutorAPIRequestHandler();
        mCommonAPIRequestHandler = new CommonAPIRequestHandler();
    }

    public final FirebaseDatabase initFirebaseDatabase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // Persistence must be switched on before the database instance is first used, so this runs
        // only once, here in onCreate; calling initFirebaseDatabase again after any read or write
        // throws.
        mFirebaseDatabase.setPersistenceEnabled(true);
        return mFirebaseDatabase;
    }

    public final void initRealTimeApps() {
        if (realTimeApps == null) {
            realTimeApps = new RealTimeApps();
        }
    }

    public final void initAnalytics() {
        analyticsApi = new AnalyticsApi(ZaltaLioApp.get());
    }

    public AnalyticsApi getAnalyticsAPI() {
        return analyticsApi;
    }

    public String getAuthToken() {
        return authToken;
    }

    public final String getRtdbConnectionId() {
        return PreferencesUtils.getString(this,
                "rtdb_connection_id", null);
    }

    /**
     * returns an instance of {@link ZaltaLioApp} to be accessed
     * for common methods and data members
     *
     * @return an instance of {@link ZaltaLioApp}
     */
    public static ZaltaLioApp get() {
        // Instance is assigned in onCreate, so callers running before that line end the process.
        if (instance == null) {
            // No application instance available, so the process is terminated.
            System.exit(0);
        }
        return instance;
    }

    /**
     * returns an instance of image loader library for cached images
     *
     * @return an instance of Picasso
     */
    public Picasso getCachedImageLoader() {
        // Lazily creates the loader, so a cached instance is always available to callers.
        if (hlImageLoader == null) {
            initImageLoader();
        }
        return hlImageLoader.getPicassoCacheInstance();
    }

    public StoreApp getStoreApp() {
        // Relies on initRealTimeApps having run in onCreate; unlike getInboxApp there is no lazy
        // creation.
        return realTimeApps.getStoreApp();
    }

    public CourseApp getCourseApp() {
        return realTimeApps.getCourseApp();
    }

    public InboxApp getInboxApp(){
        // Creates the holder lazily, so this works even if called before onCreate finished
        // initialising it.
        if (realTimeApps==null){
            initRealTimeApps();
        }
        return realTimeApps.getInboxApp();
    }

    /**
     * Marks the lesson as active when a logged in user starts it
     */
    @Subscribe
    public void onLessonStarted(ActiveLessonModel activeLessonModel) {
        // Lesson start events are ignored when logged out, so neither flag nor active model
        // changes.
        if (!AppUtils.isUserLoggedIn(this)) {
            return;
        }
        isChatSessionLiveActive = true;
        mActiveLessonModel = activeLessonModel;
    }

    /**
     * Shows notifications for lesson action events received on the event bus
     */
    @Subscribe
    public void onNewLessonActionEvent(LessonActionEvent lessonActionEvent) {
        BaseNotificationModel baseNotificationModel;

        switch (lessonActionEvent.getStatusMessage()) {
            case 8:
                // The payload must be a JSONObject for this status; a parse result of null shows
                // nothing.
                baseNotificationModel = ChatParser.parseChatMessageNotif((JSONObject) lessonActionEvent.getBaseObject());
                String userType = PreferencesUtils.getString(this, "usertype", null);

                if (baseNotificationModel != null) {
                    // Usertype "0" opens the student chat screen; any other value, or no stored
                    // usertype, opens the tutor chat screen.
                    if (userType != null && userType.equals("0")) {
                        NotificationUtils.showNewChatMessage(this, StudentChatActivity.class,
                                baseNotificationModel.getTitle(), baseNotificationModel.getBody(),
                                ((ChatMessageNotifModel) baseNotificationModel).getData().getLesson_id(),
                                ((ChatMessageNotifModel) baseNotificationModel).getData().getLesson_id_token());

                    } else {
                        NotificationUtils.showNewChatMessage(this, TutorChatActivity.class,
                                baseNotificationModel.getTitle(), baseNotificationModel.getBody(),
                                ((ChatMessageNotifModel) baseNotificationModel).getData().getLesson_id(),
                                ((ChatMessageNotifModel) baseNotificationModel).getData().getLesson_id_token());
                    }
                }
                break;

            case 9:
                // do not show new lesson notification if already part of active live session
                if (isChatSessionLiveActive) {
                    break;
                }

                NewLessonMessage newLessonMessage = (NewLessonMessage) lessonActionEvent.getBaseObject();

                // An expiry time of 0 means no expiry, so the notification is shown; only a
                // non-zero past timestamp suppresses it.
                if (newLessonMessage.getExpiryTime() != 0 &&
                        DateAndTimeUtils.isTimeStampExpired(newLessonMessage.getExpiryTime())){
                    return;
                }
                NotificationUtils notificationUtils = new NotificationUtils();
                notificationUtils.showNewLessonNotification(this, newLessonMessage);
                break;

            case 15:
                // Same parsing and usertype rule as status 8, but lesson id and token are passed
                // as empty strings.
                baseNotificationModel = ChatParser.parseChatMessageNotif((JSONObject) lessonActionEvent.getBaseObject());
                String userType1 = PreferencesUtils.getString(this, "usertype", null);

                if (baseNotificationModel != null) {
                    if (userType1 != null && userType1.equals("0")) {
                        NotificationUtils.showLiveSessionNotification(this, StudentChatActivity.class,
                                baseNotificationModel.getTitle(), baseNotificationModel.getBody(), "", "");
                    } else {
                        NotificationUtils.showLiveSessionNotification(this, TutorChatActivity.class,
                                baseNotificationModel.getTitle(), baseNotificationModel.getBody(), "", "");
                    }
                }
                break;
        }
    }

    /**
     * Self destructing method of Application to be called, when Application has come to end
     */
    @Override
    public void onTerminate() {
        // Android calls this only in emulated process environments; on real devices the process is
        // killed without it, so these cleanups are not guaranteed.
        super.onTerminate();
        BusProvider.getInstance().unregister(this);
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        }
        if (eventHandler != null) {
            eventHandler.removeEventListener();
        }
    }

    /**
     * Marks the {@link #isChatSessionLiveActive} as true
     * at time of user joining a live lesson session
     */
    public static void chatSessionActive() {
        isChatSessionLiveActive = true;
    }

    /**
     * Marks the {@link #isChatSessionLiveActive} as false
     * at time of user ending a live lesson session
     */
    public static void chatSessionInActive() {
        // Clears both values that onLessonStarted sets, keeping flag and model consistent.
        isChatSessionLiveActive = false;
        // clearing any active lesson model
        mActiveLessonModel = null;
    }

    /**
     * Returns value of {@link #isChatSessionLiveActive}
     *
     * @return boolean value
     */
    public static boolean isChatSessionActive() {
        return isChatSessionLiveActive;
    }

    /**
     * Returns the active lesson model if available
     */
    public static ActiveLessonModel getActiveLesson() {
        return mActiveLessonModel;
    }

    /**
     * Returns the active RBS connection status
     */
    public static boolean isRBSConnectionLive() {
        return rbsConnectionLive;
    }

    public final void installTlsProvider() {
        try {
            // Failures are only logged; startup continues with the platform's existing security
            // provider.
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    public final void initFreshchat() {
        Freshchat.setImageLoader(new PicassoSupportImageLoader(this));
        FreshchatConfig freshchatConfig = new FreshchatConfig(
                getString(R.string.freshchat_app_id),
                getString(R.string.freshchat_app_key));
        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setUserInfoFieldsFreshChat() {
        // Reads the current Freshchat user, overwrites name, email and phone, then writes it back.
        FreshchatUser user = Freshchat.getInstance(this).getUser();
        user.setFirstName(UserSessionUtil.getFirstName(this));
        user.setLastName(UserSessionUtil.getLastName(this));
        user.setEmail(UserSessionUtil.getEmail(this));
        // The country code is fixed to "+91" for every user.
        user.setPhone("+91", UserSessionUtil.getPhoneNumber(this));
        try {
            // Rejected updates are only logged; Freshchat keeps its earlier user data.
            Freshchat.getInstance(this).setUser(user);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    public void setUserMetaDataFreshChat() {
        HashMap<String, String> userMeta = new HashMap<>();

        String username = PreferencesUtils.getString(this, "username", "");
        String version = AppUtils.getDisplayVersionText(this);

        userMeta.put("AppVersion", version);
        userMeta.put("UserName", username);
        try {
            // Failure leaves properties unchanged and is only logged.
            Freshchat.getInstance(this).setUserProperties(userMeta);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    public RBSEventHandler getEventHandler() {
        if (eventHandler == null) {
            return createEventHandler();
        } else {
            return eventHandler;
        }
    }

    public final RBSEventHandler createEventHandler() {
        // Without a stored connection id no handler is built and the previous value, possibly
        // null, is returned.
        if (PreferencesUtils.getString(context, "rtdb_connection_id", null) != null) {
            if (eventHandler != null) {
                eventHandler.removeEventListener();
            }
            eventHandler = new RBSEventHandler(getRtdbConnectionId(), UserSessionUtil.getUserDbId(context));
            // The listener attaches at creation; refreshEventListener is what detaches it while
            // the app is in the background.
            eventHandler.addEventListener();
        }
        return eventHandler;
    }

    @Subscribe
    public void handleNewInboxMessage(NewInboxMessageEventInbox newInboxMessageEventInbox) {
        if (isChatSessionLiveActive){
            return;
        }

        NotificationUtils notificationUtils = new NotificationUtils();
        notificationUtils.showNewInboxMessageNotification(this, newInboxMessageEventInbox.getInboxMessage());
    }
}
