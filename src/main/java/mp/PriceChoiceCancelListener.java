/*
 * Cancelling the price list returns to the purchase dialog (2) and leaves the selected price index
 * unchanged.
 */
package mp;

import android.content.DialogInterface;

public final class PriceChoiceCancelListener implements DialogInterface.OnCancelListener {
    public PriceChoiceCancelListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.showDialog(2);
    }

    public MpActivity activity;
}
