/*
 * Routes URLs tapped inside the action dialog. Custom-scheme commands open the terms, help (4),
 * action (1) or state (16) dialogs, restart the purchase, or report the current purchase as the
 * result. Plain http and https links open in an external viewer, and anything else is ignored.
 */
package mp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;
import mobilepay.lib.UrlListener;

public final class ActionUrlListener implements UrlListener {
    public ActionUrlListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onUrl(String s) {
        Logger2 logger = Log3.logger;
        // Commands match the whole string ignoring case, so a command with extra path or query
        // text falls through to the web-link check.
        if (s.equalsIgnoreCase("fortumo:dialog/terms")) {
            Dialog dialog = MpActivity.createTermsDialog(activity);
            dialog.setOnKeyListener(MpActivity.getKeyListener());
            dialog.show();
        } else if (s.equalsIgnoreCase("fortumo:dialog/help")) {
            activity.showDialog(4);
        } else if (s.equalsIgnoreCase("fortumo:dialog/action")) {
            // Removing before showing forces onCreateDialog to build a new action dialog instead
            // of reusing the cached one.
            activity.removeDialog(1);
            activity.showDialog(1);
        } else if (s.equalsIgnoreCase("fortumo:dialog/restart")) {
            activity.removeDialog(1);
            // Drops the action dialog first, then rebuilds the purchase from the current price
            // index and submits it again.
            MpActivity.startPurchase(activity);
        } else if (s.equalsIgnoreCase("fortumo:finish")) {
            activity.onPurchaseResult(MpActivity.getPurchase(activity));
        } else if (s.equalsIgnoreCase("fortumo:dialog/state")) {
            activity.showDialog(16);
        } else if (s.indexOf("http://") == 0 || s.indexOf("https://") == 0)
            try {
                // The prefix test is case-sensitive, unlike the commands above; a failure to open
                // the link is swallowed.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
            } catch (Exception exception) {
                Logger2 errorLogger = Log3.logger;
            }
    }

    public MpActivity activity;
}
