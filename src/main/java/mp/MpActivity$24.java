package mp;

import android.content.DialogInterface;

public final class MpActivity$24 implements DialogInterface.OnCancelListener {
    public MpActivity$24(MpActivity mpActivity) {
        activity = mpActivity;
    }

    /**
     * Cancelling the action dialog completes or cancels the purchase in the same way as cancelling
     * the processing dialog.
     */
    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        MpActivity.submitPurchaseOrFinish(activity);
        activity.removeDialog(1);
    }

    public MpActivity activity;
}
