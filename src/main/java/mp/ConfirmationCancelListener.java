/*
 * Turns cancelling the confirmation dialog into a cancelled payment and a queued analytics event.
 */
package mp;

import android.content.DialogInterface;

public final class ConfirmationCancelListener implements DialogInterface.OnCancelListener {
    public ConfirmationCancelListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    /**
     * Cancelling the confirmation dialog is treated as cancelling the payment.
     */
    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.finishCancelled();
        // The event only joins Analytics2's queue; flush() is what writes it to the log.
        Analytics2.trackEvent("Payment canceled", MpActivity.getAnalyticsParams(activity));
    }

    public MpActivity activity;
}
