package com.zaltalio.student.view.activity.dashboard;

import static com.zaltalio.student.view.activity.DashboardUi.next;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tap;
import static com.zaltalio.student.view.activity.DashboardUi.tapText;
import static com.zaltalio.student.view.activity.DashboardUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** J16: from the toolbar's exam changer the student adds an exam and makes it the current one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentDashboardSelectExamActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void anAddedExamBecomesTheCurrentExam() {
        StudentDashboardActivity dashboard = start("9876500701");
        waitUntil(() -> "Engineering Entrance".contentEquals(dashboard.toolbarSelectExam.getText()));
        tap(dashboard.toolbarSelectExam);
        StudentDashboardSelectExamActivity exams = next(dashboard, StudentDashboardSelectExamActivity.class);
        RecyclerView myExams = exams.findViewById(R.id.rcvExamList);
        waitUntil(() -> myExams.getAdapter().getItemCount() == 1);

        tap(exams.findViewById(R.id.btnAddMoreExam));
        StudentSelectStudyLevelActivity levels = next(exams, StudentSelectStudyLevelActivity.class);
        RecyclerView allExams = levels.findViewById(R.id.rcvExamList);
        waitUntil(() -> allExams.getAdapter().getItemCount() == 3);
        tapText(allExams, "Medical Entrance");
        tap(levels.findViewById(R.id.tvBtnContinue));
        waitUntil(() -> shadowOf(levels).peekNextStartedActivity() != null);

        StudentDashboardSelectExamActivity saved = next(levels, StudentDashboardSelectExamActivity.class);
        RecyclerView savedExams = saved.findViewById(R.id.rcvExamList);
        waitUntil(() -> savedExams.getAdapter().getItemCount() == 2);
        tapText(savedExams, "Medical Entrance");
        waitUntil(saved::isFinishing);
        assertEquals("12", UserSessionUtil.getCurrentExamId(saved));
    }
}
