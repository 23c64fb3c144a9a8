package mobilepay.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form dialog an operator-billing step asks for (dialog 1 of MpActivity) and keeps the
 * values to send back. Links in its HTML go to the url listener.
 */
public abstract class ActionDialogBuilder implements UrlListener {
    public DialogInterface.OnClickListener clickListener;
    public DialogInterface.OnCancelListener cancelListener;
    public UrlListener urlListener;
    public final Map params = new HashMap();

    public abstract Dialog createDialog(Context context, DialogFactory factory);

    /**
     * Fits an existing dialog to this builder before it is shown.
     */
    public abstract void bindDialog(Context context, Dialog dialog, DialogFactory factory);

    public abstract Map collectInputs();

    public abstract Bundle toBundle();

    public abstract void setIconId(int iconId);

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setUrlListener(UrlListener listener) {
        urlListener = listener;
    }

    /**
     * The values to send: those set by the activity (such as "__state__") and those now in the
     * form.
     */
    public Map getParams() {
        params.putAll(collectInputs());
        return params;
    }

    @Override
    public void onUrl(String url) {
        if (urlListener != null) {
            urlListener.onUrl(url);
        }
    }
}
