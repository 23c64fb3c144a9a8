package com.zaltalio.student.ui.doubt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J28: a signed-in student asks a doubt, typed or as a photo: subject, topic, question, lesson request. */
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoDoubtIsCroppedIntoALessonRequest() throws Exception {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876510002");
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
        assertEquals("Mathematics", ((TextView) camera.findViewById(R.id.tvSubjectName)).getText().toString());
        assertEquals("Quadratic Equations", ((TextView) camera.findViewById(R.id.tvTopicName)).getText().toString());
        // Allow on the camera permission dialog, which pauses the screen while it is shown.
        PermissionsRequest ask = shadowOf(camera).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(camera).getNextStartedActivity().getAction());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        camera.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        instrumentation.callActivityOnResume(camera);

        camera.findViewById(R.id.tvTakePicture).performClick();
        runUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Activity crop = follow();
        crop.findViewById(R.id.btnCropImage).performClick();
        runUntil(() -> shadowOf(crop).peekNextStartedActivity() != null);
        Activity request = follow();
        ImageView photo = request.findViewById(R.id.ivQueImage);
        assertTrue(photo.isShown() && photo.getDrawable() != null);

        request.findViewById(R.id.btnConnectToTutor).performClick();
        runUntil(() -> shadowOf(request).peekNextStartedActivity() != null);
        Intent searching = shadowOf(request).getNextStartedActivity();
        assertEquals(StudentSearchingTutorActivity.class.getName(), searching.getComponent().getClassName());
        assertTrue(searching.getStringExtra("imageurl").length() > 0);
    }
}
