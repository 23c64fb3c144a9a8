/*
 * Builds a carrier-billing confirmation dialog from an ordered list of panes, each a BaseParam
 * that makes its own view and reads, validates and serializes its own value. The Builder or the
 * Bundle constructor fills panes. createDialog lays every pane's view into one vertical container
 * with a generated id inside a ScrollView, and bindDialog wires the submit and cancel buttons. On
 * submit every pane is validated against that container, and collectInputs gathers name/value
 * pairs, storing remembered ones in shared preferences that getUserInput reads back to prefill
 * panes. toBundle and the Bundle constructor round-trip the dialog through integer pane type codes
 * 1 to 6.
 */
package mobilepay.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * DcbDialog object creates and renders direct carrier billing dialog. Dialog can consist of multiple
 * Pane objects, holding dialog elements.
 */
public final class DcbDialog extends ActionDialogBuilder {
    /**
     * Fluent builder that appends panes to one DcbDialog in call order, which is also the order
     * they are rendered, validated and serialized.
     */
    public static final class Builder {

        public Builder addTextPane(String text) {
            dcbDialog.panes.add(new HeaderPane(text));
            return this;
        }

        /**
         * defaultValue is only the starting text: when the pane's view is created, a non-empty
         * stored input under the same paramName replaces it.
         */
        public Builder addInputPane(String label, String paramName, String defaultValue, String pattern, 
                String errorLabel, int inputType, boolean remember, boolean oneRow) {
            InputPane pane = new InputPane(label, paramName, defaultValue, pattern, errorLabel, inputType, 
                    remember);
            pane.setOneRow(oneRow);
            dcbDialog.panes.add(pane);
            return this;
        }

        public Builder addCheckPane(String label, String paramName, boolean expected, int checked,
                String errorLabel, boolean remember) {
            dcbDialog.panes.add(new CheckPane(label, paramName, expected, checked, errorLabel, remember));
            return this;
        }

        /**
         * checked is the index of the option selected at first, and expected is the index
         * validation demands; an expected of -1 removes that demand.
         */
        public Builder addRadioPane(String param, Option[] options, int checked, int expected, 
                String errorLabel, boolean remember) {
            dcbDialog.panes.add(new RadioPane(param, options, checked, expected, errorLabel, remember));
            return this;
        }

        /**
         * Button panes are HtmlView objects given this dialog as listener, the same link the
         * Bundle constructor sets for type 5.
         */
        public Builder addButtonPane(String label) {
            HtmlView pane = new HtmlView(label);
            pane.setListener(this.dcbDialog);
            dcbDialog.panes.add(pane);
            return this;
        }

        public Builder addSpinnerPane(String paramName, Option[] options, int checked,
                int expected, String errorLabel, boolean remember) {
            dcbDialog.panes.add(new SpinnerInput(paramName, options, checked, expected, errorLabel, 
                    remember));
            return this;
        }

        public Builder setSubmitText(String label) {
            dcbDialog.submitText = label;
            return this;
        }

        public Builder setCancelText(String label) {
            dcbDialog.cancelText = label;
            return this;
        }

        public Builder enableIcon() {
            dcbDialog.showIcon = true;
            return this;
        }

        /**
         * Returns the builder's single instance rather than a copy, so further builder calls keep
         * changing a dialog already handed out.
         */
        public DcbDialog build() {
            return dcbDialog;
        }

        /**
         * Created together with the builder, so each Builder yields exactly one dialog.
         */
        public DcbDialog dcbDialog = new DcbDialog();
    }
    
    /**
     * Label/value pair: RadioPane shows the label on its button and returns the value from
     * getInputValue, so the value is what gets submitted and remembered.
     */
    public static final class Option {
        public Option(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public final String label;
        public final String value;
    }

    /**
     * Returns the value collectInputs stored for paramName, or null if there is none. When nothing
     * non-empty is stored and the name is "msisdn" in any letter case, the phone number from
     * DeviceInfo is tried instead; the result can still be null or empty.
     */
    public static String getUserInput(Context context, String paramName) {
        SharedPreferences prefs = context.getSharedPreferences("com.fortumo.android.PREFS_USER_INPUTS",
                Context.MODE_PRIVATE);
        String result = prefs.getString(paramName, null);
        if (TextUtils.isEmpty(result)) {
            if ("msisdn".equalsIgnoreCase(paramName)) {
                result = DeviceInfo.getPhoneNumber(context);
            }
        }
        return result;
    }

