/*
 * Runs the start against its own stub server instead of ServerRule. The server is seeded from the
 * seed file with 9.9 as the only supported version, so the app's version counts as unsupported.
 * The test waits for the forced-update flag, checks the dialog text against the seed's
 * unsupported_version_error, then checks that a package-replaced broadcast clears the flag. The
 * server is stopped in finally, so a failed assertion does not leave its port taken.
 */
package com.zaltalio.common.service;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

/** The start checks the app version; an unsupported one gets the forced update until the app is replaced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CheckAppVersionTaskTest {

    @Test
    public void unsupportedVersionIsForcedToUpdate() throws Exception {
        // The seed path is relative, so Java resolves it against the working directory; the test
        // must run from a directory that holds stubs/server.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray supported = new JsonArray();
        supported.add("9.9");
        seed.add("supported_versions", supported);
        // The changed seed goes to a temporary file, so the shared seed file stays unchanged.
        Path seedFile = Files.createTempFile("seed", ".json");
        Files.write(seedFile, seed.toString().getBytes(StandardCharsets.UTF_8));
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT, seedFile);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // This has to come before the splash is built, because the wait below depends on the
            // version check actually running.
            phoneIsOnline(app);
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitUntil(() -> AppPreferencesUtils.getBoolean(app, "is_forced_update_required", false));
            follow();
            // The dialog is taken as the latest one Robolectric recorded, after follow has moved
            // to the next screen.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(seed.get("unsupported_version_error").getAsString(),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

            // The system sends ACTION_MY_PACKAGE_REPLACED after the app is updated. Idling the
            // main looper delivers it before the flag is read. The default of true makes the
            // assertion fail if the key is missing, so the flag must be stored as false.
            app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(AppPreferencesUtils.getBoolean(app, "is_forced_update_required", true));
        } finally {
            server.stop();
        }
    }

    /** As on a phone: the app runs in its own main process and the network is up, so WorkManager runs work. */
    private static void phoneIsOnline(Application app) {
        // A single process entry under the package name and this pid lets the app see itself
        // running as its main process.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null)));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The internet and validated capabilities on the active network make it count as
        // connected, so network-constrained work can run.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
