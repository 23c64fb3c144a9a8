/*
 * Builds a Google sign-in API client for subclasses as soon as the activity is created. The client
 * asks for the user's email, an ID token and a server auth code, and both requests use the same
 * web OAuth client id string resource. It is auto-managed against this activity, so its connection
 * follows the activity lifecycle. This activity is also the listener for connection failures.
 */
package com.zaltalio.common.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zaltalio.R;

/**
 * A helper class which takes care of setting google authentication for gms related tasks
 */

public class BaseSocialAuthActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Stays null until onCreate has run super.onCreate and then setupGoogleAuth; subclasses read
     * it directly or through getGoogleApiClient.
     */
    public GoogleApiClient mGoogleApiClient;


    @Override
    public int getLayoutResource() {
        return 0;
    }

    private void setupGoogleAuth() {
            GoogleSignInOptions googleSingInOptions = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.web_app_oauth_client_id))
                    .requestServerAuthCode(getString(R.string.web_app_oauth_client_id))
                    .build();

            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, googleSingInOptions)
                    .build();
        }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate, so the base activity setup is finished before the client
        // is auto-managed against it.
        setupGoogleAuth();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // nothing
    }
}
