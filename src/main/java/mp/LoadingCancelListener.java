/*
 * Cancelling the loading dialog, shown while the service description is fetched, ends the activity
 * as cancelled and logs the event.
 */
package mp;

import android.content.DialogInterface;

public final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    public LoadingCancelListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.finishCancelled();
        Analytics2.logEvent("Fetching canceled");
    }

    public MpActivity activity;
}