    /**
     * Set in createDialog; collectInputs, toBundle and submit all look pane views up under the
     * view with this id.
     */
    public int paneContainerId;
    /**
     * The dialog now holding this content, set by createDialog or bindDialog. While it is null,
     * collectInputs returns an empty map and submit skips validation.
     */
    public Dialog dialog = null;
    /**
     * -1 means no resource icon, in which case createDialog uses the drawable named "cart" from
     * ContextUtils.
     */
    public int iconId = -1;
    public boolean showIcon;
    /**
     * Holds BaseParam objects; the list index i is also the suffix of the PANE_TYPE and PANE keys
     * in the bundle.
     */
    public final ArrayList panes = new ArrayList();

    /**
     * Creates DcbDialog object with default values submitText = "ok" and cancelText = "cancel"
     */
    public DcbDialog() {
    }
    
    /**
     * Rebuilds a dialog written by toBundle. Pane i is recreated from its own sub-bundle according
     * to its PANE_TYPE code; an unknown or missing code (read as 0) adds nothing, so later panes
     * move up one place. A missing PANE_COUNT reads as 0 and gives no panes.
     */
    public DcbDialog(Bundle bundle) {
        submitText = bundle.getString("com.fortumo.android.key.SUBMIT_TEXT_KEY");
        cancelText = bundle.getString("com.fortumo.android.key.CANCLE_TEXT_KEY");
        headerText = bundle.getString("com.fortumo.android.key.HEADER_TEXT_KEY");
        iconId = bundle.getInt("com.fortumo.android.key.ICON_ID_KEY", -1);
        showIcon = bundle.getBoolean("com.fortumo.android.key.SHOW_ICON_KEY", false);
        final int paneCount = bundle.getInt("com.fortumo.android.key.PANE_COUNT");
        for (int i = 0; i < paneCount; i++) {
            int type = bundle.getInt("com.fortumo.android.key.PANE_TYPE" + i, 0);
            Bundle pane = bundle.getBundle("com.fortumo.android.bundle.PANE" + i);
            BaseParam baseParam = null;
            switch (type) {
            case 1: {
                baseParam = new InputPane(pane);
                break;
            }
            case 2: {
                baseParam = new HeaderPane(pane);
                break;
            }
            case 3: {
                baseParam = new CheckPane(pane);
                break;
            }
            case 4: {
                baseParam = new RadioPane(pane);
                break;
            }
            // The listener link is set here, as addButtonPane does for new dialogs.
            case 5: {
                baseParam = new HtmlView(pane);
                HtmlView htmlView = (HtmlView) baseParam;
                htmlView.setListener(this);
                break;
            }
            case 6: {
                baseParam = new SpinnerInput(pane);
                break;
            }
            default: {
                Logger logger = Log3.logger;
            }
            }
            if (baseParam != null) {
                panes.add(baseParam);
            }
        }
        
    }
    
    @Override
    public final void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * View-id counter shared by every dialog and pane; it starts at 100 and only grows. For a
     * first dialog with one input pane, createDialog takes 100 for the container, then the pane
     * takes 101 for its field and 102 for its error line.
     */
    public static int idCounter = 100;
    
    public static int nextId() {
        return idCounter++;
    }
    
