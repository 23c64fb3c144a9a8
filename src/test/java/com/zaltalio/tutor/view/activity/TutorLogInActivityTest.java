package com.zaltalio.tutor.view.activity;

import static com.zaltalio.start.SignInScreens.idleUntil;
import static com.zaltalio.start.SignInScreens.next;
import static com.zaltalio.start.SignInScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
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
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Function;

/**
 * J13: a tutor signs in with Google or Facebook. Their sign-in screens can't run here; the test
 * hands the tutor sign-in screen the answer that the service's screen gives back, as the host would.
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

    /** From the start to the tutor sign-in, a tap on a sign-in service's button, and its answer. */
    private static Activity serviceAnswers(int button, Function<Intent, Intent> answer) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(next().findViewById(R.id.tutor));
        Activity signIn = next();
        tap(signIn.findViewById(button));
        ShadowActivity.IntentForResult service = shadowOf(signIn).getNextStartedActivityForResult();
        shadowOf(signIn).receiveResult(service.intent, Activity.RESULT_OK, answer.apply(service.intent));
        return signIn;
    }

    private static Activity googleAnswers(Intent answer) {
        return serviceAnswers(R.id.google_tutor_login_button, request -> answer);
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

    @Test
    public void facebookAnswerOpensTheTutorDashboard() {
        serviceAnswers(R.id.fb_tutor_login_button, request -> {
            // Facebook's login screen answers with the request it was given and a token
            Bundle extras = request.getBundleExtra("com.facebook.LoginFragment:Request");
            extras.setClassLoader(AccessToken.class.getClassLoader());
            Parcelable login = extras.getParcelable("request");
            AccessToken token = new AccessToken("facebook-token-9", "app", "fb-9", Arrays.asList("email"),
                    null, null, null, null, null, null);
            try {
                Method result = Class.forName("com.facebook.login.LoginClient$Result")
                        .getDeclaredMethod("createTokenResult", login.getClass(), AccessToken.class);
                result.setAccessible(true);
                return new Intent().putExtra("com.facebook.LoginFragment:Result",
                        (Parcelable) result.invoke(null, login, token));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });

        assertEquals(TutorDashboardActivity.class, next().getClass());
    }
}
