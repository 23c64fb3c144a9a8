/*
 * Edit text that applies a weight-based custom typeface from XML with subpixel rendering and
 * ignores null text. Font setup runs in the constructor except in the layout editor's preview.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zaltalio.R;
import com.zaltalio.common.utils.TypefaceProvider;

public class AppEditTextView extends AppCompatEditText {

    public AppEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyCustomFont(attrs);
        }
    }

    //Set the custom font as defined in styles attrs.xml
    public final void applyCustomFont(AttributeSet attrs) {

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.apptext);
        try {
            int fontId = array.getInteger(7, 5);
            // Ids 0 to 4 map to Thin, Light, Regular, Bold and Semibold; the default 5, or any
            // other value, gives Regular.
            String fontWeight = fontId == 0 ? "Thin" : fontId == 1 ? "Light" : fontId == 2 ? "Regular" : fontId == 3 ? "Bold" : fontId == 4 ? "Semibold" : "Regular";
            String fontFamily = getContext().getString(R.string.font_name);
            // For fontId 1 this is the font_name string followed by -Light.
            String fontStyle = fontFamily + "-" + fontWeight;

            setTypeface(TypefaceProvider.getTypeFace(getContext(), fontStyle));

            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        } finally {
            // Recycled in finally so the array is returned even if the typeface lookup throws.
            array.recycle();
        }

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null text is ignored, so the existing input is kept.
        if (text!=null) {
            super.setText(text, type);
        }
    }

}
