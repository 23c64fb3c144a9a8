package com.zaltalio.student;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zaltalio.R;
import com.zaltalio.start.SignedIn;

import java.util.ArrayList;
import java.util.List;

/** A student's taps on the way to the courses tab, the lecture timeline and a lecture (or a video), for the tests. */
public final class CourseSteps {

    private CourseSteps() {
    }

    /** The documents of a collection whose field is above the value, read as the app reads them. */
    public static List<DocumentSnapshot> documents(String collection, String field, Object above) {
        List<DocumentSnapshot> out = new ArrayList<>();
        boolean[] done = new boolean[1];
        FirebaseFirestore.getInstance().collection(collection).whereGreaterThan(field, above).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        out.addAll(task.getResult().getDocuments());
                    }
                    done[0] = true;
                });
        waitUntil(() -> done[0]);
        return out;
    }

    /** From the start: a signed-in student opens the courses tab on the dashboard. */
    public static FragmentActivity coursesTab(String phone) {
        FragmentActivity dashboard = SignedIn.dashboard(phone);
        dashboard.findViewById(R.id.action_live).performClick();
        waitFor(dashboard, "Enrol");
        return dashboard;
    }

    /** Enrols in the first course of the landing list and closes the welcome, which opens its lectures. */
    public static FragmentActivity lectureTimeline(String phone) {
        FragmentActivity dashboard = coursesTab(phone);
        tap(dashboard.findViewById(R.id.list), "Enrol");
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("CourseEnrollmentSuccessFragment") != null);
        idle(500);
        ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("CourseEnrollmentSuccessFragment"))
                .getDialog().findViewById(R.id.root).performClick();
        waitFor(dashboard, "Circular motion");
        return dashboard;
    }

    /** Taps the label (a lecture, a topic) and opens the screen it starts, once that shows waitFor. */
    public static <T extends Activity> T open(Activity from, String label, String waitFor) {
        tap(from, label);
        T to = follow();
        waitFor(to, waitFor);
        return to;
    }
}
