/*
 * Text view that applies a weight-based custom typeface, can draw a gray strike-through line over
 * its text, and renders HTML strings. Both constructors end in setFont, which sets the typeface
 * and builds the paint that onDraw uses; the context-only constructor uses Regular without reading
 * attributes. Null passed to setText is ignored, while setHTMLText turns null into an empty
 * string.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.TypefaceProvider;

public class AppTextView extends AppCompatTextView {

    /**
     * Created by setFont; onDraw uses it only while addStrike is true.
     */
    public Paint paint;
    /**
     * Read at draw time, so the line appears on the next redraw after this is set.
     */
    public boolean addStrike = false;

    public AppTextView(Context context) {
        super(context);
        setFont(getContext().getString(R.string.font_name)+"-Regular");
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(attrs);
    }

    private void setFont(String fontStyle) {

        setTypeface(TypefaceProvider.getTypeFace(getContext(), fontStyle));
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        paint = new Paint();
        paint.setColor(Color.GRAY);
        // The stroke is 1 dp, so 3 px on a screen with density 3.
        paint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
    }


    public final void applyAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.apptext);
        try {
            String fontWeight = "Regular";
            // When index 7 is absent the default is 5, which, like 2, keeps Regular.
            int fontId = array.getInteger(7, 5);

            switch (fontId) {
                case 0:
                    fontWeight = "Thin";
                    break;
                case 1:
                    fontWeight = "Light";
                    break;
                case 2:
                    break;
                case 3:
                    fontWeight = "Bold";
                    break;
                case 4:
                    fontWeight = "Semibold";
                    break;
            }

            String fontFamily = getContext().getString(R.string.font_name);
            setFont(fontFamily + "-" + fontWeight);
        } finally {
            array.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (addStrike) {
            // The line spans the full width at the integer middle of the height, for example y 24
            // for a view 49 px tall, and is drawn after the text so it lies on top.
            canvas.drawLine(0, this.getHeight() / 2, this.getWidth(), this.getHeight() / 2, this.paint);
        }

    }

    public void setHTMLText(String text) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // On API 24 and later the flags overload is used with legacy mode; null becomes an
            // empty string so the text is cleared instead of being skipped by the setText
            // override.
            setText(text != null ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : "");
        } else {
            setText(text != null ? Html.fromHtml(text) : "");
        }
    }
    
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null is ignored, so the current text stays.
        if (text!=null) {
            super.setText(text, type);
        }
    }
}
