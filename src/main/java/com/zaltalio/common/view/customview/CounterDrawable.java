package com.zaltalio.common.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;

/**
 * Layer drawable for displaying counter over menu item icons.
 */
public class CounterDrawable extends Drawable {
    public Paint backgroundPaint;
    public Paint borderPaint;
    public Paint textPaint;
    public Rect textBounds = new Rect();

    public String counterText = "";
    /**
     * Only counts above zero make the badge drawn.
     */
    public boolean visible = false;

    public CounterDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.counter_text_size);
        int backgroundColor = ContextCompat.getColor(context, R.color.colorYellow);
        int foregroundColor = Color.BLACK;

        backgroundPaint = new Paint();
        // The circle fill is drawn with this paint.
        backgroundPaint.setColor(foregroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(backgroundColor);
        borderPaint.setAntiAlias(true);
        // This is 2 raw pixels, not scaled by density.
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(backgroundColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        // If counter hasn't been set don't bother trying to draw anything
        if (!visible) {
            return;
        }

        // Get the drawable's bounds for easy reference
        final Rect bounds = getBounds();
        // Bounds may be offset from 0,0, but only their size is used and drawing starts at the
        // canvas origin.
        final float width = bounds.right - bounds.left;
        final float height = bounds.bottom - bounds.top;

        // Half of the shorter side, minus one pixel.
        final float borderWidth = Math.min(width, height) / 2.0f - 1.0f;

        // The badge sits in the top-right corner; a third of borderWidth gives its
        // offset from the edges and its base radius.
        float centerY = borderWidth / 3.0f + 1.0f;
        // A 48x48 bound gives a borderWidth of 23, centerY of about 8.67 and centerX of about
        // 39.33.
        float centerX = width - borderWidth / 3.0f - 1.0f;

        // The fill radius comes to about 12.67 and the ring one pixel wider, about 13.67, for the
        // 48x48 example.
        canvas.drawCircle(centerX, centerY, borderWidth / 3.0f + 5.0f, backgroundPaint);
        canvas.drawCircle(centerX, centerY, borderWidth / 3.0f + 6.0f, borderPaint);

        // Now we should just be able to center the text, and draw it using the pre-defined centers.
        textPaint.getTextBounds(counterText, 0, counterText.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Text bounds are measured from the baseline, so half the glyph height lowers the baseline
        // until the text sits centred on centerY.
        float textY = centerY + (textHeight / 2.0f);
        canvas.drawText(counterText, centerX, textY, textPaint);
    }

    public void setCounterValue(int count) {
        counterText = Integer.toString(count);
        // The text is updated even for zero or negative counts, but then nothing is drawn.
        visible = count > 0;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // This method is required
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // This method is required
    }

    @Override
    public int getOpacity() {
        // Must be PixelFormat.UNKNOWN, TRANSLUCENT, TRANSPARENT, or OPAQUE
        return PixelFormat.UNKNOWN;
    }

}
