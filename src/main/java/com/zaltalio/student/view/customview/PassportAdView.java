/*
 * Ad strip with a message and a buy button; it inflates its layout, sets an orange rounded
 * background, and finds both text views by id instead of through bindings. A click on the buy
 * button goes to whichever PassportAdActionListener was set last and does nothing while none is
 * set.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltalio.R;

public class PassportAdView extends LinearLayout {

    public TextView tvAdText;
    public TextView tvBtnBuy;
    public PassportAdActionListener mPassportAdActionListener = null;
    public Context mContext;


    public PassportAdView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public PassportAdView(Context context,
                          AttributeSet attributes) {
        super(context, attributes);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.widget_passport_ad, this);
        // init runs after the super constructor, so this drawable replaces any background given in
        // XML attributes.
        setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_filled_outlined_orange));
        tvBtnBuy = (TextView) view.findViewById(R.id.tvBtnBuy);
        tvAdText = (TextView) view.findViewById(R.id.tvAdText);

        // The listener field is read at click time, so setting or replacing it after init affects
        // the next click.
        tvBtnBuy.setOnClickListener(v -> {
            if (mPassportAdActionListener != null) {
                mPassportAdActionListener.onBuyClick();
            }
        });
    }

    public void setAdText(String text) {
        tvAdText.setText(text);
    }

    /**
     * Passing null makes buy clicks do nothing.
     */
    public void setPassportAdActionListener(PassportAdActionListener actionListener) {
        mPassportAdActionListener = actionListener;
    }

    /**
     * Callback for the buy button, invoked from the click listener on the UI thread.
     */
    public interface PassportAdActionListener {

    void onBuyClick();
    }
}
