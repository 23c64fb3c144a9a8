/*
 * Describes one check box of an operator form and moves its state between a Bundle, the built
 * views and the value sent. createView must run first, because it assigns the ids that
 * getInputValue, readValue and validate then look for in the container. readValue writes the shown
 * state back into checked before returning toBundle(). validate compares the box with expected
 * only when there is an error label.
 */
package mobilepay.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A check box of an operator form. It sends "true" or "false"; with an error label, the form is
 * accepted only when the box is in the expected state. checked is 1 for a box that starts ticked.
 */
public final class CheckPane extends BaseParam {
    public String label;
    public String param;
    public boolean expected;
    public int checked;
    public String errorLabel;
    public boolean remember;
    /**
     * Both ids stay -1 until createView assigns them, so lookups made before that find no view.
     */
    public int boxId = -1;
    public int errorViewId = -1;

    public CheckPane(String label, String param, boolean expected, int checked, String errorLabel, boolean remember) {
        this.label = label;
        this.param = param;
        this.expected = expected;
        this.checked = checked;
        this.errorLabel = errorLabel;
        this.remember = remember;
    }

    /**
     * Reads the same keys that toBundle() writes, so a pane survives a round trip through a
     * Bundle; missing keys give null, false or 0.
     */
    public CheckPane(Bundle bundle) {
        this(bundle.getString("com.fortumo.android.key.LABEL"), bundle.getString("com.fortumo.android.key.PARAM"),
                bundle.getBoolean("com.fortumo.android.key.EXPECTED"), bundle.getInt("com.fortumo.android.key.CHECKED"),
                bundle.getString("com.fortumo.android.key.ERROR_LABEL"), bundle.getBoolean("com.fortumo.android.key.REMEMBER"));
    }

    @Override
    public View createView(Context context, DialogFactory factory) {
        // A remembered answer decides the starting state.
        String stored = DcbDialog.getUserInput(context, param);
        if (!TextUtils.isEmpty(stored)) {
            // Example: a stored "true" sets checked to 1; any other non-empty text, such as "yes",
            // parses as false and sets 0.
            checked = Boolean.parseBoolean(stored) ? 1 : 0;
        }
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        CheckBox box = new CheckBox(context);
        box.setText(label);
        box.setChecked(checked == 1);
        boxId = DcbDialog.nextId();
        box.setId(boxId);
        container.addView(box);
        // The error view is built only when there is an error label; it starts hidden, and
        // validate shows it.
        if (errorLabel != null) {
            TextView error = new TextView(context);
            error.setTextColor(Color.RED);
            error.setText(errorLabel);
            errorViewId = DcbDialog.nextId();
            error.setId(errorViewId);
            error.setVisibility(View.GONE);
            container.addView(error);
        }
        return container;
    }

    @Override
    public String getParamName() {
        return param;
    }

    @Override
    public String getInputValue(View container) {
        CheckBox box = (CheckBox) container.findViewById(boxId);
        // Gives "true" or "false" from the box's current state, or null before createView or when
        // the box is not in container.
        return box == null ? null : String.valueOf(box.isChecked());
    }

    @Override
    public Bundle readValue(View container) {
        CheckBox box = (CheckBox) container.findViewById(boxId);
        if (box != null) {
            checked = box.isChecked() ? 1 : 0;
        }
        return toBundle();
    }

    @Override
    public boolean validate(View container) {
        CheckBox box = (CheckBox) container.findViewById(boxId);
        TextView error = (TextView) container.findViewById(errorViewId);
        // Without the box, the error view or a non-empty label there is nothing to check, so the
        // pane counts as valid.
        if (box == null || error == null || TextUtils.isEmpty(errorLabel)) {
            return true;
        }
        // Example: with expected true, an unticked box makes ok false and shows the error.
        boolean ok = box.isChecked() == expected;
        error.setVisibility(ok ? View.GONE : View.VISIBLE);
        return ok;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.key.LABEL", label);
        bundle.putString("com.fortumo.android.key.PARAM", param);
        bundle.putBoolean("com.fortumo.android.key.EXPECTED", expected);
        bundle.putInt("com.fortumo.android.key.CHECKED", checked);
        bundle.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        bundle.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        return bundle;
    }

    @Override
    public boolean isRemembered() {
        return remember;
    }
}
