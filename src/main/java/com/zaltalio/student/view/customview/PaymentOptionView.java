/*
 * Payment choice row with a name text and an icon, inflated into itself and bound on construction.
 * Each setter ignores its empty input: a null title or a resource id of 0 leaves the current
 * content unchanged.
 */
package com.zaltalio.student.view.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PaymentOptionView extends RelativeLayout {

    @BindView(R.id.payment_name)
    public AppTextView paymentNameAppTextView;

    @BindView(R.id.payment_image)
    public ImageView paymentImageView;
    public PaymentOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PaymentOptionView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context){
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.layout_payment_option,this);

        ButterKnife.bind(this,view);

    }

    public void setPaymentHeader(String title){
        // Only null is skipped; an empty string is still set and blanks the name.
        if(title!=null)
        paymentNameAppTextView.setText(title);
    }

    public void setPaymentIcon(int drawableResourceId){
        // Android never assigns resource id 0, so here 0 means no icon; e.g. setPaymentIcon(0)
        // keeps the image already shown.
        if(drawableResourceId!=0){
            paymentImageView.setImageResource(drawableResourceId);
        }
    }

}
