/*
 * Drives the tutor's sign-in from SplashActivity with Google and Facebook under Robolectric,
 * against one server for the class. serviceAnswers walks to the tutor sign-in screen, taps a
 * service's button and takes the intent started for a result. It then delivers RESULT_OK with an
 * answer built by the given function from that intent. googleAnswers fixes the answer for Google.
 * The tests check the screens and starts that follow: the dashboard, one dashboard for a repeat
 * sign-in with a fresher token, a toast on cancel, and the same flow for Facebook.
 */
package com.zaltalio.tutor.view.activity;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.toast;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;

import org.json.JSONException;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * A tutor signs in with Google or Facebook. Their sign-in screens can't run here; the test
 * hands the tutor sign-in screen the answer that the service's screen gives back, as the host would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class TutorLogInActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** From the start to the tutor sign-in, a tap on a sign-in service's button, and its answer. */
    private static Activity serviceAnswers(int button, Function<Intent, Intent> answer) {
        // setup runs the splash through its lifecycle; the screen it opens has the tutor button
        // that leads to the sign-in screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(follow().findViewById(R.id.tutor));
        Activity signIn = follow();
        tap(signIn.findViewById(button));
        // The request is kept so the answer can be built from its intent and delivered under it.
        ShadowActivity.IntentForResult service = shadowOf(signIn).getNextStartedActivityForResult();
        shadowOf(signIn).getNextStartedActivity(); // the service's screen, which the test stands in for
        // receiveResult returns the answer to the sign-in screen as the result of that request.
        shadowOf(signIn).receiveResult(service.intent, Activity.RESULT_OK, answer.apply(service.intent));
        return signIn;
    }

    private static Activity googleAnswers(Intent answer) {
        // Google's answer does not depend on the request, so the function ignores it.
        return serviceAnswers(R.id.google_tutor_login_button, request -> answer);
    }

    /** Google's answer for its account with this token. */
    private static Intent googleAccount(String token) throws JSONException {
        // The account is built from JSON by zaa, with tokenId set to the given token and an expiry
        // one hour after now in seconds; for example, now 1000 gives 4600.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-7\",\"tokenId\":\"" + token + "\","
                + "\"email\":\"ravi@example.com\",\"displayName\":\"Ravi Kumar\",\"grantedScopes\":[\"email\"],"
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g7\"}");
        // The answer carries the account and a success status as extras.
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** A fresh Google ID token (a JWT) for that account, issued at this second: same subject, later iat and exp. */
    private static String idToken(long issued) {
        // The payload is base64url without padding between a fixed header and signature, with exp
        // one hour after iat; for example, iat 1000 gives exp 4600.
        return "eyJhbGciOiJSUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"sub\":\"g-7\","
                + "\"email\":\"ravi@example.com\",\"iat\":" + issued + ",\"exp\":" + (issued + 3600) + "}")
                .getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    /** The tutor's name in the dashboard's drawer header, once the server's answer shows it. */
    private static String tutorName(Activity dashboard) {
        TextView name = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.user_name_text_view);
        // The name starts with "Tutor " only once the server's answer has replaced the
        // placeholder, so the test polls for that prefix.
        waitUntil(() -> name.getText().toString().startsWith("Tutor "));
        return name.getText().toString();
    }

    @Test
    public void googleAccountOpensTheTutorDashboard() throws JSONException {
        googleAnswers(googleAccount("google-id-token-7"));

        assertEquals(TutorDashboardActivity.class, follow().getClass());
    }

    @Test
    public void signingInAgainWithAFreshTokenOpensTheSameTutorsDashboardOnce() throws JSONException {
        // Seconds since the epoch, the unit of the token's iat and exp.
        long now = System.currentTimeMillis() / 1000;
        Activity signIn = googleAnswers(googleAccount(idToken(now)));
        Activity dashboard = follow();
        // The first sign-in's tutor name, compared at the end with the name after the second
        // sign-in.
        String tutor = tutorName(dashboard);
        // The dashboard clears the task (FLAG_ACTIVITY_CLEAR_TASK): the sign-in screen ends.
        signIn.finish();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The profile page is shown once its logout view exists.
        waitUntil(() -> dashboard.findViewById(R.id.logout) != null);
        tap(dashboard.findViewById(R.id.logout));
        waitUntil(dashboard::isFinishing);
        // Logging out finishes the dashboard and starts SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Google issues a fresh ID token at each sign-in.
        googleAnswers(googleAccount(idToken(now + 60)));
        // peekNextStartedActivity does not consume the start, so the loop below still counts the
        // dashboard the test waited for.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && TutorDashboardActivity.class.getName().equals(
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        List<String> started = new ArrayList<>();
        // Every start recorded on the application is drained, so a second dashboard start would be
        // counted.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertEquals(1, Collections.frequency(started, TutorDashboardActivity.class.getName()));
        // A newly built dashboard must show the same name, so the second token, with the same
        // subject, reaches the same tutor.
        assertEquals(tutor, tutorName(Robolectric.buildActivity(TutorDashboardActivity.class).setup().get()));
    }

    @Test
    public void cancelledGoogleSignInSaysSo() {
        // The answer holds only a CANCELED status and no account.
        Activity signIn = googleAnswers(new Intent().putExtra("googleSignInStatus",
                new Status(CommonStatusCodes.CANCELED)));
        assertEquals(signIn.getString(R.string.error_message_sign_in), toast());
    }

    @Test
    public void facebookAnswerOpensTheTutorDashboard() {
        // Facebook's answer must be built from the request it was sent, so the function reads the
        // request intent.
        serviceAnswers(R.id.fb_tutor_login_button, request -> {
            // Facebook's login screen answers with the request it was given and a token
            Bundle extras = request.getBundleExtra("com.facebook.LoginFragment:Request");
            // The bundle's Parcelable comes from the SDK, so its class loader is set before
            // getParcelable.
            extras.setClassLoader(AccessToken.class.getClassLoader());
            Parcelable login = extras.getParcelable("request");
            // A token for user "fb-9" with only the email permission; the remaining arguments are
            // null.
            AccessToken token = new AccessToken("facebook-token-9", "app", "fb-9", Arrays.asList("email"),
                    null, null, null, null, null, null);
            try {
                // createTokenResult is reached by reflection and made accessible before it is
                // invoked.
                Method result = Class.forName("com.facebook.login.LoginClient$Result")
                        .getDeclaredMethod("createTokenResult", login.getClass(), AccessToken.class);
                result.setAccessible(true);
                return new Intent().putExtra("com.facebook.LoginFragment:Result",
                        (Parcelable) result.invoke(null, login, token));
            } catch (ReflectiveOperationException e) {
                // Reflection throws checked exceptions, which Function cannot throw, so they are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });

        assertEquals(TutorDashboardActivity.class, follow().getClass());
    }
}
