package com.zaltalio.tutor.view.activity;

import static com.zaltalio.start.SignInScreens.idleUntil;
import static com.zaltalio.start.SignInScreens.next;
import static com.zaltalio.start.SignInScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignInScreens;
import com.zaltalio.stubserver.StubServer;

import org.json.JSONException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * J13: a tutor signs in with Google. Google's sign-in screen can't run here; the test hands the
 * tutor sign-in screen the answer that Google's screen gives back, as the host would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class TutorLogInActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = SignInScreens.server();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** From the start to the tutor sign-in, then "Sign in with Google" and Google's answer. */
    private static Activity googleAnswers(Intent answer) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(next().findViewById(R.id.tutor));
        Activity signIn = next();
        tap(signIn.findViewById(R.id.google_tutor_login_button));
        ShadowActivity.IntentForResult google = shadowOf(signIn).getNextStartedActivityForResult();
        shadowOf(signIn).receiveResult(google.intent, Activity.RESULT_OK, answer);
        return signIn;
    }

    @Test
    public void googleAccountOpensTheTutorDashboard() throws JSONException {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-7\",\"tokenId\":\"google-id-token-7\","
                + "\"email\":\"ravi@example.com\",\"displayName\":\"Ravi Kumar\",\"grantedScopes\":[\"email\"],"
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g7\"}");
        googleAnswers(new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        assertEquals(TutorDashboardActivity.class, next().getClass());
    }

    @Test
    public void cancelledGoogleSignInSaysSo() {
        Activity signIn = googleAnswers(new Intent().putExtra("googleSignInStatus",
                new Status(CommonStatusCodes.CANCELED)));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(signIn.getString(R.string.error_message_sign_in), ShadowToast.getTextOfLatestToast());
    }
}
