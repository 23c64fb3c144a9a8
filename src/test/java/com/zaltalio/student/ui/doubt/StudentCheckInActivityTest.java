package com.zaltalio.student.ui.doubt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.models.CheckInResponseModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.StudentLessonRequestDetailsActivity;
import com.zaltalio.student.view.activity.StudentSearchingTutorActivity;
import com.zaltalio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J28, legacy: check in again from the recent check-ins, see the sample question, onboarding, lesson request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentCheckInActivityTest {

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

    private static Activity follow(Activity from) throws Exception {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void recentCheckInLeadsToTheSampleQuestionAndALessonRequest() throws Exception {
        Student student = SignedIn.student(RuntimeEnvironment.getApplication(), "9876560001");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8585/v1/check_in").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + student.getJwtToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"exam_id\":\"11\",\"subject_id\":\"302\",\"topic_id\":\"3021\"}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            UserSessionUtil.saveCheckedInData(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8), CheckInResponseModel.class));
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity dashboard = follow(splash);
        // As the dashboard's goToCheckInScreen does once Play services answer (they do not here).
        dashboard.startActivity(new Intent(dashboard, StudentCheckInActivity.class));
        Activity checkIn = follow(dashboard);
        View decor = checkIn.getWindow().getDecorView();
        runUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            return ((RecyclerView) checkIn.findViewById(R.id.checkin_history)).getChildCount() > 0;
        });
        View recent = ((RecyclerView) checkIn.findViewById(R.id.checkin_history)).getChildAt(0);
        assertTrue(recent.isShown());
        recent.performClick();

        Activity sample = follow(checkIn);
        assertEquals("Try this one while you wait", ((TextView) sample.findViewById(R.id.pq_header)).getText().toString());
        sample.findViewById(R.id.get_doubt_solved_button).performClick();
        Activity onboarding = follow(sample);
        onboarding.findViewById(R.id.gotIt).performClick();
        runUntil(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(StudentSearchingTutorActivity.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLegacyDoubtLinkOpensTheLegacyLessonRequest() throws Exception {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876560002");
        Activity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("hlnow://student/dashboard/doubts_legacy"))).setup().get();

        assertTrue(follow(dashboard) instanceof StudentLessonRequestDetailsActivity);
    }
}
