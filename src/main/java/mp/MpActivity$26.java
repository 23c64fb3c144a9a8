package mp;

import android.content.DialogInterface;

public final class MpActivity$26 implements DialogInterface.OnCancelListener {
    public MpActivity$26(MpActivity mpActivity) {
        activity = mpActivity;
    }

    /**
     * Cancelling the loading dialog ends the activity as a cancelled payment.
     */
    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.finishCancelled();
        Analytics2.logEvent("Fetching canceled");
    }

    public MpActivity activity;
}
