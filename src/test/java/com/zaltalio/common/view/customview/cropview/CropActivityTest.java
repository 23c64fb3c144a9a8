/*
 * Writes a 60 by 40 landscape JPEG into the cache and starts CropActivity on its file URI with a
 * question text. The test rotates once, crops, and reads the intent for the lesson request screen.
 * The cropped file named in that intent is decoded again and must be taller than it is wide.
 * Native graphics mode is what lets real bitmaps be encoded, decoded and drawn here.
 */
package com.zaltalio.common.view.customview.cropview;

import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.doubt.StudentLessonRequestDetailsActivityV2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** The doubt photo, turned a quarter, is cropped and handed to the lesson request with the typed question. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void croppedPhotoGoesToLessonRequest() throws Exception {
        // Width 60 is greater than height 40, so after a quarter turn the image should be
        // portrait.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // A single fill colour is enough, because the check at the end looks only at the image's
        // shape.
        photo.eraseColor(0xff2e7d32);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "doubt.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Both extras are strings: the file URI as text and the question that must come through
        // unchanged.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                        .putExtra("selected_image_uri", Uri.fromFile(file).toString())
                        .putExtra("question_text", "Find x")).setup().get();
        // The shown photo is taken as the first child of the container.
        ImageView photoShown = (ImageView) ((ViewGroup) crop.findViewById(R.id.container)).getChildAt(0);
        // The photo may not be set right after setup, so this polls until the ImageView has a
        // drawable.
        waitUntil(() -> photoShown.getDrawable() != null);
        crop.findViewById(R.id.ivBtnRotate).performClick();
        crop.findViewById(R.id.btnCropImage).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        waitUntil(() -> shadowOf(crop).peekNextStartedActivity() != null);
        Intent next = shadowOf(crop).getNextStartedActivity();

        assertEquals(StudentLessonRequestDetailsActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("Find x", next.getStringExtra("question_text"));
        // The extra is a URI string; its path gives the cropped file on disk.
        File cropped = new File(Uri.parse(next.getStringExtra("selected_image_uri")).getPath());
        Bitmap result;
        try (FileInputStream in = new FileInputStream(cropped)) {
            result = BitmapFactory.decodeStream(in);
        }
        // Rotating 60 by 40 gives 40 wide by 60 tall. Only the orientation is checked, not exact
        // sizes, since cropping may trim the edges.
        assertTrue(result.getHeight() > result.getWidth());
    }
}
