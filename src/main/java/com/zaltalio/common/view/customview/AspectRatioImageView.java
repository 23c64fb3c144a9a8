/*
 * Image view that can force its measured size to a fixed width-to-height ratio. The ratio, the
 * on/off flag and which side is kept come from XML attributes or setters, and the setters trigger
 * a new layout. onMeasure lets the normal measure run first, then keeps the dominant side and
 * derives the other from the ratio.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zaltalio.R;

public class AspectRatioImageView extends AppCompatImageView {
    /**
     * Width divided by height; 1.0 when the XML gives no value.
     */
    public float aspectRatio;
    public boolean aspectRatioEnabled;
    /**
     * Must be one of the two MEASUREMENT constants; onMeasure throws on any other value.
     */
    public int dominantMeasurement;


    public static final int MEASUREMENT_WIDTH = 0x00000000;
    public static final int MEASUREMENT_HEIGHT = 0x00000001;

    public AspectRatioImageView(final Context context) {
        // Without attributes the fields keep Java defaults: ratio 0, disabled, width dominant.
        super(context);
    }

    public AspectRatioImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public AspectRatioImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);

    }

    public final void loadAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        // Indices 0, 1 and 2 of the styleable hold the ratio, the enabled flag and the dominant
        // side.
        aspectRatio = array.getFloat(0, 1.0f);
        aspectRatioEnabled = array.getBoolean(1, false);
        dominantMeasurement = array.getInt(2, MEASUREMENT_WIDTH);
        array.recycle();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public boolean getAspectRatioEnabled() {
        return aspectRatioEnabled;
    }

    public int getDominantMeasurement() {
        return dominantMeasurement;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The base measure must run first so the measured width and height hold values to build
        // from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }

        int newWidth, newHeight;
        switch (dominantMeasurement) {
            case MEASUREMENT_WIDTH:
                newWidth = getMeasuredWidth();
                // Width 300 and ratio 1.5 give height 200. The cast drops fractions, and a ratio
                // of 0 makes the quotient infinite, which the cast turns into Integer.MAX_VALUE.
                newHeight = (int) (newWidth / aspectRatio);
                break;
            case MEASUREMENT_HEIGHT:
                newHeight = getMeasuredHeight();
                // Height 200 and ratio 1.5 give width 300.
                newWidth = (int) (newHeight * aspectRatio);
                break;
            default:
                throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
        }

        setMeasuredDimension(newWidth, newHeight);
    }

    public void setAspectRatio(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Layout is requested only while the ratio is in use, since measuring ignores it
        // otherwise.
        if (aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAspectRatioEnabled(final boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        // Always relayouts, because switching either way changes how the size is measured.
        requestLayout();
    }

    public void setDominantMeasurement(final int dominantMeasurement) {
        // Any value other than the two constants is rejected before it can reach onMeasure.
        if (dominantMeasurement == MEASUREMENT_HEIGHT || dominantMeasurement == MEASUREMENT_WIDTH) {
            this.dominantMeasurement = dominantMeasurement;
            requestLayout();
        } else {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
    }
}
