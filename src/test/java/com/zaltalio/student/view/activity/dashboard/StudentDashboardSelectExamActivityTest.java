/*
 * Drives the dashboard's exam switcher against the test server. The student starts with one saved
 * exam, adds a second from the full exam list, then picks it as the current one. Each step waits
 * on a list's item count before it taps, because the lists fill from server answers after the
 * screen opens. The last check reads the stored session, so it proves the pick was saved and not
 * just shown.
 */
package com.zaltalio.student.view.activity.dashboard;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the toolbar's exam changer the student adds an exam and makes it the current one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentDashboardSelectExamActivityTest {

    /**
     * As a JUnit class rule it wraps the whole class, so one server serves every test here.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anAddedExamBecomesTheCurrentExam() {
        StudentDashboardActivity dashboard = start("9876500701");
        // The switcher is tapped only after the toolbar shows the current exam's name.
        waitUntil(() -> "Engineering Entrance".contentEquals(dashboard.toolbarSelectExam.getText()));
        tap(dashboard.toolbarSelectExam);
        StudentDashboardSelectExamActivity exams = follow();
        RecyclerView myExams = exams.findViewById(R.id.rcvExamList);
        waitUntil(() -> myExams.getAdapter().getItemCount() == 1);

        tap(exams.findViewById(R.id.btnAddMoreExam));
        StudentSelectStudyLevelActivity levels = follow();
        RecyclerView allExams = levels.findViewById(R.id.rcvExamList);
        // The count check stops the tap from searching a list that has not filled yet: three exams
        // are on offer.
        waitUntil(() -> allExams.getAdapter().getItemCount() == 3);
        tap(allExams, "Medical Entrance");
        tap(levels.findViewById(R.id.tvBtnContinue));

        StudentDashboardSelectExamActivity saved = follow();
        RecyclerView savedExams = saved.findViewById(R.id.rcvExamList);
        // The earlier exam plus the one just added.
        waitUntil(() -> savedExams.getAdapter().getItemCount() == 2);
        tap(savedExams, "Medical Entrance");
        // Picking a row closes the screen, and the session is read only after that, so the check
        // sees the saved choice.
        waitUntil(saved::isFinishing);
        assertEquals("12", UserSessionUtil.getCurrentExamId(saved));
    }
}
