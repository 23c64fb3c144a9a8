/*
 * When the action dialog (1) is cancelled, hands the current purchase to the payment service to
 * finish, or finishes as cancelled if there is none. It then discards the cached dialog.
 */
package mp;

import android.content.DialogInterface;

public final class ActionDialogCancelListener implements DialogInterface.OnCancelListener {
    public ActionDialogCancelListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        MpActivity.submitPurchaseOrFinish(activity);
        activity.removeDialog(1);
    }

    public MpActivity activity;
}
