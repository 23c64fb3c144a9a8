package mobilepay.lib.model;

import android.content.Context;

/**
 * Loads a service's payment settings and reports them to its listener.
 */
public interface PaymentFetcher {
    void setListener(PaymentFetcher2.FetchListener listener);

    void start(Context context, String serviceId, String appSecret, String purpose);
}
