/*
 * Brings the app to a state with a stored realtime-database connection id and a signed-in Firebase
 * user, reporting progress and completion to an RTDBAuthListener. checkFirebaseAuthentication
 * drives it: a missing connection id is requested over the event bus and the check reruns once the
 * id is saved. With no Firebase user, the stored custom token is used directly or, if it has
 * expired, refreshed over the bus first. The handler registers on the bus while a request is
 * pending, and each response handler unregisters it.
 */
package com.zaltalio.firebase.auth;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.GetConnectionIdEvent;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.JwtUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.RefreshTokensEvent;
import com.zaltalio.student.models.RefreshTokenModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * The type Rtdb auth handler.
 */
public class RTDBAuthHandler {

    /**
     * Optional callbacks; each use is null-checked, so without a listener the flow still runs but
     * reports nothing.
     */
    public RTDBAuthListener listener;
    public Context context;
    /**
     * Code from the latest checkFirebaseAuthentication call, handed unchanged to onAuthCompleted
     * once the asynchronous steps finish.
     */
    public int authResultCode;
    /**
     * Sent in both the connection-id and the token-refresh request parameters.
     */
    public String userId;

    /**
     * Instantiates a new Rtdb auth handler.
     *
     * @param context  the context
     * @param userId   the user id
     * @param listener the listener
     */
    public RTDBAuthHandler(Context context, String userId, RTDBAuthListener listener) {
        this.context = context;
        this.listener = listener;
        this.userId = userId;
    }

    /**
     * Check firebase authentication.
     *
     * @param authResultCode the auth result code
     */
    public void checkFirebaseAuthentication(int authResultCode) {

        // Stored before any branch so the bus and sign-in callbacks, which run later, pass back
        // this call's code.
        this.authResultCode = authResultCode;
        String firebaseToken = PreferencesUtils.getString(context,
                "firebase_token", null);

        // Order matters: the connection id comes first, and Firebase sign-in is only attempted
        // once it exists, through the rerun in onDataLoaded.
        if (!hasConnectionId()) {
            requestConnectionId();
        } else if (FirebaseAuth.getInstance().getCurrentUser() == null) {

            if (listener != null && !listener.isProgressVisible()) {
                listener.showProgress(context.getString(R.string.message_setting_up));
            }

            // An expired token goes through requestRefreshToken first; handleRefreshToken then
            // signs in with the new Firebase token.
            if (JwtUtils.isJWTTokenExpired(firebaseToken)) {
                requestRefreshToken();
            } else {
                signInWithToken(firebaseToken);
            }

        } else {
            // Already signed in with a connection id, so this completes at once with no network
            // call; without a listener even refreshEventListener is skipped.
            if (listener != null) {
                ZaltaLioApp.get().refreshEventListener();
                listener.onAuthCompleted(this.authResultCode);
            }
        }
    }

    /**
     * Handle refresh token.
     *
     * @param refreshTokenModel the refresh token model
     */
    public void handleRefreshToken(RefreshTokenModel refreshTokenModel) {
        // A null model ends the flow silently, with progress already dismissed by onDataLoaded.
        if (refreshTokenModel != null) {
            UserSessionUtil.saveTokens(context, refreshTokenModel);

            if (listener != null && !listener.isProgressVisible()) {
                listener.showProgress(context.getString(R.string.message_setting_up));
            }

            signInWithToken(refreshTokenModel.getFireBaseToken());
        }
    }

    /**
     * Is firebase authenticated boolean.
     *
     * @return the boolean
     */
    public boolean isFirebaseAuthenticated() {
        // True exactly when checkFirebaseAuthentication would take its final branch and complete
        // without any request.
        return FirebaseAuth.getInstance().getCurrentUser() != null && hasConnectionId();
    }

    /**
     * On data loading failed.
     *
     * @param event the event
     */
    @Subscribe
    public void onDataLoadingFailed(RefreshTokensEvent.OnLoadingError event) {
        // A failed refresh only unregisters and dismisses progress; onAuthCompleted is not called
        // for this attempt.
        BusProvider.getInstance().unregister(this);

        if (listener != null) {
            listener.dismissProgress();
        }
    }

