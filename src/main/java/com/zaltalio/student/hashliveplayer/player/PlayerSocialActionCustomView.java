/*
 * Displays an action button made of an icon and a text label, inflated from its own layout.
 * Callers set the drawable and the label. They can also use the label as a counter through
 * incrementValue and decrementValue, which parse the current text as an integer and write back the
 * new value.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PlayerSocialActionCustomView extends RelativeLayout {

    @BindView(R.id.icon)
    public ImageView iconImageView;

    @BindView(R.id.text)
    public AppTextView iconTextView;

    /**
     * Saved at construction for drawable lookups in setIconImageView.
     */
    public Context context;

    public PlayerSocialActionCustomView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerSocialActionCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_player_social_action_custom_view, this);
        ButterKnife.bind(this, rootView);

    }

    public void setIconImageView(@DrawableRes int drawableResId) {
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, drawableResId));
    }

    public void setIconText(String text) {
        iconTextView.setText(text);
    }

    public void incrementValue() {
        try {
            // For example, 12 becomes 13. A label that is not a whole number, such as a word or
            // 4.5, throws and leaves the text unchanged.
            int currentValue = Integer.valueOf(iconTextView.getText().toString());
            int incrementedValue = currentValue + 1;
            iconTextView.setText(String.valueOf(incrementedValue));
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void decrementValue() {
        try {
            int currentValue = Integer.valueOf(iconTextView.getText().toString());
            int decrementedValue = currentValue - 1;
            // The counter never goes below zero: 0 stays 0, while 3 becomes 2.
            if (decrementedValue < 0 ) {
                return;
            }

            iconTextView.setText(String.valueOf(decrementedValue));
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public AppTextView getIconTextView() {
        return iconTextView;
    }
}
