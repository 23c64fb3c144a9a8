/*
 * Banner that inflates its layout into itself and controls one price text view. Setting the price
 * also makes it visible, while showText switches between VISIBLE and GONE, so a hidden price takes
 * no space in the layout.
 */
package com.zaltalio.student.view.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PassportBannerCustomView extends RelativeLayout {

    @BindView(R.id.textView)
    public AppTextView passportPriceText;
    public Context mContext;

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_passport_banner_custom_view, this);
        ButterKnife.bind(this, view);
    }

    public PassportBannerCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public PassportBannerCustomView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public void setPassportPriceText(String string) {
        // Visibility is set first, so a price set after showText(false) appears again.
        passportPriceText.setVisibility(VISIBLE);
        passportPriceText.setText(string);
    }

    /**
     * GONE rather than INVISIBLE, so the banner's layout reflows around the missing text.
     */
    public void showText(boolean visible) {
        if (visible)
            passportPriceText.setVisibility(VISIBLE);
        else
            passportPriceText.setVisibility(GONE);
    }
}
