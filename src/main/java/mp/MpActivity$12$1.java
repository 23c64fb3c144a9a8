/*
 * Background work run after the payment service binds. It makes sure a fetcher exists and skips
 * the fetch when a non-consumable product is already recorded as purchased. Otherwise it posts
 * MpActivity$12$1$1 to the main thread to start fetching.
 */
package mp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class MpActivity$12$1 implements Runnable {
    public MpActivity$12$1(MpActivity$12 mpActivity$12) {
        connection = mpActivity$12;
    }

    @Override
    public final void run() {
        // validateAndStartFetch is only called when no fetcher was retained. It creates one, and
        // it fails when the service id or app secret is empty, which ends the activity here.
        if (MpActivity.getServiceFetcher(connection.activity) == null && !connection.activity.validateAndStartFetch()) {
            Logger2 logger = Log3.logger;
            connection.activity.finishWithSuccess();
            return;
        }
        if (MpActivity.getProductType(connection.activity) == 1 && !TextUtils.isEmpty(MpActivity.getProductName(connection.activity))) {
            Logger2 logger = Log3.logger;
            // The purchase check runs on this background thread, and only for product type 1 with
            // a non-empty name. On a hit the fetching flag is cleared and no fetch is posted.
            boolean flag = MpActivity.getMpService(connection.activity).checkPurchased(MpActivity.getProductName(connection.activity), MpActivity.getServiceId(connection.activity), MpActivity.getAppSecret(connection.activity));
            if (flag) {
                MpActivity.setFetching(connection.activity, false);
                return;
            }
        }
        // Fetch setup touches the activity, so it is handed to the main looper rather than run on
        // this thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MpActivity$12$1$1(this));
    }

    public final MpActivity$12 connection;
}
