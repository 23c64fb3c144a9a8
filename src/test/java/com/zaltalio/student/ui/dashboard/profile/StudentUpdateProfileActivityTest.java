/*
 * Robolectric tests start the student dashboard with DashboardUi.start and reach two screens from
 * its drawer: profile editing and settings. The profile test checks that a blank name is refused,
 * then submits new values and reads them back from preferences and the session. The settings test
 * only checks what the page holds.
 */
package com.zaltalio.student.ui.dashboard.profile;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tapDrawerRow;
import static com.zaltalio.student.view.activity.DashboardUi.waitForDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.StudentSettingsPage;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The profile from the drawer is edited on the server; settings open from the drawer, with only their title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentUpdateProfileActivityTest {

    /**
     * A static class rule, so one server serves both tests, which use different phone numbers.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void emptyNameIsRefusedAndNameEmailPasswordAndSchoolAreSaved() {
        StudentDashboardActivity dashboard = start("9876500401");
        tapDrawerRow(dashboard, "Edit profile");
        StudentUpdateProfileActivity profile = follow();
        // Waits for the server's class, Class 11, to fill the form, so the edits below are not
        // overwritten by the load.
        waitUntil(() -> "Class 11".contentEquals(((TextView) profile.findViewById(R.id.etvStudentClass)).getText()));

        tap(profile.findViewById(R.id.mbtnEditDetails));
        EditText name = profile.findViewById(R.id.etvStudentName);
        name.setText("");
        // A blank name stops the submit and shows the error on the TextInputLayout; String.valueOf
        // turns a missing error into null text, so the assertion fails with a message.
        tap(profile.findViewById(R.id.btnSubmit));
        assertEquals("Please enter your name",
                String.valueOf(((TextInputLayout) profile.findViewById(R.id.tilStudentName)).getError()));

        name.setText("Asha Verma");
        ((EditText) profile.findViewById(R.id.etvStudentEmail)).setText("asha@example.com");
        ((EditText) profile.findViewById(R.id.etvStudentPassword)).setText("secret1");
        ((EditText) profile.findViewById(R.id.etvStudentInstitution)).setText("Green Valley School");
        tap(profile.findViewById(R.id.btnSubmit));
        // Waits for the success toast, as the save goes through the server.
        waitUntil(() -> "Profile Updated".equals(ShadowToast.getTextOfLatestToast()));
        // Name, email and school are read back from preferences under Name, Email and
        // student_institution; the password is checked only through isPasswordSet.
        assertEquals("Asha Verma", PreferencesUtils.getString(profile, "Name", null));
        assertEquals("asha@example.com", PreferencesUtils.getString(profile, "Email", null));
        assertEquals("Green Valley School", PreferencesUtils.getString(profile, "student_institution", null));
        assertTrue(UserSessionUtil.isPasswordSet(profile));
    }

    @Test
    public void settingsOpenFromTheDrawer() {
        StudentDashboardActivity dashboard = start("9876500402");
        // The profile menu item opens the drawer, and waitForDrawer with true waits until it is
        // open before settings is tapped.
        dashboard.findViewById(R.id.menu_item_profile).performClick();
        waitForDrawer(dashboard, true);
        dashboard.findViewById(R.id.settings).performClick();
        StudentSettingsPage settings = follow();
        // The content view's first child must hold one child only, the Settings title.
        ViewGroup page = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, page.getChildCount());
        waitFor(page, "Settings");
    }
}
