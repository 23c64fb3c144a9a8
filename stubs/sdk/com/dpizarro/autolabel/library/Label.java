// Stand-in for the AutoLabelUI library (com.dpizarro), which no registry serves.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One label of an {@link AutoLabelUI}: its text and a remove control.
 */
public class Label extends LinearLayout {

    private final TextView textView;
    final TextView removeView;

    public Label(Context context) {
        this(context, null);
    }

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        background.setCornerRadius(3 * pad);
        setBackground(background);

        textView = new TextView(context);
        textView.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        addView(textView);

        removeView = new TextView(context);
        removeView.setText("\u2715");
        removeView.setTextColor(Color.rgb(0x61, 0x61, 0x61));
        removeView.setPadding(pad, 0, pad, 0);
        removeView.setContentDescription("Remove");
        addView(removeView);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
