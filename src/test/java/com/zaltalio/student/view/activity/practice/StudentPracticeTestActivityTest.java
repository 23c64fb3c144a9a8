/*
 * Exercises the practice screens against the test server. They are reached by the dashboard's link
 * or built straight from their own intents. One test walks subject, topic, pack and pack group to
 * a challenge and reads the parameters the web page gets through its JavaScript bridge. The others
 * cover the topic search, a locked pack's preview and what the server hands out for it, a topic
 * with no packs, and the pack-group list's close control.
 */
package com.zaltalio.student.view.activity.practice;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.SignedIn.dashboard;
import static com.zaltalio.student.view.activity.DashboardUi.openLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalio.R;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.ScreenFlow;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.models.practice.SubjectData;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.activity.StudentChallengeWebViewActivity;
import com.zaltalio.student.view.activity.StudentQuestionPackGroupListActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** Practice from the dashboard's link: subject, topic, the topic's packs, a pack group, a challenge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentPracticeTestActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void subjectTopicPackGroupAndChallenge() {
        dashboard("9876540201");
        Activity subjects = openLink(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_PRACTICE);
        tap(subjects, "Physics");
        Activity topics = follow();
        tap(topics, "Laws of motion");
        Activity packs = follow();
        tap(packs, "Laws of Motion Drills");
        Activity group = follow();
        tap(group, "Start");
        StudentChallengeWebViewActivity challenge = follow();

        // The challenge loads the local test server's quiz page with no query, so the pack reaches
        // the page only through the bridge.
        assertEquals("http://127.0.0.1:8585/qpack/", shadowOf(challenge.webView).getLastLoadedUrl());
        // The bridge is registered under the name Android, and its params are a JSON string.
        String params = ((StudentChallengeWebViewActivity.WebViewWebInterface) shadowOf(challenge.webView)
                .getJavascriptInterface("Android")).getQpackParams();
        // Passing params as the message shows the whole JSON when the check fails.
        assertTrue(params, params.contains("\"practice\":{\"pack_id\":\"7011\"}"));
    }

    @Test
    public void topicSearchKeepsTheTopicsThatMatch() {
        Activity home = dashboard("9876540203");
        // The topic screen takes the whole subject object as its extra. Only the id is filled in,
        // and the topics still load by it.
        SubjectData physics = new SubjectData();
        physics.setId("201");
        Activity topics = Robolectric.buildActivity(StudentSelectSubjectTopicActivity.class, new Intent(home,
                StudentSelectSubjectTopicActivity.class).putExtra(StudentSelectSubjectTopicActivity.EXTRA_SUBJECT_ID, physics))
                .setup().get();
        waitFor(topics, "Laws of motion");
        MenuItem search = ((Toolbar) topics.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_student_subject_topic_action_search);
        // Expanding first puts the search item in its open state, as a tap on its icon would.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("ENERGY", false);
        waitFor(topics, "Work and energy");
        // Exactly one topic matches, so the list is cut to a single row.
        assertEquals(1, ((RecyclerView) topics.findViewById(R.id.rcvSubjectList)).getAdapter().getItemCount());
    }

    @Test
    public void lockedPackPreviewsItsFirstQuestionAndATopicWithoutPacksSaysSo() throws IOException {
        Activity home = dashboard("9876540202");
        // Built from the screen's intent factory with a topic id and name, skipping the subject
        // and topic screens.
        Activity group = Robolectric.buildActivity(StudentPracticeTestActivity.class,
                StudentPracticeTestActivity.getActivityIntent(home, "2011", "Laws of motion")).setup().get();
        tap(group, "Laws of Motion Drills");
        Activity detail = follow();
        tap(detail, "Friction");
        StudentChallengeWebViewActivity preview = follow();
        assertEquals("preview", preview.contextType);
        // The page asks for what the app hands it: the preview's questions, then the whole pack.
        JsonObject params = ScreenFlow.json(((StudentChallengeWebViewActivity.WebViewWebInterface) shadowOf(preview.webView)
                .getJavascriptInterface("Android")).getQpackParams());
        // The token handed to the page is reused, so the calls below act as the page would.
        String token = params.get("token").getAsString();
        String pack = "/qpack/questions?pack_id=" + params.getAsJsonObject("preview").get("pack_id").getAsString();
        // With purpose preview the server gives exactly one question. Without it, the same locked
        // pack is refused with the locked message.
        assertEquals(1, JsonParser.parseString(ScreenFlow.call("GET", pack + "&purpose=preview", token, null)).getAsJsonArray().size());
        assertTrue(ScreenFlow.call("GET", pack, token, null).contains("This pack is locked."));

        // A topic that has no packs must show the empty message.
        Activity empty = Robolectric.buildActivity(StudentPracticeTestActivity.class,
                StudentPracticeTestActivity.getActivityIntent(home, "1712", "Geometry")).setup().get();
        waitFor(empty, "No question packs for this topic yet.");
    }

    @Test
    public void theViewAllPackGroupsScreenHasOneCloseControlAndItCloses() {
        // No dashboard is started here; the list is built from its view-all intent alone.
        SignedIn.checkedIn("9876540204");
        Activity list = Robolectric.buildActivity(StudentQuestionPackGroupListActivity.class, IntentUtils.getQPGViewAllIntent1(
                RuntimeEnvironment.getApplication(), 3, "Laws of Motion", "")).setup().get();
        // One close control, the one the screen binds: no dead "Close" button beside it.
        assertNull(list.findViewById(R.id.close_button));
        tap(list.findViewById(R.id.closeButton));
        // Tapping the bound control must finish the screen at once.
        assertTrue(list.isFinishing());
    }
}
