/*
 * On a click in the action dialog (1), sends the parameter map collected by the action builder to
 * the bound payment service. It then discards dialog 1 so that the next showDialog(1) builds it
 * again from scratch.
 */
package mp;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.Map;

import mobilepay.lib.Log2;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public ActionDialogClickListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        for (Iterator iterator = MpActivity.getActionDialogBuilder(activity).getParams().entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Only the key is logged; values may hold payment details
            Log2.debug((new StringBuilder()).append("param key: ").append((String) entry.getKey()).toString());
        }
        // Both the builder and the bound service must already be set when this runs; the same map
        // that was logged above is the one sent.
        MpActivity.getMpService(activity).sendParams(MpActivity.getActionDialogBuilder(activity).getParams());
        activity.removeDialog(1);
    }

    public MpActivity activity;
}
