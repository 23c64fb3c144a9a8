/*
 * Drives social sign-in with Facebook and Google and sends the user to the screen that fits their
 * stored type and stage. The constructor wires a Facebook callback onto the given button, builds
 * an auto-managed Google client bound to the context as a BaseActivity, and registers on the event
 * bus. A provider login yields a token that runSocialAuthNetworkCallForTutor posts as an
 * OnLoadingStart event; the bus later delivers OnLoadingFinished or OnLoadingError to the
 * subscriber methods, which hide the progress dialog and either open the tutor dashboard or sign
 * out of both providers. Static helpers choose the next screen or log the user out.
 */
package com.zaltalio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.zaltalio.R;
import com.zaltalio.common.models.User;
import com.zaltalio.common.view.activity.AccountChooserActivity;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.ui.signinup.legacy.StudentSignUpActivity;
import com.zaltalio.student.ui.signinup.signup.StudentSignUpFlowActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorSocialAuthEvent;
import com.zaltalio.tutor.models.Tutor;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;

public class UserAuthUtil implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Used both to start the Google sign-in activity and to recognise its result; any other
     * request code is passed to the Facebook callback manager.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 101;

    public Context context;
    /**
     * Set when a social auth request is posted and read when the success event arrives, so only
     * one pending login's provider is remembered at a time.
     */
    public String provider;
    public LoginButton loginButton;
    /**
     * trackAnalytics acts only on "1" (tutor) and "0" (student); any other value records no
     * analytics.
     */
    public String userType;

    // Facebook Login Vars
    public CallbackManager callbackManager;

    // Google Login Vars
    public GoogleApiClient googleApiClient;

    public UserAuthUtil(Context context, LoginButton loginButton, String userType) {
        this.context = context;
        this.loginButton = loginButton;
        this.userType = userType;
        initFacebookLogin();
        initGoogleClient();
        BusProvider.getInstance().register(this);
    }

    /**
     * Maps a stage code to the next screen: "101" and "5" open the student dashboard in a fresh
     * task, "6" the legacy sign-up, "7" and "8" the sign-up flow; "1" to "4" clear the student
     * session, show a toast and return null, as does any unknown code. stage must be non-null,
     * since switching on a null String throws NullPointerException.
     */
    public static Intent checkStageAndProceed(Context context, String stage) {
        Intent flowIntent = null;
        switch (stage) {
            case "101":
                flowIntent = new Intent(context, StudentDashboardActivity.class);
                flowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case "1":
            case "2":
            case "3":
            case "4":
                UserSessionUtil.logOutStudentAndClearSessionData(context);
                MsgUtils.displayToast(context.getApplicationContext(), R.string.message_logging_out_deprecated_users);
                break;
            case "6":
                flowIntent = new Intent(context, StudentSignUpActivity.class);
                break;
            case "7":
            case "8":
                flowIntent = new Intent(context, StudentSignUpFlowActivity.class);
                break;
            case "5":
                flowIntent = new Intent(context, StudentDashboardActivity.class);
                flowIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
        }

        return flowIntent;
    }

    public static void checkUserTypeAndLogIn(Context context, GoogleApiClient googleApiClient) {
        // "1" starts the tutor dashboard without finishing the current screen, "0" routes by the
        // stored stage, a missing or empty value logs out, and any other value does nothing.
        String userType = PreferencesUtils.getString(context, "usertype", null);
        if (userType != null && !userType.equals("")) {
            if (userType.equals("1")) {
                Intent intent = new Intent(context, TutorDashboardActivity.class);
                context.startActivity(intent);
            } else if (userType.equals("0")) {
                String stage = PreferencesUtils.getString(context, "stage", null);
                // For stage "7" this starts StudentSignUpFlowActivity and the current BaseActivity
                // is finished; for stage "2" the session is cleared, nothing starts and the
                // current screen stays.
                Intent flowIntent = checkStageAndProceed(context, stage);
                if (flowIntent != null) {
                    context.startActivity(flowIntent);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).finish();
                    }
                }
            }
        } else {
            logoutUser(context, googleApiClient);
        }
    }

    /**
     * Does nothing unless context is a BaseActivity; partner-enabled users restart at
     * SplashActivity in a cleared task, others follow their current stage.
     */
    public static void handleFlowBasedOnPartner(Context context, String currentStage) {
        if (context instanceof BaseActivity) {
            Activity activity = (BaseActivity) context;
            if (UserSessionUtil.isPartnerEnabled(activity)) {
                Intent i = new Intent(activity, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            } else {   // Continue with normal sign up flow incase of normal sign up/login
                Intent flowIntent = checkStageAndProceed(activity, currentStage);
                if (flowIntent != null) {
                    activity.startActivity(flowIntent);
                    // finishAffinity closes this activity and those below it in the task so Back
                    // cannot return to sign-in; when no intent comes back (for example stage "3"
                    // or an unknown code) only the current activity finishes.
                    ActivityCompat.finishAffinity(activity);
                } else {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Signs out of Facebook and Google but, unlike logoutUser, opens no screen and finishes
     * nothing.
     */
    public static void justLogoutUser(Context context, GoogleApiClient googleApiClient) {
        logoutFromFacebook();
        logoutFromGoogle(googleApiClient);
    }

    public static void logoutFromFacebook() {
        LoginManager loginManager = LoginManager.getInstance();
        // Null-checked before logging out so a missing LoginManager instance skips the Facebook
        // sign-out.
        if (loginManager != null)
            loginManager.logOut();
    }

    public static void logoutFromFirebase(Context context) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Signs out the shared FirebaseAuth instance; the provider sign-outs above do not do this,
        // so callers need it separately.
        auth.signOut();
    }

    public static void logoutFromGoogle(GoogleApiClient googleApiClient) {
        // The Google sign-out is only requested on a connected client, otherwise nothing happens;
        // the sign-out itself completes asynchronously.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                        }
                    });
        }
    }

    /**
     * Signs out of both providers, then opens AccountChooserActivity and finishes the current
     * screen when it is a BaseActivity.
     */
    public static void logoutUser(Context context, GoogleApiClient googleApiClient) {
        logoutFromFacebook();
        logoutFromGoogle(googleApiClient);
        Intent intent = new Intent(context, AccountChooserActivity.class);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }


    /* Initialization Code Start */

    public final void initFacebookLogin() {
        loginButton.setReadPermissions(Arrays.asList("email"));
        // Must exist before registerFacebookCallback runs below, and handleAuthOnActivityResult
        // forwards every non-Google result to it.
        callbackManager = CallbackManager.Factory.create();
        registerFacebookCallback(loginButton);
    }

    public final void initGoogleClient() {
        // The same OAuth client id resource is requested for both the ID token and the server auth
        // code.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getString(R.string.web_app_oauth_client_id))
                .requestServerAuthCode(context.getString(R.string.web_app_oauth_client_id))
                .build();
        // enableAutoManage ties connect and disconnect to the activity's lifecycle and reports
        // failures to this object, which is why context is cast to BaseActivity here.
        googleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage((BaseActivity) context, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /* Initialization Code End */

    // Event Handlers

    public void startGoogleAuth() {
        // The result comes back through the activity's onActivityResult, which must hand it to
        // handleAuthOnActivityResult.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        ((BaseActivity) context).startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    public void handleAuthOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Google results are parsed here; everything else, including Facebook's own request codes,
        // goes to the callback manager so the registered FacebookCallback fires.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /* Event Bus Registration Start */

    // Tutor Social Authentication Events

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Subscribe
    public void onDataLoaded(TutorSocialAuthEvent.OnLoadingFinished socialAuthEvent) {
        hideProgress();
        if (socialAuthEvent.getResponse() != null) {
            navigateToTutorDashboard(socialAuthEvent.getResponse(), provider);
        } else {
            onLoginFailed(context.getString(R.string.error_message_sign_in));
        }
    }

    @Subscribe
    public void onDataLoadingFailed(TutorSocialAuthEvent.OnLoadingError socialAuthEvent) {
        hideProgress();
        MsgUtils.displayToast(context, socialAuthEvent.getErrorMessage());
        // The error message was already shown above, so null is passed to sign out of both
        // providers without a second toast.
        onLoginFailed(null);
    }

    public void runSocialAuthNetworkCallForTutor(String authToken, String provider) {
        // Stores the provider, shows a progress dialog and posts the request; the reply arrives
        // later through onDataLoaded or onDataLoadingFailed, which hide the dialog.
        this.provider = provider;
        showProgress(context.getString(R.string.message_login_processing));
        BusProvider.getInstance().post(new TutorSocialAuthEvent.OnLoadingStart(
                TutorAPIRequestUtil.getTutorSocialAuthParams(authToken, provider)));
    }

    // Facebook Callback Registration Code

    public final void registerFacebookCallback(LoginButton fbLoginButton) {
        // On success the network call runs only when connected; cancel signs out of Facebook; an
        // error shows a sign-in or no-internet toast depending on connectivity and then signs out.
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        if (NetworkUtil.getConnectivityStatusString(context)) {
                            runSocialAuthNetworkCallForTutor(loginResult.getAccessToken().getToken(), "facebook");
                        } else {
                            MsgUtils.displayToast(context, R.string.error_internet_unavailable);
                        }
                    }

                    @Override
                    public void onCancel() {
                        logoutFromFacebook();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (NetworkUtil.getConnectivityStatusString(context)) {
                            MsgUtils.displayToast(context, R.string.error_message_sign_in);
                        } else {
                            MsgUtils.displayToast(context, R.string.error_internet_unavailable);
                        }
                        logoutFromFacebook();
                    }
                }
        );
    }

    // Google Login Response Code

    public final void handleGoogleSignInResult(GoogleSignInResult result) {
        // A successful result with no account or no ID token posts nothing and shows no message;
        // only an unsuccessful or null result reports failure.
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            if (account != null && account.getIdToken() != null) {
                runSocialAuthNetworkCallForTutor(account.getIdToken(), "google");
            }
        } else {
            onLoginFailed(context.getString(R.string.error_message_sign_in));
        }
    }

    // Other Methods

    public final void navigateToTutorDashboard(User user, String provider) {
        // The tutor session is saved with type "1" and analytics recorded before the dashboard
        // starts; new-task and clear-task flags drop the sign-in screens from the back stack.
        Intent intent = new Intent(context, TutorDashboardActivity.class);
        UserSessionUtil.saveTutorSocialAuthLoginData(context, user, "1");
        trackAnalytics(user, provider);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Signs out of both providers; a null message makes the sign-out silent.
     */
    public final void onLoginFailed(String toastMessage) {
        logoutFromFacebook();
        logoutFromGoogle(googleApiClient);
        if (toastMessage != null)
            MsgUtils.displayToast(context, toastMessage);
    }

    public final void showProgress(String message) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            // Skips the dialog while the activity is finishing so nothing is shown on a closing
            // window.
            if (!activity.isFinishing()) {
                activity.showProgressDialog(message);
            }
        }
    }

    public final void hideProgress() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog();
        }
    }

    public final void trackAnalytics(User loggedInUser, String provider) {
        // For userType "1" with provider "google" this calls trackTutorLoginFromGoogle; for "0"
        // only Facebook is tracked, split into sign-up or login by getProcess. The casts need the
        // user object to match the userType.
        switch (userType) {
            case "1":
                Tutor tutor = (Tutor) loggedInUser;
                if (provider.contentEquals("facebook"))
                    AnalyticsUtils.trackTutorLoginFromFacebook(context, tutor);
                else if (provider.contentEquals("google"))
                    AnalyticsUtils.trackTutorLoginFromGoogle(context, tutor);
                break;
            case "0":
                Student student = (Student) loggedInUser;
                if (provider.contentEquals("facebook") && loggedInUser.getProcess().equals("signup"))
                    AnalyticsUtils.trackStudentSignUpFromFacebook(context, student);
                else if (provider.contentEquals("facebook") && loggedInUser.getProcess().equals("login"))
                    AnalyticsUtils.trackStudentLoginFromFacebook(context, student);
                break;
        }
    }
}
