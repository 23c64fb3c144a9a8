/*
 * Handles the buttons of the info dialog (4). The first button (view id 4) continues toward
 * payment, and view id 6 opens the legal dialog (5).
 */
package mp;

import android.text.TextUtils;
import android.view.View;

public final class InfoButtonListener implements View.OnClickListener {
    public InfoButtonListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissDialog(4);
        switch (view.getId()) {
            case 4:
                // With no confirmation text or HTML, mode 4 with an action builder returns to the
                // action dialog, and any other case shows processing and starts the purchase. Any
                // confirmation content sends the user to the confirmation dialog (7) first.
                if (TextUtils.isEmpty(MpActivity.getService(activity).getConfirmationText()) && TextUtils.isEmpty(MpActivity.getService(activity).getConfirmationHtml())) {
                    if (MpActivity.getActionDialogBuilder(activity) != null && MpActivity.getService(activity).getMode() == 4) {
                        activity.showDialog(1);
                    } else {
                        activity.showDialog(3);
                        MpActivity.startPurchase(activity);
                    }
                } else {
                    activity.showDialog(7);
                }
                break;
            case 6:
                activity.showDialog(5);
                break;
        }
    }

    public MpActivity activity;
}
