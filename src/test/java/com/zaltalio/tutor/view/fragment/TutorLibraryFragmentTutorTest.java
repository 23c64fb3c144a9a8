package com.zaltalio.tutor.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J30, asset library: add a text with a tag, see it in "My Library", delete it (No keeps it, Yes deletes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class TutorLibraryFragmentTutorTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static ActivityController<? extends Activity> follow(Activity from) throws Exception {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup();
    }

    private static String firstAssetText(Activity dashboard) {
        View decor = dashboard.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        RecyclerView assets = dashboard.findViewById(R.id.rvAssets);
        return assets == null || assets.getChildCount() == 0 ? ""
                : ((TextView) assets.getChildAt(0).findViewById(R.id.tvAssetText)).getText().toString();
    }

    @Test
    public void addedTextAssetIsListedAndDeletedOnYesOnly() throws Exception {
        SignedIn.tutor(RuntimeEnvironment.getApplication(), "tutor-library");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity dashboard = follow(splash).get();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_library, 0);
        runUntil(() -> dashboard.findViewById(R.id.fab_add_text) != null);
        dashboard.findViewById(R.id.fab_add_text).performClick();
        Intent request = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        Activity add = follow(dashboard).get();

        add.findViewById(R.id.action_done).performClick();
        assertEquals(add.getString(R.string.error_fill_details_text_asset), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.textAsset)).setText("Friction opposes motion.");
        ((EditText) add.findViewById(R.id.etTag)).setText("friction");
        add.findViewById(R.id.add_tag_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.action_done).performClick();
        runUntil(add::isFinishing);
        shadowOf(dashboard).receiveResult(request, shadowOf(add).getResultCode(), null);
        runUntil(() -> firstAssetText(dashboard).equals("Friction opposes motion."));
        assertEquals("Friction opposes motion.", firstAssetText(dashboard));

        RecyclerView assets = dashboard.findViewById(R.id.rvAssets);
        assets.getChildAt(0).findViewById(R.id.tvAssetText).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Friction opposes motion.", firstAssetText(dashboard));

        assets.getChildAt(0).findViewById(R.id.tvAssetText).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runUntil(() -> firstAssetText(dashboard).isEmpty());
        assertTrue(firstAssetText(dashboard).isEmpty());
    }
}
