/*
 * Shows a group of radio buttons, one per Option, whose chosen option's value is submitted and can
 * be remembered. createView assigns generated ids to the group, each button and an optional error
 * line; readValue, validate and getInputValue find views by those ids, so they rely on createView
 * having run. The selection is kept as an index into options, and validation passes only when that
 * index equals expected, unless expected is -1 or no error label is set.
 */
package mobilepay.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class RadioPane extends BaseParam {
    public String param;
    public DcbDialog.Option[] options;
    public int selected;
    public int expected;
    public boolean remember;
    public String errorLabel;
    /**
     * -1 until createView assigns real ids.
     */
    public int groupId = -1;
    public int errorViewId = -1;
    /**
     * Button ids in option order, so entry i belongs to options[i].
     */
    public int[] buttonIds;

    public RadioPane(String param, DcbDialog.Option[] options, int selected, int expected, String errorLabel, 
              boolean remember) {
        this.param = param;
        this.options = options;
        this.selected = selected;
        this.expected = expected;
        this.errorLabel = errorLabel;
        this.buttonIds = new int[options.length];
        this.remember = remember;
    }

    /**
     * Maps the checked button id back to an option index. With nothing checked (RadioGroup reports
     * -1) or an unknown id it returns 0, so the first option counts as chosen.
     */
    private int selectedIndex(RadioGroup group) {
        int checkedId = group.getCheckedRadioButtonId();
        for (int i = 0; i < buttonIds.length; i++) {
            if (buttonIds[i] == checkedId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final View createView(Context ctx, DialogFactory dialogFactory) {
        // A remembered value selects the option with an equal value; if none matches, the
        // configured index stays.
        String cachedUserInput = DcbDialog.getUserInput(ctx, param);
        if (!TextUtils.isEmpty(cachedUserInput)) {
            for (int i = 0; i < options.length; i++) {
                if (cachedUserInput.equals(options[i].value)) {
                    selected = i;
                    break;
                }
            }
        }
        RadioGroup group = new RadioGroup(ctx);
        groupId = DcbDialog.nextId();
        group.setId(groupId);
        for (int i = 0; i < options.length; i++) {
            RadioButton btn = dialogFactory.createRadioButton();
            btn.setText(options[i].label);
            buttonIds[i] = DcbDialog.nextId();
            btn.setId(buttonIds[i]);
            group.addView(btn);
            // Only the button at selected is checked; an out-of-range index leaves all unchecked,
            // which selectedIndex then reads as option 0.
            if (selected == i) {
                btn.setChecked(true);
            }
        }
        if (errorLabel != null) {
            TextView errorView = new TextView(ctx);
            errorView.setTextColor(Color.RED);
            errorView.setText(errorLabel);
            errorViewId = DcbDialog.nextId();
            errorView.setId(errorViewId);
            errorView.setVisibility(View.GONE);
            group.addView(errorView);
        }
        return group;
    }

    @Override
    public final Bundle readValue(View pane) {
        RadioGroup radioGroup = (RadioGroup) pane.findViewById(groupId);
        if (radioGroup != null) {
            selected = selectedIndex(radioGroup);
        }
        return this.toBundle();
    }

    @Override
    public final boolean validate(View pane) {
        final RadioGroup radioGroup = (RadioGroup) pane.findViewById(groupId);
        final TextView errorView = (TextView) pane.findViewById(errorViewId);

        // Any missing piece means no constraint and a pass. For example, expected 1 with the
        // second option checked passes and hides the error; with the first checked, the error
        // shows and validation fails.
        if (errorView == null || radioGroup == null || expected == -1 || TextUtils.isEmpty(errorLabel)) {
            return true;
        }
        int selected = selectedIndex(radioGroup);
        if (selected == expected) {
            errorView.setVisibility(View.GONE);
            return true;
        }
        errorView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("com.fortumo.android.key.PARAM", param);
        result.putInt("com.fortumo.android.key.SELECTED", selected);
        result.putInt("com.fortumo.android.key.EXPECTED", expected);
        result.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        result.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        result.putInt("com.fortumo.android.key.COUNT", options.length);
        for (int i = 0; i < options.length; i++) {
            result.putString("com.fortumo.android.key.LABEL" + i, options[i].label);
            result.putString("com.fortumo.android.key.VALUE" + i, options[i].value);
        }
        return result;
    }

    @Override
    public final boolean isRemembered() {
        return remember;
    }

    public RadioPane(Bundle bundle) {
        param = bundle.getString("com.fortumo.android.key.PARAM");
        selected = bundle.getInt("com.fortumo.android.key.SELECTED");
        // A missing EXPECTED reads as -1, meaning no constraint; a missing SELECTED reads as 0.
        expected = bundle.getInt("com.fortumo.android.key.EXPECTED", -1);
        errorLabel = bundle.getString("com.fortumo.android.key.ERROR_LABEL");
        remember = bundle.getBoolean("com.fortumo.android.key.REMEMBER");
        int count = bundle.getInt("com.fortumo.android.key.COUNT");
        options = new DcbDialog.Option[count];
        // Sized to match options so that createView can fill one id per button.
        buttonIds = new int[count];
        for (int i = 0; i < count; i++) {
            options[i] = new DcbDialog.Option(bundle.getString("com.fortumo.android.key.LABEL" + i), 
                                      bundle.getString("com.fortumo.android.key.VALUE" + i));
        }
    }

    @Override
    public String getParamName() {
        return param;
    }
    
    /**
     * Returns the value of the selected option, or null when the group is not found or that option
     * entry is null.
     */
    @Override
    public String getInputValue(View contentView) {
        String result = null;
        final RadioGroup group = (RadioGroup) contentView.findViewById(groupId);
        if (group == null) {
            Logger logger = Log3.logger;
        } else {
            final int index = selectedIndex(group);
            DcbDialog.Option selectedOption = options[index];
            if (selectedOption != null) {
                result = selectedOption.value;
            }
        }
        return result;
    }
}
