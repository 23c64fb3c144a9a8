/*
 * Draws a circular progress pie: a stroked circle outline, a filled wedge for the done part and,
 * optionally, a wedge of another colour for the remainder. The drawable level sets the wedge size,
 * and bounds changes set the shared drawing rect from the current stroke width. The colour setters
 * only store values read on the next draw. One Paint serves every step, with its style and colour
 * switched between them.
 */
package com.zaltalio.common.view.customview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * A custom drawable to provide pie shaped progress on certain item
 */
public class PieProgressDrawable extends Drawable {
    public RectF arcRect;
    public RectF ovalRect;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int fillColor = 0;
    public int borderColor = 0;
    public int pieEmptyColor = 0;
    public float sweepAngle;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Rotating by -90 degrees about the centre moves angle 0 from three o'clock to twelve, so
        // the wedge grows clockwise from the top.
        canvas.rotate(-90, getBounds().centerX(), getBounds().centerY());

        // draw the circle
        paint.setStyle(Paint.Style.STROKE);
        // A zero colour leaves the paint's current colour unchanged, so an unset border reuses
        // whatever colour the paint last held.
        if (borderColor != 0) paint.setColor(borderColor);
        canvas.drawOval(ovalRect, paint);

        // draw the progress arc
        paint.setStyle(Paint.Style.FILL);
        if (fillColor != 0) paint.setColor(fillColor);
        canvas.drawArc(arcRect, 0, sweepAngle, true, paint);

        // draw the pie empty part
        if (pieEmptyColor != 0) {
            paint.setColor(pieEmptyColor);
            // The remainder starts where progress ends. For example, sweepAngle 90 draws a wedge
            // covering the 270 degrees from 90 to 360.
            canvas.drawArc(arcRect, sweepAngle, 360 - sweepAngle, true, paint);
        }
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // draw depends on this having run, since ovalRect and arcRect start null.
        super.onBoundsChange(bounds);
        // the oval and the arc share one rect, inset by half the stroke width
        ovalRect = arcRect = new RectF(bounds);
        int strokeWidthInPx = (int) (paint.getStrokeWidth() / 2.0f + 0.5f);
        arcRect.inset(strokeWidthInPx, strokeWidthInPx);
    }

    @Override
    public boolean onLevelChange(int level) {
        // The level is read as a percentage: level 25 gives 25 * 360 / 100 = 90 degrees, and level
        // 100 gives a full circle. Returning whether the angle changed tells the framework whether
        // a redraw is needed.
        float newAngle = 0f + level * 360.0f / 100.0f;
        boolean changed = newAngle != sweepAngle;
        sweepAngle = newAngle;
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);

    }

    public void setBorderWidth(float width, DisplayMetrics displayMetrics) {
        // width is in dp; density 2.0 turns 4 into 8 px. The drawing rect picks up the new width
        // only at the next bounds change, because onBoundsChange reads the stroke width.
        float widthInPx = width * displayMetrics.density;
        paint.setStrokeWidth(widthInPx);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setPieEmptyColor(int color) {
        this.pieEmptyColor = color;
    }
}
