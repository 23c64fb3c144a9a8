/*
 * Picking a price logs the change, stores the row as creditPriceIndex, and reopens the purchase
 * dialog, whose onPrepareDialog shows the new price.
 */
package mp;

import android.content.DialogInterface;

import java.util.Map;

public final class PriceChoiceListener implements DialogInterface.OnClickListener {
    public PriceChoiceListener(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Map map = MpActivity.getAnalyticsParams(activity);
        map.put("tc", Integer.toString(which));
        // direction is the signed move from the old index, so moving from 3 to 1 gives -2. It must
        // be computed before the index is overwritten below.
        map.put("direction", Integer.toString(which - MpActivity.getCreditPriceIndex(activity)));
        Analytics2.trackEvent("Virtual Credits Price Changed", map);
        MpActivity.setCreditPriceIndex(activity, which);
        dialog.dismiss();
        activity.showDialog(2);
    }

    public MpActivity activity;
}
