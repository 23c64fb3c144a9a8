/*
 * Picasso transformation that crops to a centred square, paints it as an anti-aliased circle and,
 * when a border is set, strokes a white ring on top. Both constructors that take a value turn the
 * border on; the no-argument one leaves it off. The cache key includes the width, so results with
 * different borders are cached apart.
 */
package com.zaltalio.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import com.squareup.picasso.Transformation;

public class CircleTransformV2 implements Transformation {

    public boolean hasBorder = false;
    public float borderWidth = 2.0f;

    public CircleTransformV2() {

    }

    public CircleTransformV2(float borderWidth) {
        this.hasBorder = true;
        this.borderWidth = borderWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (hasBorder) {
            Paint paint1 = new Paint();
            paint1.setColor(Color.WHITE);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setAntiAlias(true);
            paint1.setStrokeWidth(borderWidth);
            // The stroke is centred on the path, so shrinking the radius by half the width keeps
            // the ring inside the bitmap: size 100 and width 4 give radius 48, painting from 46 to
            // 50.
            canvas.drawCircle(r, r, r - borderWidth / 2, paint1);
        }

        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return hasBorder ? "circle(border=" + borderWidth + ")" : "circle";
    }

    /**
     * The int is stored as the border width, the same as in the float constructor.
     */
    public CircleTransformV2(int radius) {
        this.hasBorder = true;
        Log.d("CircleTransformV2", "CircleTransformV2: ");
        this.borderWidth = radius;
    }
}
