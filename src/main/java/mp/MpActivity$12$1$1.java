/*
 * Runs on the main thread after the background checks in MpActivity$12$1 and starts the service
 * fetch for the activity's service id and app secret. Before starting, it tracks a fetch-started
 * analytics event. The event carries the network MCC and MNC and, when present, the cached bundle
 * version. It also marks the activity as fetching so that a later service connection does not
 * start a second fetch.
 */
package mp;

import android.text.TextUtils;

import java.util.Map;

import mobilepay.lib.DeviceInfo;
import mobilepay.lib.Log2;
import mobilepay.lib.model.CachedServiceLoader;
import mobilepay.lib.model.NetworkInfo2;
import mobilepay.lib.model.PaymentFetcher;

public final class MpActivity$12$1$1 implements Runnable {
    public MpActivity$12$1$1(MpActivity$12$1 mpActivity$12$1) {
        this.parent = mpActivity$12$1;
    }

    @Override
    public final void run() {
        // disconnectService can null the fetcher while this task waits in the queue; in that case
        // the activity ends instead of fetching.
        if (MpActivity.getServiceFetcher(parent.connection.activity) == null) {
            Log2.error("ServiceFetcher seems to be null in onServiceConnected(), Activity probably lost, aborting ..");
            parent.connection.activity.finishWithSuccess();
            return;
        }
        Map map = MpActivity.getAnalyticsParams(parent.connection.activity);
        NetworkInfo2 networkinfo = DeviceInfo.getNetworkInfo(parent.connection.activity);
        map.put("mcc", networkinfo.getMcc());
        map.put("mnc", networkinfo.getMnc());
        String s = CachedServiceLoader.readVersion(parent.connection.activity, MpActivity.getServiceId(parent.connection.activity), networkinfo);
        // The bundle version is only added when a cached version is found for this service and
        // network.
        if (!TextUtils.isEmpty(s))
            map.put("bundle version", s);
        Analytics2.trackEvent("Fetching started", map);
        Analytics2.setAttribute("service id", MpActivity.getServiceId(parent.connection.activity));
        // Set before start so isFetching already reads true if onServiceConnected fires again.
        MpActivity.setFetching(parent.connection.activity, true);
        PaymentFetcher paymentfetcher = MpActivity.getServiceFetcher(parent.connection.activity);
        MpActivity mpactivity = parent.connection.activity;
        String s1 = MpActivity.getServiceId(parent.connection.activity);
        String s2 = MpActivity.getAppSecret(parent.connection.activity);
        paymentfetcher.start(mpactivity, s1, s2, "display_payment_window");
    }

    public MpActivity$12$1 parent;
}
