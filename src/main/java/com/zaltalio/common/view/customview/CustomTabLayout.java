/*
 * Gives every tab added to this TabLayout the semibold variant of the app font: once the
 * superclass has added the tab, applyFont walks the tab's view tree and sets the typeface on each
 * TextView it reaches.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.zaltalio.R;
import com.zaltalio.common.utils.TypefaceProvider;

/**
 * A TabLayout whose tab titles use the app font, like the other App* views.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Runs after super.addTab, so the font is applied to the tab's view as it stands once the
        // tab is added.
        applyFont(tab.view);
    }

    public void applyFont(View view) {
        // Recursion stops at a TextView; any other view that is not a ViewGroup is skipped. The
        // font name is the font_name string resource with "-Semibold" appended.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(TypefaceProvider.getTypeFace(getContext(),
                    getContext().getString(R.string.font_name) + "-Semibold"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }
}
