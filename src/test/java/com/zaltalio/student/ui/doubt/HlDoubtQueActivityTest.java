/*
 * Robolectric tests take a signed-in student from the dashboard's doubt intent through check-in to
 * the camera screen. Then one test types the doubt and another takes a photo, crops it and sends
 * it as a request. The camera helper picks the first subject and the first topic, waiting each
 * time for the list to fill. Each request must start the tutor-search screen with a question or an
 * image URL and, when typed, a lesson id. The server is an instance @Rule, so each test gets a new
 * one.
 */
package com.zaltalio.student.ui.doubt;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.activity.StudentSearchingTutorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** A signed-in student asks a doubt, typed or as a photo: subject, topic, question, lesson request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class HlDoubtQueActivityTest {

    /**
     * A per-test rule, not a class rule, so each test starts against a new server.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The list fills asynchronously, so the helper waits for a first row to be laid out before
     * clicking it.
     */
    private static void clickFirst(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
    }

    /** A signed-in student starts the app and, on the dashboard, asks: subject, topic, then the camera screen. */
    private static Activity camera(String phone) {
        // After sign-in, the dashboard starts the doubt intent and follow takes the check-in
        // screen it opens.
        Activity dashboard = SignedIn.dashboard(phone);
        dashboard.startActivity(IntentUtils.getDoubtIntentFromStart(dashboard));
        Activity checkIn = follow();
        clickFirst(checkIn, R.id.rcvSubjectList);
        clickFirst(checkIn, R.id.rcvTopicList);
        // Continue after the first subject and the first topic opens the camera screen, which the
        // helper returns; in the photo test these are Mathematics and Quadratic Equations.
        checkIn.findViewById(R.id.btnContinue).performClick();
        return follow();
    }

    @Test
    public void typedDoubtBecomesALessonRequest() throws Exception {
        // The camera permission is granted before the screen opens, so it is not asked for during
        // typing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = camera("9876510001");
        camera.findViewById(R.id.tvTypeYourDoubt).performClick();
        Activity ask = follow();
        EditText question = ask.findViewById(R.id.etvQuestion);

        // With nothing typed, Connect sets the field's error and starts nothing.
        ask.findViewById(R.id.mbtnConnectToTutor).performClick();
        assertEquals("Doubt can't be empty", question.getError().toString());

        question.setText("Solve x^2 - 5x + 6 = 0");
        ask.findViewById(R.id.mbtnConnectToTutor).performClick();
        // Polled with peek so the intent stays queued for the get on the next line.
        waitUntil(() -> shadowOf(ask).peekNextStartedActivity() != null);
        Intent searching = shadowOf(ask).getNextStartedActivity();
        assertEquals(StudentSearchingTutorActivity.class.getName(), searching.getComponent().getClassName());
        assertEquals("Solve x^2 - 5x + 6 = 0", searching.getStringExtra("question_text"));
        // A non-empty lessonid shows the lesson request was created before the search screen
        // started.
        assertTrue(searching.getStringExtra("lessonid").length() > 0);
    }

    @Test
    public void flashCanBeToggledBeforeTheCameraIsAllowed() {
        // No permission is granted in this test, and the flash box still toggles.
        Activity camera = camera("9876510003");
        CheckBox flash = camera.findViewById(R.id.chkBtnFlash);
        flash.performClick();
        assertTrue(flash.isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoDoubtIsCroppedIntoALessonRequest() throws Exception {
        Activity camera = camera("9876510002");
        assertEquals("Mathematics", ((TextView) camera.findViewById(R.id.tvSubjectName)).getText().toString());
        assertEquals("Quadratic Equations", ((TextView) camera.findViewById(R.id.tvTopicName)).getText().toString());
        // Allow on the camera permission dialog, which pauses the screen while it is shown.
        PermissionsRequest ask = shadowOf(camera).getLastRequestedPermission();
        // The request shows up as a started activity with the system permission action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(camera).getNextStartedActivity().getAction());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The grant happens between pause and resume, with the granted result passed to
        // onRequestPermissionsResult.
        instrumentation.callActivityOnPause(camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        camera.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        instrumentation.callActivityOnResume(camera);

        // Taking the picture opens the crop screen, and cropping opens the request screen with the
        // photo.
        camera.findViewById(R.id.tvTakePicture).performClick();
        Activity crop = follow();
        crop.findViewById(R.id.btnCropImage).performClick();
        Activity request = follow();
        ImageView photo = request.findViewById(R.id.ivQueImage);
        assertTrue(photo.isShown() && photo.getDrawable() != null);

        request.findViewById(R.id.btnConnectToTutor).performClick();
        // Waits for the search screen's intent, as the upload and request run asynchronously.
        waitUntil(() -> shadowOf(request).peekNextStartedActivity() != null);
        Intent searching = shadowOf(request).getNextStartedActivity();
        assertEquals(StudentSearchingTutorActivity.class.getName(), searching.getComponent().getClassName());
        // A photo request carries a non-empty imageurl.
        assertTrue(searching.getStringExtra("imageurl").length() > 0);
    }
}
