/*
 * Dims the whole view with a translucent black layer except for a rounded square window, and
 * reports that window's bounds through CameraClipInterface. onLayout recomputes the square from
 * the current size and rebuilds the rounded path and the full-view rectangle; onDraw then clips
 * the path out and fills the rest. Drawing relies on onLayout having run first, since the path and
 * rectangles start empty.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class CameraOverlayView extends View implements CameraClipInterface {
    public Path clipPath = new Path();
    public RectF fullRect = new RectF();
    public Paint paint;
    public RectF clipRect = new RectF();

    public CameraOverlayView(Context context) {
        super(context);
        init(context);
    }

    public CameraOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CameraOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The getters truncate the float bounds toward zero when casting to int.
     */
    @Override
    public int getRectHeight() {
        return (int) clipRect.height();
    }

    @Override
    public int getRectLeft() {
        return (int) clipRect.left;
    }

    @Override
    public int getRectTop() {
        return (int) clipRect.top;
    }

    @Override
    public int getRectWidth() {
        return (int) clipRect.width();
    }

    @Override
    public int getViewHeight() {
        return getHeight();
    }

    @Override
    public int getViewWidth() {
        return getWidth();
    }

    public void init(Context context) {
        paint = new Paint();
        // Alpha 190 of 255 gives black at roughly three-quarters opacity.
        paint.setColor(Color.argb(190, 0, 0, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Region ops other than intersect and difference are rejected on recent platform
            // levels, so the catch falls back to clipOutPath from API 26; below that the rectangle
            // is filled without a cutout.
            canvas.clipPath(clipPath, Region.Op.XOR);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(clipPath);
            }
        }
        canvas.drawRect(fullRect, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example: width 1000, height 1600 gives margin 50, side 900, top 800 - 450 = 350, so the
        // square spans 50 to 950 across and 350 to 1250 down.
        int marginLeft = (int) ((float) getWidth() * 0.05f);
        int rectSize = getWidth() - 2 * marginLeft;
        int marginTop = getHeight() / 2 - rectSize / 2;
        clipRect.set(marginLeft, marginTop, marginLeft + rectSize, marginTop + rectSize);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, 30, 30, Path.Direction.CW);
        fullRect.set(0, 0, getWidth(), getHeight());
    }
}
