/*
 * Backing out of the purchase dialog (2) finishes the activity as cancelled and then tracks a
 * payment-canceled event carrying the service id.
 */
package mp;

import android.content.DialogInterface;

public final class PurchaseDialogCancelListener implements DialogInterface.OnCancelListener {
    public PurchaseDialogCancelListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.finishCancelled();
        Analytics2.trackEvent("Payment canceled", MpActivity.getAnalyticsParams(activity));
    }

    public MpActivity activity;
}
