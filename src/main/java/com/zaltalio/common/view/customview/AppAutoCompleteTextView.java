/*
 * Autocomplete text field that takes its typeface from a weight attribute in XML and ignores null
 * text. The constructor reads the attribute, maps it to a weight name, joins that to the font_name
 * string and applies the resulting typeface with subpixel text rendering.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.TypefaceProvider;

public class AppAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public AppAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Font loading is skipped when the view is drawn in the layout editor's preview.
        if (!isInEditMode()) {
            applyCustomFont(attrs);
        }
    }

    //Set the custom font as defined in styles attrs.xml
    public final void applyCustomFont(AttributeSet attrs) {

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.apptext);
        try {
            // The weight is at index 7 of the apptext styleable; when it is absent, the default 5
            // matches no case and leaves Regular, just as 2 does.
            int fontId = array.getInteger(7, 5);
            String fontWeight = "Regular";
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
            // For fontId 3 this gives the font_name string followed by -Bold.
            String fontStyle = fontFamily + "-" + fontWeight;

            setTypeface(TypefaceProvider.getTypeFace(getContext(), fontStyle));
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        } finally {
            // Recycled in finally so the array goes back to the pool even if the font lookup
            // throws.
            array.recycle();
        }

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null text is ignored, so the current text is kept rather than cleared.
        if (text!=null) {
            super.setText(text, type);
        }
    }

}