    /**
     * On data loaded.
     *
     * @param event the event
     */
    @Subscribe
    public void onDataLoaded(RefreshTokensEvent.OnLoadingFinished event) {
        BusProvider.getInstance().unregister(this);

        if (listener != null) {
            listener.dismissProgress();
        }

        // Progress is dismissed first; handleRefreshToken may show it again while signing in.
        handleRefreshToken(event.getResponse());
    }

    public final void signInWithToken(String token) {
        FirebaseAuth.getInstance().signInWithCustomToken(token)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Progress is dismissed on both outcomes before the result is handled.
                        if (listener != null) {
                            listener.dismissProgress();
                        }
                        if (task.isSuccessful()) {
                            if (listener != null) {
                                ZaltaLioApp.get().refreshEventListener();
                                listener.onAuthCompleted(authResultCode);
                            }
                        } else {
                            // On failure the student is logged out and session data cleared unless
                            // the first_time_initialize preference is true (default false); the
                            // listener gets no completion call either way.
                            if (!PreferencesUtils.getBoolean(context,
                                    "first_time_initialize", false)) {
                                UserSessionUtil.logOutStudentAndClearSessionData(context);
                            }
                        }
                    }
                });
    }

    public final void requestRefreshToken() {
        // The guard keeps repeated requests from registering this subscriber twice.
        if (!BusProvider.getInstance().isRegistered(this)) {
            BusProvider.getInstance().register(this);
        }
        BusProvider.getInstance().post(new RefreshTokensEvent.OnLoadingStart(
                StudentAPIRequestUtil.getRefreshtokenParams(userId)));
    }

    /**
     * Only presence matters: any stored string counts, and only a missing value (the null default)
     * leads to a request.
     */
    public final boolean hasConnectionId() {
        return PreferencesUtils.getString(context, "rtdb_connection_id",
                null) != null;
    }

    /**
     * Shows progress unless it is already visible, then posts the request; the reply arrives in
     * one of the GetConnectionIdEvent handlers.
     */
    public final void requestConnectionId() {
        if (listener != null && !listener.isProgressVisible()) {
            listener.showProgress(context.getString(R.string.message_setting_up));
        }
        if (!BusProvider.getInstance().isRegistered(this)) {
            BusProvider.getInstance().register(this);
        }
        BusProvider.getInstance().post(new GetConnectionIdEvent.OnLoadingStart(
                CommonAPIRequestUtil.getConnectionIdParams(userId)));
    }

    /**
     * On data loading failed.
     *
     * @param event the event
     */
    @Subscribe
    public void onDataLoadingFailed(GetConnectionIdEvent.OnLoadingError event) {
        // Like a failed refresh, this stops the flow without calling onAuthCompleted.
        BusProvider.getInstance().unregister(this);

        if (listener != null) {
            listener.dismissProgress();
        }
    }

    /**
     * On data loaded.
     *
     * @param event the event
     */
    @Subscribe
    public void onDataLoaded(GetConnectionIdEvent.OnLoadingFinished event) {
        BusProvider.getInstance().unregister(this);

        if (listener != null) {
            listener.dismissProgress();
        }

        // Only a non-null response is saved and followed by a rerun; a null one ends the flow.
        if (event.getResponse() != null) {
            PreferencesUtils.setString(context, "rtdb_connection_id",
                    event.getResponse().getConnectionId());
            // Reruns with the stored code: with code 5, the second pass finds the id, moves on to
            // sign-in and, on success, reports 5.
            checkFirebaseAuthentication(authResultCode);
        }
    }

    /**
     * The interface Rtdb auth listener.
     */
    public interface RTDBAuthListener {
        /**
         * Show progress.
         *
         * @param message the message
         */
        void showProgress(String message);

        /**
         * Is progress visible boolean.
         *
         * @return the boolean
         */
        boolean isProgressVisible();

        /**
         * Dismiss progress.
         */
        void dismissProgress();

        /**
         * On auth completed.
         *
         * @param authResultCode the auth result code
         */
        void onAuthCompleted(int authResultCode);
    }
}
