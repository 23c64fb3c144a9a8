/*
 * Drawing screen where button taps toggle an eraser, clear the canvas, pick a pen colour or
 * finish. The eraserMode flag, the eraser button icon and the DoodleView's eraser state are
 * changed together by chooseEraser and resetEraserIcon. Clearing or opening the colour picker
 * returns the screen to drawing mode. On done, the drawing is rendered into a bitmap, written as a
 * JPEG to external storage and returned to the caller with RESULT_OK. If the write fails, the
 * screen closes without setting a result here.
 */
package com.zaltalio.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.DoodleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import petrov.kristiyan.colorpicker.ColorPicker;

public class DoodleActivity extends BaseActivity {

    @BindView(R.id.doodle_view_draw)
    public DoodleView mDoodleView;

    @BindView(R.id.action_erase)
    public AppImageButton eraserButton;

    @BindView(R.id.title)
    public AppTextView mTitle;


    /**
     * True while the DoodleView erases. Only chooseEraser and resetEraserIcon change it, and they
     * keep it in step with the button icon.
     */
    public boolean eraserMode = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_doodle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText(R.string.title_activity_doodle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.action_done)
    public void submitDoodle() {
        saveDoodle();
    }

    @OnClick(R.id.action_clear)
    public void clearDoodle() {
        mDoodleView.clear();
        // Clearing also leaves eraser mode, so the next stroke draws rather than erases.
        if(eraserMode) {
            resetEraserIcon();
        }
    }

    /**
     * Renders the DoodleView into a bitmap, compresses it as a JPEG at quality 100 into a new
     * file, and builds the result Intent only after a successful flush. If any step fails, the
     * activity finishes without a result.
     */
    public final void saveDoodle() {
        String savedImagePath = null;
        boolean saved = false;

        // Each save writes a new randomly named file under the ZaltaLioNow folder at the root of
        // external storage. Nothing is overwritten.
        String imageFileName = AppUtils.getRandomFileName() + ".jpg";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(extStorageDirectory, "/ZaltaLioNow/");
        // mkdirs also creates any missing parent folders. If the folder still cannot be made,
        // opening the stream below throws FileNotFoundException and the save counts as failed.
        if (!file.exists()) {
            file.mkdirs();
        }
        File newFile = new File(file, imageFileName);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(newFile);

            // The bitmap matches the view's current size; for example, a 1080 by 1500 view gives a
            // 1080x1500 image at 4 bytes per pixel, or 6,480,000 bytes before compression.
            Bitmap pictureBitmap = Bitmap.createBitmap(mDoodleView.getWidth(), mDoodleView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pictureBitmap);
            mDoodleView.draw(canvas);
            pictureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            // Set only after both compress and flush have returned; any caught exception leaves it
            // false.
            saved = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } finally {

            // The stream is closed on every path that opened it. A failure while closing is only
            // logged and does not change saved.
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        if (!saved) {
            finish();
            return;
        }
        savedImagePath =  newFile.getAbsolutePath();

        Intent result = new Intent();
        result.putExtra("filePath", savedImagePath);
        // The caller receives the same file twice: as an absolute path under filePath and as a
        // file scheme Uri under uriPath.
        result.putExtra("uriPath", Uri.fromFile(newFile));
        setResult(Activity.RESULT_OK, result);
        finish();
    }


    @OnClick(R.id.action_erase)
    public void chooseEraser() {
        // Each tap flips the mode, and turning it off goes through resetEraserIcon so the icon and
        // the view are restored together. The analytics event fires on every tap, whether the
        // eraser turns on or off.
        eraserMode = !eraserMode;
        AnalyticsUtils.trackEraserUsedInDoodle();
        if(eraserMode) {
            mDoodleView.turnOnEraserMode(true);
            eraserButton.setImageResource(R.drawable.ic_double_sided_eraser_accent);
        } else {
            resetEraserIcon();
        }
    }
    /**
     * Forces drawing mode whatever the current state, so callers don't need to check eraserMode
     * first.
     */
    public void resetEraserIcon(){
        eraserMode = false;
        eraserButton.setImageResource(R.drawable.ic_double_sided_eraser);
        mDoodleView.turnOnEraserMode(false);
    }

    @OnClick(R.id.action_open_color_picker)
    public void openColorPicker() {
        // Eraser mode is turned off before the picker opens, so the user is back in drawing mode
        // after choosing.
        resetEraserIcon();
        showColorPicker();
    }

    public final void showColorPicker(){

        final ColorPicker colorPickerInstance = new ColorPicker(this);
        colorPickerInstance.setTitle(getString(R.string.color_picker_header));
        // The palette comes from a colour array resource. A fast choose passes the tapped colour
        // straight to the DoodleView and logs an analytics event, while cancelling leaves the
        // current colour unchanged.
        colorPickerInstance.setColors(R.array.color_picker_colors);
        colorPickerInstance.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
            @Override
            public void setOnFastChooseColorListener(int position, int color) {
                mDoodleView.changeColor(color);
                AnalyticsUtils.trackColorChangedInDoodle();
            }

            @Override
            public void onCancel() {
                // Do nothing
            }
        }).setRoundColorButton(true).show();

    }

    /**
     * This id comes from com.zaltalio.now.R, not this module's R.
     */
    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void closeDoodle() {
        // Closes without setting a result and without saving the drawing.
        finish();
    }
}
