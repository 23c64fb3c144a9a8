/*
 * Presents a list of options as a dropdown dialog field, with an optional error label and a check
 * against an expected choice. createView preselects an option, preferring a value stored from
 * earlier use, and assigns fresh view ids. collectValue, isValid and getSelectedValue later use
 * those ids to find the spinner and label in the dialog view, so they need createView to have run
 * first. The whole state, options included, round-trips through a Bundle with indexed keys via
 * toBundle and the Bundle constructor.
 */
package mobilepay.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class SpinnerInput extends BaseParam {

    public String paramName;
    public DcbDialog.Option[] options;
    /**
     * Index into options chosen at construction; createView may move it to a stored value, and
     * collectValue overwrites it with the spinner's current position.
     */
    public int selectedIndex;
    /**
     * -1 disables the check in isValid; any other value is the only position isValid accepts.
     */
    public int expectedIndex = -1;
    public String errorLabel;
    public boolean remember;
    /**
     * These view ids stay -1 until createView assigns them; errorViewId stays -1 when there is no
     * error label.
     */
    public int spinnerId = -1;
    public int errorViewId = -1;

    public SpinnerInput(String param, DcbDialog.Option[] options, int selectedIndex, int expectedIndex, String errorLabel, boolean remember) {
        this.paramName = param;
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.expectedIndex = expectedIndex;
        this.errorLabel = errorLabel;
        this.remember = remember;
    }

    @Override
    public final View createView(Context context, DialogFactory factory) {

        // Get stored value from previous use of the field
        String storedValue = DcbDialog.getUserInput(context, paramName);
        Log2.debug("stored valie: " + storedValue);
        if (!TextUtils.isEmpty(storedValue)) {
            // The first option whose value equals the stored one wins; if none matches, the
            // constructor's index is kept.
            for (int i = 0; i < options.length; i++) {
                if (storedValue.equals(options[i].value)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        LinearLayout container = new LinearLayout(context);
        container.setPadding(0, ContextUtils.dpToPx(context, 8.0F), 0, ContextUtils.dpToPx(context, 8.0F));
        Spinner spinner = factory.createSpinner();
        spinnerId = DcbDialog.nextId();
        spinner.setId(spinnerId);
        String[] optValues = new String[options.length];
        for (int i = 0; i < optValues.length; i++) {
            optValues[i] = options[i].label;
        }
        // Only the closed spinner's view is styled with white 15sp text; dropdown rows use the
        // standard dropdown layout set below.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, optValues) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTextColor(Color.WHITE);
                v.setTextSize(15);
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // An index outside the option range, including -1, is ignored, and the spinner keeps its
        // default selection.
        if (selectedIndex >= 0 && selectedIndex < options.length) {
            spinner.setSelection(selectedIndex);
        }
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(spinner);
        if (errorLabel != null) {
            TextView error = new TextView(context);
            error.setTextColor(Color.RED);
            error.setText(errorLabel);
            errorViewId = DcbDialog.nextId();
            error.setId(errorViewId);
            // The error label starts hidden; isValid shows it when the selection differs from the
            // expected one.
            error.setVisibility(View.GONE);
            container.addView(error);
        }
        return container;
    }

    @Override
    public final Bundle collectValue(View view) {
        Spinner inputView = (Spinner) view.findViewById(spinnerId);
        if (inputView != null) {
            selectedIndex = inputView.getSelectedItemPosition();
        }
        return toBundle();
    }

    @Override
    public final boolean isValid(View view) {
        Spinner inputView = (Spinner) view.findViewById(spinnerId);
        TextView error = (TextView) view.findViewById(errorViewId);
        // Validation passes when there is nothing to check: no error view, no spinner, no expected
        // index or an empty label.
        if (error == null || inputView == null || expectedIndex == -1 || TextUtils.isEmpty(errorLabel)) {
            return true;
        }
        if (inputView.getSelectedItemPosition() == expectedIndex) {
            error.setVisibility(View.GONE);
            return true;
        }
        error.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public final String getParam() {
        return paramName;
    }

    @Override
    public final String getSelectedValue(View view) {
        Spinner inputView = (Spinner) view.findViewById(spinnerId);
        if (inputView == null) {
            return null;
        }
        // Maps the visible position back to the option's value rather than its label.
        return options[inputView.getSelectedItemPosition()].value;
    }

    @Override
    public final boolean isRemembered() {
        return remember;
    }

    public SpinnerInput(Bundle p) {
        paramName = p.getString("com.fortumo.android.key.PARAM");
        selectedIndex = p.getInt("com.fortumo.android.key.SELECTED");
        // EXPECTED falls back to -1 when missing, while SELECTED falls back to Bundle's default of
        // 0.
        expectedIndex = p.getInt("com.fortumo.android.key.EXPECTED", -1);
        errorLabel = p.getString("com.fortumo.android.key.ERROR_LABEL");
        remember = p.getBoolean("com.fortumo.android.key.REMEMBER");
        // Options are restored from COUNT plus indexed keys, so three options read LABEL0 to
        // LABEL2 and VALUE0 to VALUE2.
        int len = p.getInt("com.fortumo.android.key.COUNT");
        options = new DcbDialog.Option[len];
        for (int i = 0; i < options.length; i++) {
            options[i] = new DcbDialog.Option(
                    p.getString("com.fortumo.android.key.LABEL" + i),
                    p.getString("com.fortumo.android.key.VALUE" + i));
        }
    }

    @Override
    public final Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.key.PARAM", paramName);
        b.putInt("com.fortumo.android.key.SELECTED", selectedIndex);
        b.putInt("com.fortumo.android.key.EXPECTED", expectedIndex);
        b.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        b.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        // COUNT tells the Bundle constructor how many indexed label and value pairs to read back.
        b.putInt("com.fortumo.android.key.COUNT", options.length);
        for (int i = 0; i < options.length; i++) {
            b.putString("com.fortumo.android.key.LABEL" + i, options[i].label);
            b.putString("com.fortumo.android.key.VALUE" + i, options[i].value);
        }
        return b;
    }
}
