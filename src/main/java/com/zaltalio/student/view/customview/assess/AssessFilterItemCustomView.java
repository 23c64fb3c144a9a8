/*
 * A filter-list row with a check box. Each constructor runs init, which inflates
 * layout_assess_filter_item into this RelativeLayout and binds nameTextView and checkBox through
 * ButterKnife. So both fields are set before any setter runs. Callers set the label with setName
 * and the state with setChecked, and react through setCheckBoxChangeListener, which passes the
 * listener straight to the CheckBox.
 */
package com.zaltalio.student.view.customview.assess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessFilterItemCustomView extends RelativeLayout {
    @BindView(R.id.name)
    public AppTextView nameTextView;
    @BindView(R.id.check_box)
    public CheckBox checkBox;

    public AssessFilterItemCustomView(Context context) {
        super(context);
        init(context);
    }

    public AssessFilterItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this layout, so ButterKnife
        // searches them under this view.
        View view = inflater.inflate(R.layout.layout_assess_filter_item, this);
        ButterKnife.bind(this, view);
    }

    public void setCheckBoxChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * A listener already set through setCheckBoxChangeListener is notified here too when the state
     * actually changes, not only on user taps.
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setName(String name) {
        nameTextView.setText(name);
    }
}