    /**
     * Reads each pane's current value from the live container and returns name to value for panes
     * whose name and value are both non-empty. Remembered pairs are also written to the user-input
     * preferences, where getUserInput and the panes' createView read them back. With no dialog or
     * no container it returns an empty map and writes nothing.
     */
    @Override
    public final Map collectInputs() {
        final Map result = new HashMap();
        if (dialog == null) {
            Logger logger = Log3.logger;
            return result;
        }
        final View paneContainer = dialog.findViewById(paneContainerId);
        if (paneContainer == null) {
            Logger logger = Log3.logger;
            return result;
        }
        if (dialog != null) {
            Context context = dialog.getContext();
            SharedPreferences preferences = context.getSharedPreferences(
                    "com.fortumo.android.PREFS_USER_INPUTS", Context.MODE_PRIVATE);
            SharedPreferences.Editor userInputs = preferences.edit();
            Iterator iterator = panes.iterator();
            while (iterator.hasNext()) {
                BaseParam pane = (BaseParam) iterator.next();
                String key = pane.getParamName();
                String value = pane.getInputValue(paneContainer);
                // Empty values are skipped, so clearing a field does not remove a previously
                // remembered value.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if (pane.isRemembered()) {
                        userInputs.putString(key, value);
                    }
                    result.put(key, value);
                }
            }
            // All remembered values go out in one commit after the loop.
            PrefsEditor.commit(userInputs);
        }
        return result;
    }
    
    /**
     * Snapshots the dialog for the Bundle constructor. When the container is live, each pane's
     * readValue first copies the on-screen state into the pane, so the snapshot holds what the
     * user entered; otherwise each pane's stored fields are written as they are.
     */
    @Override
    public final Bundle toBundle() {
        Bundle result = new Bundle();
        View paneContainer = null;
        if (dialog != null) {
            paneContainer = dialog.findViewById(paneContainerId);
        }
        result.putString("com.fortumo.android.key.ATYPE", "DCB");
        result.putInt("com.fortumo.android.key.PANE_COUNT", panes.size());
        result.putString("com.fortumo.android.key.SUBMIT_TEXT_KEY", submitText);
        result.putString("com.fortumo.android.key.CANCLE_TEXT_KEY", cancelText);
        result.putString("com.fortumo.android.key.HEADER_TEXT_KEY", headerText);
        result.putBoolean("com.fortumo.android.key.SHOW_ICON_KEY", showIcon);
        result.putInt("com.fortumo.android.key.ICON_ID_KEY", iconId);

        for (int i = 0; i < panes.size(); i++) {
            BaseParam pane = (BaseParam) panes.get(i);
            Bundle paneBundle = null;
            int type = 0;
            // Codes mirror the switch in the Bundle constructor; a pane matching none gets type 0,
            // which that constructor drops.
            if (pane instanceof HeaderPane) {
                type = 2;
            } else if (pane instanceof InputPane) {
                type = 1;
            } else if (pane instanceof CheckPane) {
                type = 3;
            } else if (pane instanceof RadioPane) {
                type = 4;
            } else if (pane instanceof HtmlView) {
                type = 5;
            } else if (pane instanceof SpinnerInput) {
                type = 6;
            } else {
                Logger logger = Log3.logger;
            }
            result.putInt("com.fortumo.android.key.PANE_TYPE" + i, type);
            if (paneContainer != null) {
                paneBundle = pane.readValue(paneContainer);
            } else {
                paneBundle = pane.toBundle();
            }
            result.putBundle("com.fortumo.android.bundle.PANE" + i, paneBundle);
        }
        return result;
    }
    
    /**
     * Creates a new dialog by given parameters and keeps it as the current dialog.
     *
     * @param ctx           Context for Android application
     * @param dialogFactory DialogFactory object
     * @return The created dialog object.
     */
    @Override
    public final Dialog createDialog(Context ctx, DialogFactory dialogFactory) {
        // Missing texts fall back to the "ok" and "cancel" strings from ContextUtils. buttons
        // holds submit, an empty middle entry and cancel, in that order.
        String submitStr = submitText == null ? ContextUtils.getString(ctx, "ok", new String[0]) : submitText;
        String cancelStr = cancelText == null ? ContextUtils.getString(ctx, "cancel", new String[0]) : cancelText;
        final String[] buttons = new String[] { submitStr, null, cancelStr };
        final String header = headerText;
        LinearLayout linearPaneContainer = new LinearLayout(ctx);
        linearPaneContainer.setOrientation(LinearLayout.VERTICAL);
        linearPaneContainer.setMinimumWidth(ContextUtils.dpToPx(ctx, 280.0F));
        // A fresh id on every call, so lookups never hit a container left over from an earlier
        // build.
        paneContainerId = nextId();
        linearPaneContainer.setId(paneContainerId);
        for (int i = 0; i < panes.size(); i++) {
            BaseParam pane = (BaseParam) panes.get(i);
            View view = pane.createView(ctx, dialogFactory);

            if (view != null) {
                // With showIcon, only the first pane is wrapped in a horizontal row with the icon
                // on its left; the dp margins are converted to pixels for the screen density.
                if (showIcon && i == 0) {
                    LinearLayout subParent = new LinearLayout(ctx);
                    subParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
                                                                         ViewGroup.LayoutParams.WRAP_CONTENT));
                    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewParams.leftMargin  = ContextUtils.dpToPx(ctx, 24.0F);
                    viewParams.rightMargin = ContextUtils.dpToPx(ctx, 24.0F);
                    view.setLayoutParams(viewParams);
                    subParent.setOrientation(LinearLayout.HORIZONTAL);
                    ImageView iconView = new ImageView(ctx);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    iconParams.leftMargin   = ContextUtils.dpToPx(ctx, 12.0F);
                    iconParams.bottomMargin = ContextUtils.dpToPx(ctx, 12.0F);
                    iconView.setLayoutParams(iconParams);
                    if (iconId == -1) {
                        Drawable cart = ContextUtils.getDrawable(ctx, "cart");
                        iconView.setImageDrawable(cart);
                    } else {
                        Drawable cart = ctx.getResources().getDrawable(iconId);
                        iconView.setImageDrawable(cart);
                    }
                    subParent.addView(iconView);
                    subParent.addView(view);
                    linearPaneContainer.addView(subParent);
                } else {
                    linearPaneContainer.addView(view);
                }
            } else {
                // A pane that returns no view is left out of the layout but stays in panes, so it
                // is still asked to validate and supply values.
                Logger logger = Log3.logger;
            }
        }
        ScrollView scrollView = new ScrollView(ctx);
        scrollView.addView(linearPaneContainer);
        dialog = dialogFactory.createDialog(header, buttons, scrollView);
        return dialog;
    }
    
    public String headerText;
    public String submitText;
    public String cancelText;
    
    /**
     * If the supplied dialog is not the one built here, a fresh dialog is created, its content
     * frame is moved into the supplied dialog, and that dialog becomes this.dialog. In both cases
     * the buttons are then wired.
     */
    @Override
    public final void bindDialog(Context ctx, final Dialog dialog, DialogFactory dialogFactory) {
        if (dialog != this.dialog) {
            Dialog generated = createDialog(ctx, dialogFactory);
            // android.R.id.content is the frame holding the generated content; it must leave its
            // old parent before setContentView, since a view can only have one parent.
            View generatedContent = generated.findViewById(android.R.id.content);
            ViewGroup owner = (ViewGroup) generatedContent.getParent();
            owner.removeAllViews();
            dialog.setContentView(generatedContent);
            this.dialog = dialog;
        }
        // button1 and button2 are the standard ids of the positive and negative dialog buttons.
        Button okBtn = (Button) dialog.findViewById(android.R.id.button1);
        if (okBtn == null) {
            // Shown first so that the window's view tree is in place before it is searched.
            dialog.show();
            if (okBtn == null) {
                // the OK button was not found by id, look it up by its text in the window's view tree
                String ok = submitText == null ? ContextUtils.getString(ctx, "ok", new String[0]) : submitText;
                // Depth-first walk of the window's view tree. A button whose text equals the
                // submit text, ignoring case, is taken as the submit button.
                Stack<View> viewStack = new Stack<View>();
                View decor = dialog.getWindow().getDecorView();
                viewStack.push(decor);
                while (!viewStack.isEmpty()) {
                    View topView = viewStack.pop();
                    if (topView instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) topView;
                        for (int j = 0; j < group.getChildCount(); j++) {
                            View child = group.getChildAt(j);
                            if (child instanceof Button) {
                                Button btn = (Button) child;
                                String btnText = btn.getText().toString();
                                if (ok.equalsIgnoreCase(btnText)) {
                                    okBtn = btn;
                                    break;
                                }
                            }
                            // A match stops both loops; every other child, buttons included, is
                            // pushed and examined later.
                            viewStack.push(child);
                        }
                    }
                    if (okBtn != null) {
                        break;
                    }
                }
            }
        }
        // A click runs submit, which validates the panes before clickListener hears of it.
        okBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                submit(DcbDialog.this);
            }
        });
        Button cancelBtn = (Button) dialog.findViewById(android.R.id.button2);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // Cancel goes through dialog.cancel so the OnCancelListener set below runs
                    // too.
                    dialog.cancel();
                }
            });
        }
        // Any cancel, from the button or otherwise, is passed on to cancelListener when one is
        // set.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public final void onCancel(DialogInterface dialogInterface) {
                if (cancelListener != null) {
                    cancelListener.onCancel(dialogInterface);
                }
            }
        });
    }
    
    /**
     * Validates every pane; valid is on the right of && so each pane's validate still runs, and
     * shows its own error, after an earlier pane has failed. clickListener gets BUTTON_POSITIVE
     * only when all pass; with no dialog or container, validation is skipped and the click goes
     * straight through.
     */
    @SuppressWarnings("rawtypes")
    public static void submit(DcbDialog dcbDialog) {
        boolean valid = true;
        if (dcbDialog.dialog != null) {
            View paneContainer = dcbDialog.dialog.findViewById(dcbDialog.paneContainerId);
            if (paneContainer != null) {
                Iterator iterator = dcbDialog.panes.iterator();
                while (iterator.hasNext()) {
                    BaseParam pane = (BaseParam) iterator.next();
                    valid = pane.validate(paneContainer) && valid;
                }
            }
        }
        if (valid && dcbDialog.clickListener != null) {
            dcbDialog.clickListener.onClick(dcbDialog.dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
