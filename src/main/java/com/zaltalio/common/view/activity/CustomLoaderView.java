/*
 * Compound loader view that inflates its own layout into itself and binds the fill image through
 * ButterKnife. It starts a blink animation on that image as soon as it is built from XML.
 */
package com.zaltalio.common.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;

public class CustomLoaderView extends RelativeLayout {

    @BindView(R.id.fill)
    public ImageView mFilledImage;


    public CustomLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this view.
     * Binding must come before the animation so that mFilledImage is already set.
     */
    public final void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_custom_loader, this);
        ButterKnife.bind(this,view);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_blink);
        mFilledImage.startAnimation(anim);
    }

}
