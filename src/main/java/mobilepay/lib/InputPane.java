/*
 * Shows one labelled text field whose text is checked against a regular expression and can be
 * remembered between dialogs. createView builds the label, an EditText from the DialogFactory and
 * a hidden error line, keeping generated ids that readValue, validate and getInputValue later use
 * to find the views inside the dialog's pane container, so createView must run first. In oneRow
 * mode the label lies over the field as a placeholder; otherwise label, field and error line stack
 * vertically. toBundle and the Bundle constructor round-trip the settings and current value.
 */
package mobilepay.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InputPane extends BaseParam {
    /**
     * Android InputType flags, passed unchanged to setInputType.
     */
    public int inputType;
    /**
     * Ids from DcbDialog.nextId, assigned anew by each createView; until then they hold 0.
     */
    public int inputId;
    public int errorId;
    public boolean remember;
    public String labelText;
    public String value;
    public String paramName;
    public String errorLabel;
    public String pattern;
    public boolean oneRow;

    public InputPane(String labelText, String paramName, String value, String pattern, String errorLabel, 
              int inputType, boolean remember) {
        this.labelText = labelText;
        this.paramName = paramName;
        this.value = value;
        this.pattern = pattern;
        this.errorLabel = errorLabel;
        this.inputType = inputType;
        this.remember = remember;
    }

    @Override
    public final View createView(Context ctx, DialogFactory dialogFactory) {
        // A stored non-empty entry under paramName wins over the configured value.
        String cachedUserInput = DcbDialog.getUserInput(ctx, paramName);
        if (!TextUtils.isEmpty(cachedUserInput)) {
            value = cachedUserInput;
        }

        final TextView labelView = new TextView(ctx);

        ContextUtils.dpToPx(ctx, 12.0F);
        final ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(ll);
        labelView.setText(labelText);
        labelView.setTextSize(15.0F);
        labelView.setPadding(0, 0, 0, ContextUtils.dpToPx(ctx, 6.0F));

        final EditText input = dialogFactory.createEditText();
        ViewGroup.LayoutParams inputParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        input.setLayoutParams(inputParams);
        inputId = DcbDialog.nextId();
        input.setId(inputId); 
        input.setText(value);
        input.setTextSize(15.0F);
        input.setTextColor(Color.WHITE);
        input.setInputType(inputType);

        final TextView errorView = new TextView(ctx);
        errorView.setTextColor(Color.RED);
        errorView.setText(errorLabel);
        errorId = DcbDialog.nextId();
        errorView.setId(errorId);
        errorView.setVisibility(View.GONE);

        // Label and field share one FrameLayout cell, the label drawn on top, centred, with
        // translucent white text.
        if (oneRow) {
            int leftRightPadding = ContextUtils.dpToPx(ctx, 12.0F);
            int topBottomPadding = ContextUtils.dpToPx(ctx, 8.0F);
            labelView.setPadding(leftRightPadding, topBottomPadding, 
                                 leftRightPadding, topBottomPadding);
            labelView.setTextColor(0x99ffffff);
            labelView.setGravity(Gravity.CENTER_HORIZONTAL);

            // the label acts as a hint shown only while the input is empty
            TextWatcher watcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        labelView.setVisibility(View.VISIBLE);
                    } else {
                        labelView.setVisibility(View.INVISIBLE);
                    }
                }

                public void beforeTextChanged(CharSequence s, int st, int c, int a) {
                }

                public void onTextChanged(CharSequence s, int st, int b, int c) {
                }
            };

            input.addTextChangedListener(watcher);
            // Run once by hand so the label starts hidden when the field is prefilled.
            watcher.afterTextChanged(input.getText());

            // No error view is added in this layout, so validate finds none by errorId and falls
            // back to the field's setError.
            FrameLayout mainLayout = new FrameLayout(ctx);
            mainLayout.setPadding(0, topBottomPadding, 0, topBottomPadding);
            mainLayout.addView(input);
            mainLayout.addView(labelView);
            return mainLayout;
        } else {
            // hide the error label as soon as the input is edited
            input.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    errorView.setVisibility(View.GONE);
                }

                public void beforeTextChanged(CharSequence s, int st, int c, int a) {
                }

                public void onTextChanged(CharSequence s, int st, int b, int c) {
                }
            });
            LinearLayout mainLayout = new LinearLayout(ctx);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.addView(labelView);
            mainLayout.addView(input);
            // Without an errorLabel the error line is not attached, and validate again uses
            // setError.
            if (errorLabel != null) {
                mainLayout.addView(errorView);
            }
            return mainLayout;
        }
    }
    
    @Override
    public final Bundle readValue(View pane) {
        // Copies the live text into value so that toBundle saves what the user typed; if the field
        // is not found, the last value stays.
        EditText input = (EditText) pane.findViewById(inputId);
        if (input != null) {
            value = input.getText().toString();
        }
        return this.toBundle();
    }

    /**
     * Passes when the field is absent or pattern is empty. Otherwise the whole text must match,
     * since String.matches anchors both ends: pattern \d{4} accepts 1234 but not 12345. A match
     * clears the field's error popup; the separate error line is hidden by the text watcher on the
     * next edit. On failure the error line is shown or, lacking one, the popup with errorLabel.
     */
    @Override
    public final boolean validate(View pane) {
        new StringBuilder("Verifying input pane. Pattern = ").append(pattern);
        Logger logger = Log3.logger;
        final EditText input = (EditText) pane.findViewById(inputId);
        final TextView errorView = (TextView) pane.findViewById(errorId);
        if (input == null || TextUtils.isEmpty(pattern)) {
            logger = Log3.logger;
            return true;
        }
        if (input.getText().toString().matches(pattern)) {
            input.setError(null);
            return true;
        }
        if (errorView == null) {
            input.setError(errorLabel);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        return false;
    }
    
    @Override
    public String getParamName() {
        return paramName;
    }

    @Override
    public boolean isRemembered() {
        return remember;
    }

    /**
     * Reads the live text without storing it in value.
     */
    @Override
    public String getInputValue(View pane) {
        final EditText input = (EditText) pane.findViewById(inputId);
        return input.getText().toString();
    }

    @Override
    public Bundle toBundle() {
        // Each key here must match the one the Bundle constructor below reads.
        Bundle result = new Bundle();
        result.putString("com.fortumo.android.key.LABEL", labelText);
        result.putString("com.fortumo.android.key.PARAM", paramName);
        result.putString("com.fortumo.android.key.VALUE", value);
        result.putString("con.fortumo.android.key.ERROR_LABEL", errorLabel);
        result.putString("con.fortumo.android.key.PATTERN", pattern);
        result.putInt("com.fortumo.android.key.TYPE", inputType);
        result.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        result.putBoolean("com.fortumo.android.key.ONE_ROW", oneRow);
        return result;
    }

    public InputPane(Bundle bundle) {
        labelText = bundle.getString("com.fortumo.android.key.LABEL");
        paramName = bundle.getString("com.fortumo.android.key.PARAM");
        value = bundle.getString("com.fortumo.android.key.VALUE");
        errorLabel = bundle.getString("con.fortumo.android.key.ERROR_LABEL");
        pattern = bundle.getString("con.fortumo.android.key.PATTERN");
        inputType = bundle.getInt("com.fortumo.android.key.TYPE", 0);
        remember = bundle.getBoolean("com.fortumo.android.key.REMEMBER", remember);
        oneRow = bundle.getBoolean("com.fortumo.android.key.ONE_ROW", false);
    }
    
    public final void setOneRow(boolean oneRow) {
        this.oneRow = oneRow;
    }
}
