/*
 * Single text line for a pack's book component, inflated into this view and bound during
 * construction. Callers set the text and switch it between an active and an inactive color; the
 * context kept during init is what resolves those color resources.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class MyPacksBookComponentCustomView extends RelativeLayout {

    @BindView(R.id.my_subs_book_component_text)
    public AppTextView componentTextView;

    public Context context;

    public MyPacksBookComponentCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyPacksBookComponentCustomView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Stored before inflation, so both constructors leave it set for setActiveState.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_my_packs_book_component, this);
        ButterKnife.bind(this, customView);
    }

    public void setActiveState(boolean isActive) {
        // Active text uses the app's accent color resource, inactive text the platform black;
        // either resource id is resolved through the stored context into a color value.
        int resource = isActive ? R.color.colorAccent : android.R.color.black;
        componentTextView.setTextColor(ContextCompat.getColor(context, resource));
    }

    public void setComponentText(String componentText) {
        componentTextView.setText(componentText);
    }
}
