/*
 * Deprecated bottom bar with a button label and an amount that inflates its layout into itself and
 * binds both text views. setDetails handles each text independently: a non-empty value is shown,
 * while null or empty hides its view with INVISIBLE so the bar keeps its layout.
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

@Deprecated
public class PurchaseBottomBarCustomView extends RelativeLayout {
    public Context context;
    @BindView(R.id.button_text)
    public AppTextView buttonTextAppTextView;
    @BindView(R.id.amount_text)
    public AppTextView amountTextAppTextView;

    public PurchaseBottomBarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public PurchaseBottomBarCustomView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * initialize the view
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_purchase_bottom_bar_custom_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * set details on bar
     */
    public void setDetails(String buttonText, String amountText) {
        // The null check comes first so isEmpty is never called on null; e.g. setDetails("Buy",
        // "") hides the amount, whose old text stays set and still takes its space.
        if(amountText != null && !amountText.isEmpty()) {
            amountTextAppTextView.setText(amountText);
            amountTextAppTextView.setVisibility(VISIBLE);
        } else {
            amountTextAppTextView.setVisibility(INVISIBLE);
        }
        // Same rule for the button label, independent of the amount result.
        if(buttonText != null && !buttonText.isEmpty()) {
            buttonTextAppTextView.setText(buttonText);
            buttonTextAppTextView.setVisibility(VISIBLE);
        } else {
            buttonTextAppTextView.setVisibility(INVISIBLE);
        }
    }
}
