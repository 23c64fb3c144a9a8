// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo), which no registry serves.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image with a crop window over it. Dragging moves the window edge nearest to the
 * finger. The window starts as the whole image, and a new or rotated image resets it.
 */
public class CropImageView extends ImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * The outcome of a crop: the written picture's uri, or the error that stopped it.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private static final int MAX_SIDE = 2048;
    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop window in view coordinates; empty until the image is laid out. */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private OnCropImageCompleteListener cropImageCompleteListener;
    private int dragEdge = -1;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropRect.setEmpty();
        super.setImageBitmap(bm);
    }

    /**
     * Decodes the picture off the main thread, scaled down so that no side exceeds 2048 pixels.
     */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext();
        new Thread(() -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = open(context, uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                // No EXIF orientation is read, so a photo stored turned on its side stays that
                // way, unlike the library, which turns the loaded image upright.
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                final Bitmap decoded;
                try (InputStream in = open(context, uri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                if (decoded != null) {
                    mainHandler.post(() -> setImageBitmap(decoded));
                }
            } catch (Exception e) {
                // A failed load is only logged, whereas the library reports the outcome of an
                // async load to a listener set for it.
                Log.e("CropImageView", "Could not load " + uri, e);
            }
        }).start();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Setting the rotated bitmap empties the crop window, so it starts over as the whole
        // image, while the library turns the existing window along with the image.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    /**
     * The shape only changes the frame drawn; the saved picture is the window's rectangle.
     */
    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    /**
     * The part of the image inside the crop window, at the image's own resolution, or null when
     * no image is set.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF window = new RectF(cropRect.isEmpty() ? imageBounds() : cropRect);
        window.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(window);
        int left = clamp(Math.round(window.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(window.top), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round(window.right), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round(window.bottom), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * Writes the cropped picture as a JPEG to the given uri off the main thread, then tells the
     * listener on the main thread.
     */
    public void saveCroppedImageAsync(final Uri saveUri) {
        final Bitmap cropped = getCroppedImage();
        final Context context = getContext();
        new Thread(() -> {
            Exception error = null;
            if (cropped == null) {
                error = new IllegalStateException("No image to crop");
            } else {
                try (OutputStream out = "file".equals(saveUri.getScheme())
                        ? new FileOutputStream(saveUri.getPath())
                        : context.getContentResolver().openOutputStream(saveUri)) {
                    if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        error = new IOException("Could not write " + saveUri);
                    }
                } catch (Exception e) {
                    error = e;
                }
            }
            final CropResult result = new CropResult(error == null ? saveUri : null, error);
            mainHandler.post(() -> {
                if (cropImageCompleteListener != null) {
                    cropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                }
            });
        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropRect.setEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (cropRect.isEmpty()) {
            // The window fills the whole image here, whereas the library's default window starts
            // inset from the image's edges.
            cropRect.set(imageBounds());
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageBounds(), Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(cropRect, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawOval(cropRect, framePaint);
        } else {
            outside.addRect(cropRect, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawRect(cropRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the single nearest edge is chosen for the drag, while the library also lets
                // a corner or the whole window be dragged.
                float[] distances = {Math.abs(x - cropRect.left), Math.abs(y - cropRect.top),
                        Math.abs(x - cropRect.right), Math.abs(y - cropRect.bottom)};
                dragEdge = LEFT;
                for (int edge = TOP; edge <= BOTTOM; edge++) {
                    if (distances[edge] < distances[dragEdge]) {
                        dragEdge = edge;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                RectF bounds = imageBounds();
                float min = 32 * getResources().getDisplayMetrics().density;
                if (dragEdge == LEFT) {
                    cropRect.left = Math.max(bounds.left, Math.min(x, cropRect.right - min));
                } else if (dragEdge == TOP) {
                    cropRect.top = Math.max(bounds.top, Math.min(y, cropRect.bottom - min));
                } else if (dragEdge == RIGHT) {
                    cropRect.right = Math.min(bounds.right, Math.max(x, cropRect.left + min));
                } else if (dragEdge == BOTTOM) {
                    cropRect.bottom = Math.min(bounds.bottom, Math.max(y, cropRect.top + min));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragEdge = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Where the image is drawn, in view coordinates. */
    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
