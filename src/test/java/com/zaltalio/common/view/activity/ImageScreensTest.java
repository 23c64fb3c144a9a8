/*
 * Runs with Robolectric's native graphics so bitmaps really encode, decode and draw. The first
 * test writes a solid 40x30 PNG to the cache, opens the question detail with text and path extras,
 * and follows the image tap to the full image. It then reopens the full image with an empty path
 * and expects it to finish itself. The second test draws on the doodle screen with synthetic
 * touches, toggles the eraser, picks a colour from the picker dialog and clears. It then draws
 * again and taps done, and passes the result to ImageHandler, which must hand back a non-empty
 * .jpg file.
 */
package com.zaltalio.common.view.activity;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.ImageHandler;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Question detail, full image and doodle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScreensTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The question's image opens full size; an empty image path closes the full image at once. */
    @Test
    public void questionImageOpensFullSize() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // An opaque fill gives the PNG real pixel data to decode.
        photo.eraseColor(0xff3366cc);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "question.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                        .putExtra("question_text", "What is 2+2?").putExtra("image_path", file.getPath()))
                .setup().get();
        assertEquals("What is 2+2?", ((TextView) detail.findViewById(R.id.question_text)).getText().toString());

        detail.findViewById(R.id.question_image).performClick();
        FullImageActivity image = follow();
        Intent full = image.getIntent();
        assertEquals(file.getPath(), image.imageSource);
        // A drawable on the view shows the file was actually decoded and shown.
        assertNotNull(image.fullImageView.getDrawable());

        // A copy of the full-image intent, so image_path is the only extra that differs.
        Intent empty = new Intent(full).putExtra("image_path", "");
        // isFinishing is already true after setup, so the activity closes itself during start-up
        // when the path is empty.
        assertTrue(Robolectric.buildActivity(FullImageActivity.class, empty).setup().get().isFinishing());
    }

    /** Draw, erase, pick a colour, clear, draw again and finish: the caller gets the saved drawing. */
    @Test
    public void doodleIsSavedAndHandedBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class,
                new Intent(caller, DoodleActivity.class)).setup().get();
        stroke(doodle);
        tap(doodle.findViewById(R.id.action_erase));
        assertTrue(doodle.mDoodleView.eraserMode);
        tap(doodle.findViewById(R.id.action_open_color_picker));
        // Opening the colour picker turns eraser mode back off.
        assertFalse(doodle.mDoodleView.eraserMode);
        ArrayList<View> red = new ArrayList<>();
        // The swatch is found by its content description, which the
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION flag matches instead of visible text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(red, "#D32F2F", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        red.get(0).performClick();
        // The chosen swatch becomes the drawing colour with full alpha: #D32F2F becomes
        // 0xFFD32F2F.
        assertEquals(0xFFD32F2F, doodle.mDoodleView.currentColor);
        stroke(doodle);
        tap(doodle.findViewById(R.id.action_clear));
        // Clear empties the stored paths left by the two strokes drawn so far.
        assertEquals(0, doodle.mDoodleView.paths.size());
        // One more stroke so that done has something to save.
        stroke(doodle);
        tap(doodle.findViewById(R.id.action_done));

        assertEquals(Activity.RESULT_OK, shadowOf(doodle).getResultCode());
        // A one-element array so the lambda can store the path it receives.
        String[] picked = new String[1];
        // The doodle's result intent goes through the caller's ImageHandler under the doodle
        // request code, and ImageHandler reports a saved file path to the callback.
        new ImageHandler(caller, (String path) -> picked[0] = path)
                .onActivityResult(ImageHandler.DOODLE_PICTURE_REQ_CODE, Activity.RESULT_OK, shadowOf(doodle).getResultIntent());
        assertTrue(picked[0].endsWith(".jpg"));
        assertTrue(new File(picked[0]).length() > 0);
    }

    private static void stroke(DoodleActivity doodle) {
        // One down-move-up gesture from (10,10) to (120,90), with event times 0, 10 and 20 ms
        // after t and no meta keys.
        long t = SystemClock.uptimeMillis();
        doodle.mDoodleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.mDoodleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
        doodle.mDoodleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
    }
}
