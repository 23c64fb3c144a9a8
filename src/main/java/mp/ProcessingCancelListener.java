/*
 * Handles a cancelled processing dialog. It first passes control to
 * MpActivity.submitPurchaseOrFinish. Then, only if the activity still holds a purchase, it reports
 * a cancellation with the whole seconds elapsed, the opt-in flag and the service id.
 */
package mp;

import android.content.DialogInterface;

import java.util.Hashtable;
import java.util.Map;

public final class ProcessingCancelListener implements DialogInterface.OnCancelListener {
    public ProcessingCancelListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        MpActivity.submitPurchaseOrFinish(activity);
        if (MpActivity.getPurchase(activity) != null) {
            Map map = new Hashtable();
            // The elapsed time is in whole seconds since the purchase was created. For example, 12
            // 500 ms gives "12".
            map.put("time", String.valueOf((System.currentTimeMillis() - MpActivity.getPurchase(activity).getCreatedAt()) / 1000L));
            // Any nonzero opt-in status counts as true, so only a status of 0 gives "false".
            map.put("Double opt-in", Boolean.toString(MpActivity.getPurchase(activity).getOptinStatus() != 0));
            map.put("service id", MpActivity.getServiceId(activity));
            Analytics2.trackEvent("Purchase canceled", map);
        }
    }

    public MpActivity activity;
}
