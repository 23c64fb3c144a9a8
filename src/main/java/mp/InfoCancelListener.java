/*
 * Backing out of the info dialog returns to the action dialog (1) when a loaded service in mode 4
 * has an action builder. In every other case it returns to the purchase dialog (2).
 */
package mp;

import android.content.DialogInterface;

public final class InfoCancelListener implements DialogInterface.OnCancelListener {
    public InfoCancelListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        if (MpActivity.getService(activity) != null && MpActivity.getActionDialogBuilder(activity) != null && MpActivity.getService(activity).getMode() == 4) {
            activity.showDialog(1);
            return;
        } else {
            activity.showDialog(2);
            return;
        }
    }

    public MpActivity activity;
}
