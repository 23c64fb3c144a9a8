/*
 * Button that applies a weight-based custom typeface from XML, turns off all-caps and ignores null
 * text. Only the attribute constructor styles the button; the context-only constructor keeps the
 * default font.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zaltalio.R;
import com.zaltalio.common.utils.TypefaceProvider;

public class AppButton extends AppCompatButton {

    public AppButton(Context context) {
        super(context);

    }

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyCustomFont(attrs);
        }
    }

    //Set the custom font as defined in styles attrs.xml
    public final void applyCustomFont(AttributeSet attrs) {

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.apptext);

        try {
            // The weight is at index 7 of apptext; the default 5, like 2, leaves Regular.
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
            String fontStyle = fontFamily + "-" + fontWeight;

            setTypeface(TypefaceProvider.getTypeFace(getContext(), fontStyle));
            // Anti-aliasing is added here along with subpixel rendering.
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (getText() != null) {
                // Sets the current label again as a plain String, which drops any spans it
                // carried.
                setText(getText().toString());

            }
            // Turns off the all-caps transformation so the label shows in the case it was given.
            setAllCaps(false);


        } finally {
            // Recycled in finally so the array is returned even if a step above throws.
            array.recycle();
        }

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null text is ignored, leaving the current label unchanged.
        if (text!=null) {
            super.setText(text, type);
        }
    }

}
