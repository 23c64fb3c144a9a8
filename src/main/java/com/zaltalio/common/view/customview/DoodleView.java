/*
 * Records finger strokes and redraws them. paths and paints are parallel lists, one entry per
 * stroke: ACTION_DOWN appends a new Path with a Paint built for the current colour or eraser mode,
 * ACTION_MOVE extends that Path, and ACTION_UP or ACTION_CANCEL ends it. onDraw replays every pair
 * in order inside one layer, so eraser strokes clear only the earlier strokes.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing surface: each finger stroke is drawn in the current colour, or, in eraser mode, wipes
 * what was drawn under it so the view's background shows again.
 */
public class DoodleView extends View {

    /**
     * Widths in dp, scaled by screen density in newStrokePaint; at density 2 a stroke is 8 px and
     * the eraser 48 px.
     */
    public static final float STROKE_WIDTH_DP = 4;
    public static final float ERASER_WIDTH_DP = 24;

    /**
     * Index i of paths and index i of paints describe the same stroke; both lists must always grow
     * and clear together, because onDraw reads paints by the paths index.
     */
    public final List<Path> paths = new ArrayList<>();
    public final List<Paint> paints = new ArrayList<>();
    public int currentColor = Color.BLACK;
    public boolean eraserMode = false;
    /**
     * The stroke being drawn; null between strokes, so a move that arrives without a preceding
     * down is ignored.
     */
    public Path currentPath;

    public DoodleView(Context context) {
        super(context);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only strokes started after this call, since each stroke's Paint is built at
     * ACTION_DOWN.
     */
    public void changeColor(int color) {
        currentColor = color;
    }

    public void turnOnEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        paths.clear();
        paints.clear();
        // A move still in progress after clear() is then ignored until the next ACTION_DOWN.
        currentPath = null;
        invalidate();
    }

    public Paint newStrokePaint() {
        float density = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraserMode) {
            paint.setStrokeWidth(ERASER_WIDTH_DP * density);
            // CLEAR makes the pixels under the stroke transparent within the layer, so no colour
            // is set for the eraser.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(STROKE_WIDTH_DP * density);
            paint.setColor(currentColor);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The strokes go to their own layer, so the eraser clears strokes and not the background.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        // Restoring the layer composites the strokes, with erased areas transparent, over whatever
        // super.onDraw drew.
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A tap without a move still leaves a dot.
                currentPath.lineTo(x + 0.1f, y);
                // The Path is stored now and mutated by later moves, so each redraw shows the
                // stroke as it grows.
                paths.add(currentPath);
                paints.add(newStrokePaint());
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
            default:
                // Other actions, such as a second finger, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what keeps the following MOVE and UP events coming to
        // this view.
        return true;
    }
}
