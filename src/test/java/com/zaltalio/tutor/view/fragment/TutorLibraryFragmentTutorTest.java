/*
 * Tests the tutor's asset library screen under Robolectric, with a new server for each test. The
 * first test opens the library from the drawer and tries to save an empty form. It then adds a
 * tagged text and hands the add screen's result back to the dashboard. Finally it checks that the
 * long-click dialog keeps the asset on its positive button and deletes it on its negative one. The
 * second test removes a tag and adds it again. firstAssetText is what every wait polls.
 */
package com.zaltalio.tutor.view.fragment;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.google.android.material.navigation.NavigationView;
import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tutor's asset library: add a text with a tag, see it in "My Library", delete it (No keeps it, Yes deletes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class TutorLibraryFragmentTutorTest {

    /**
     * A Rule, so each test starts its own server.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns "" while the list is not in the layout or has no rows, so polling never hits null
     * and an emptied list reads as "".
     */
    private static String firstAssetText(Activity dashboard) {
        RecyclerView assets = dashboard.findViewById(R.id.rvAssets);
        return assets == null || assets.getChildCount() == 0 ? ""
                : ((TextView) assets.getChildAt(0).findViewById(R.id.tvAssetText)).getText().toString();
    }

    @Test
    public void addedTextAssetIsListedAndDeletedOnYesOnly() throws Exception {
        Activity dashboard = SignedIn.tutorDashboard("tutor-library");
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_library, 0);
        // The library fragment's views exist only after the drawer action has taken effect.
        waitUntil(() -> dashboard.findViewById(R.id.fab_add_text) != null);
        dashboard.findViewById(R.id.fab_add_text).performClick();
        // The request is peeked before follow, so the add screen's result can later be delivered
        // under the same intent.
        Intent request = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        Activity add = follow();

        // Saving with nothing filled in must only raise the error toast.
        tap(add.findViewById(R.id.action_done));
        assertEquals(add.getString(R.string.error_fill_details_text_asset), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.textAsset)).setText("Friction opposes motion.");
        ((EditText) add.findViewById(R.id.etTag)).setText("friction");
        // The add button turns the text in etTag into a label.
        tap(add.findViewById(R.id.add_tag_button));
        tap(add.findViewById(R.id.action_done));
        waitUntil(add::isFinishing);
        // Passing only the add screen's result code, with no data, is enough for the dashboard to
        // reload its list.
        shadowOf(dashboard).receiveResult(request, shadowOf(add).getResultCode(), null);
        waitUntil(() -> firstAssetText(dashboard).equals("Friction opposes motion."));
        assertEquals("Friction opposes motion.", firstAssetText(dashboard));

        RecyclerView assets = dashboard.findViewById(R.id.rvAssets);
        assets.getChildAt(0).findViewById(R.id.tvAssetText).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertEquals("Friction opposes motion.", firstAssetText(dashboard));

        assets.getChildAt(0).findViewById(R.id.tvAssetText).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> firstAssetText(dashboard).isEmpty());
        assertTrue(firstAssetText(dashboard).isEmpty());
    }

    @Test
    public void aRemovedTagCanBeAddedAgain() {
        Activity dashboard = SignedIn.tutorDashboard("tutor-library");
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_library, 0);
        waitUntil(() -> dashboard.findViewById(R.id.fab_add_text) != null);
        dashboard.findViewById(R.id.fab_add_text).performClick();
        Activity add = follow();

        EditText tag = add.findViewById(R.id.etTag);
        tag.setText("friction");
        tap(add.findViewById(R.id.add_tag_button));
        // Tapping the label's ✕ mark removes the tag.
        tap(add.findViewById(R.id.tagsLayout), "\u2715");
        tag.setText("friction");
        tap(add.findViewById(R.id.add_tag_button));
        // The same text added after its removal must give one label, neither refused nor doubled.
        assertEquals(1, ((AutoLabelUI) add.findViewById(R.id.tagsLayout)).getLabelsCounter());
    }
}
