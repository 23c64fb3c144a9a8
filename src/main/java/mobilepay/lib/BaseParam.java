package mobilepay.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One pane of an operator form (DcbDialog). Panes name their members in one of two ways; each
 * pair below forwards to its other name, so a pane overrides one of each.
 */
public abstract class BaseParam {

    public abstract View createView(Context context, DialogFactory factory);

    public abstract Bundle toBundle();

    public abstract boolean isRemembered();

    /**
     * Name under which the value is sent; null for panes that send nothing.
     */
    public String getParamName() {
        return getParam();
    }

    public String getParam() {
        return null;
    }

    /**
     * The value shown in the pane's views, found in container.
     */
    public String getInputValue(View container) {
        return getSelectedValue(container);
    }

    public String getSelectedValue(View container) {
        return null;
    }

    /**
     * Takes the shown value into the pane's state and returns that state as toBundle() does.
     */
    public Bundle readValue(View container) {
        return collectValue(container);
    }

    public Bundle collectValue(View container) {
        return toBundle();
    }

    /**
     * Shows the pane's error and returns false when the shown value is not accepted.
     */
    public boolean validate(View container) {
        return isValid(container);
    }

    public boolean isValid(View container) {
        return true;
    }
}
