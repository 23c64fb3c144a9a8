/*
 * Draws three concentric filled circles in the accent colour. startRippleAnimation runs an endless
 * linear animator whose value, stored in progress, drives each redraw; onDraw offsets the three
 * circles evenly through the cycle, each growing from the centre and fading as it widens. Stopping
 * or detaching cancels the animator and resets progress.
 */
package com.zaltalio.common.view.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;

/**
 * Circles that grow from the centre and fade out, one after another, while the ripple animation
 * runs (the "searching" background).
 */
public class RippleBackgroundView extends View {

    public static final int RIPPLE_COUNT = 3;
    /**
     * One full cycle: a circle grows from zero to the maximum radius in 3 seconds.
     */
    public static final long RIPPLE_DURATION_MS = 3000;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever no animation is active; onDraw draws nothing then.
     */
    public ValueAnimator animator;
    /**
     * Where the animation is in its cycle, from 0 to 1.
     */
    public float progress;

    public RippleBackgroundView(Context context) {
        super(context);
        init();
    }

    public RippleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    public void startRippleAnimation() {
        // Keeps a second call from starting another animator alongside the running one.
        if (isRippleAnimationRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing makes the radius grow at a constant speed.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // progress is read by onDraw on the redraw this invalidate requests.
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset so the next start begins from the centre; the redraw clears the circles, since
        // animator is now null.
        progress = 0;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to stop invalidating a view that
        // is no longer attached.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // Half the smaller side, so the largest circle fits inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // The circles are spread evenly over the cycle.
            float phase = (progress + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls from 127 at phase 0 to 63 at phase 0.5 and towards 0 at the edge.
            paint.setAlpha((int) (255 * (1f - phase) * 0.5f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        }
    }
}
