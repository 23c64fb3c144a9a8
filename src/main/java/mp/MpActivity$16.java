package mp;

import android.content.DialogInterface;

public final class MpActivity$16 implements DialogInterface.OnCancelListener {
    public MpActivity$16(MpActivity mpActivity) {
        activity = mpActivity;
    }

    /**
     * Cancelling the price picker returns to the purchase dialog.
     */
    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.showDialog(2);
    }

    public MpActivity activity;
}
