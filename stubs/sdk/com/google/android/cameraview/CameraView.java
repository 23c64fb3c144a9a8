// Stand-in for the CameraView camera library (a device, never published to a registry): no real camera.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain camera stand-in. start() and stop() open and close it, and takePicture() hands the
 * callbacks a plain JPEG picture of the view's size.
 */
public class CameraView extends FrameLayout {

    public static final int FLASH_OFF = 0;
    public static final int FLASH_TORCH = 1;

    /**
     * Told when the camera opens, closes, fails to open or has taken a picture.
     */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onCameraOpenError() {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private int flash = FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setText("Camera");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void start() {
        if (!opened) {
            opened = true;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onCameraOpened(this);
            }
        }
    }

    public void stop() {
        if (opened) {
            opened = false;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onCameraClosed(this);
            }
        }
    }

    /**
     * @throws IllegalStateException when the camera has not been started
     */
    public void takePicture() {
        if (!opened) {
            throw new IllegalStateException("Camera is not started");
        }
        mainHandler.post(() -> {
            byte[] picture = makePicture();
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(this, picture);
            }
        });
    }

    /** A light grey JPEG with a caption, brighter while the torch is on. */
    private byte[] makePicture() {
        int width = getWidth() > 0 ? getWidth() : 1280;
        int height = getHeight() > 0 ? getHeight() : 960;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(flash == FLASH_TORCH ? Color.rgb(0xF5, 0xF5, 0xF5) : Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(Math.min(width, height) / 12f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Camera picture", width / 2f, height / 2f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
