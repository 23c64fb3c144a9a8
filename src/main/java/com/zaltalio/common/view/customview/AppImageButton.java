/*
 * Image button that adds nothing to its base class; both constructors only pass their arguments
 * through, so it behaves just like AppCompatImageButton.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class AppImageButton extends AppCompatImageButton {

    public AppImageButton(Context context) {
        super(context);
    }

    public AppImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
