package com.zaltalio.student.ui.doubt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.utils.IntentUtils;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J28: a signed-in student asks a typed doubt: subject, topic, question, lesson request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class HlDoubtQueActivityTest {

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

    private static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void clickFirst(Activity activity, int listId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        runUntil(() -> list.getAdapter().getItemCount() > 0);
        View decor = activity.getWindow().getDecorView();
        runUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 1600);
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
    }

    @Test
    public void typedDoubtBecomesALessonRequest() throws Exception {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876510001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity dashboard = follow();
        dashboard.startActivity(IntentUtils.getDoubtIntentFromStart(dashboard));
        Activity checkIn = follow();
        clickFirst(checkIn, R.id.rcvSubjectList);
        clickFirst(checkIn, R.id.rcvTopicList);
        checkIn.findViewById(R.id.btnContinue).performClick();
        runUntil(() -> shadowOf(checkIn).peekNextStartedActivity() != null);
        Activity camera = follow();
        camera.findViewById(R.id.tvTypeYourDoubt).performClick();
        Activity ask = follow();
        EditText question = ask.findViewById(R.id.etvQuestion);

        ask.findViewById(R.id.mbtnConnectToTutor).performClick();
        assertEquals("Doubt can't be empty", question.getError().toString());

        question.setText("Solve x^2 - 5x + 6 = 0");
        ask.findViewById(R.id.mbtnConnectToTutor).performClick();
        runUntil(() -> shadowOf(ask).peekNextStartedActivity() != null);
        Intent searching = shadowOf(ask).getNextStartedActivity();
        assertEquals(StudentSearchingTutorActivity.class.getName(), searching.getComponent().getClassName());
        assertEquals("Solve x^2 - 5x + 6 = 0", searching.getStringExtra("question_text"));
        assertTrue(searching.getStringExtra("lessonid").length() > 0);
    }
}
