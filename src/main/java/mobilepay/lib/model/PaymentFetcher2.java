/*
 * Loads the service description for a shortcode and keyword by trying several sources in order and
 * reports through the listener. start fails at once when airplane mode is on. It answers directly
 * from Widget when Widget.paymentFlag is set, the device is not roaming and a network is
 * available; otherwise it asks BundleFetcher. When that fetch fails with a code outside a fixed
 * list, or with an exception that is not an ApiException, fetchPayment tries the cached service.
 * If the cache throws code 4, fetchLocal tries the offline XML. start stores context, shortcode
 * and keyword in fields that these fallbacks read, so they depend on start having run first.
 */
package mobilepay.lib.model;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.util.HashMap;

import mp.Analytics2;
import mobilepay.lib.ApiException;
import mobilepay.lib.BundleFetcher;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

/**
 * Fetches service XML data and reports the result (service or exception) via
 * callback into a provided {@link PaymentFetcher2.FetchListener}. When
 * fetching fails, stored and offline data are tried.
 */
public final class PaymentFetcher2 implements PaymentFetcher {
    /**
     * Callback to receive an inflated {@link Service2} instance or failure
     * notice.
     */
    public interface FetchListener {
        void onSuccess(Service2 service);
        void onFailure(IOException failure);
    }
    public Context context;

    /**
     * The fetch callbacks read this field when they fire, so a listener replaced during a fetch
     * receives the result.
     */
    public FetchListener listener;
    public String shortcode;
    public String keyword;

    public PaymentFetcher2() {
    }

    @Override
    public void setListener(final FetchListener serviceListener) {
        this.listener = serviceListener;
    }

    /**
     * Starts fetching the service XML data. The listener is notified either
     * with the inflated {@link Service2}
     * ({@link FetchListener#onSuccess(Service2)}) or with an
     * {@link IOException} ({@link FetchListener#onFailure(java.io.IOException)}).
     *
     * @param shortcode service identifier
     * @param keyword keyword
     * @param token token passed on to the fetch request
     */
    @Override
    public void start(final Context context, final String shortcode, final String keyword,
                      final String token) {
        this.context = context;
        this.shortcode = shortcode;
        this.keyword = keyword;

        // Without a listener nothing could receive the result, so no fetch is started.
        if (listener == null) {
            final Logger2 logger = Log3.logger;
            return;
        }

        // First airplane mode
        final boolean airplaneMode = Build.VERSION.SDK_INT < 17
                ? Settings.System.getInt(context.getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, 0) != 0
                : Settings.Global.getInt(context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        // The airplane setting is read from Settings.Global from API 17 and from Settings.System
        // below that, hence the SDK check. When it is on, the fetch fails with code -72 before any
        // network use.
        if (airplaneMode) {
            listener.onFailure(new ApiException(true, -72,
                    "Airplane mode is enabled."));
            return;
        }

        // This shortcut skips both the network fetch and the cache.
        if (Widget.paymentFlag && !DeviceInfo.isRoaming(context)) {
            if(DeviceInfo.isNetworkAvailable(context)) {
                listener.onSuccess(Widget.newServiceInfo(shortcode, keyword));
                return;
            }
        }

        DeviceInfo.getNetworkInfo(context);

        BundleFetcher fetcher = new BundleFetcher(context);
        fetcher.fetch(new FetchListener() {
            @Override
            public void onSuccess(Service2 service2) {
                if (getListener() != null) {
                    getListener().onSuccess(service2);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (getListener() != null) {
                    boolean tryCache = false;

                    // ApiException codes in the list go straight to the listener. Every other
                    // code, and any other IOException after an analytics event, falls back to
                    // stored data. Example: code 5 is reported as is, while code 10 leads to
                    // fetchPayment.
                    if(e instanceof ApiException){
                        switch (((ApiException)e).getErrorCode()){
                            case -9:
                            case 51:
                            case 1:
                            case 2:
                            case 3:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 31:
                            case 32:
                            case 71:
                            case 72:
                                tryCache = false;
                                break;
                            default:
                                tryCache = true;
                                break;
                        }
                    }
                    else{
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Exception", e.getClass().toString());
                        Analytics2.track("Fetching failed (not FortumoException)", map);
                        tryCache = true;
                        new StringBuilder("onServiceFetchFailure: ").append(e.getClass().toString());
                        final Logger2 logger = Log3.logger;
                    }

                    if(tryCache){
                        fetchPayment();
                    }
                    else {
                        getListener().onFailure(e);
                    }
                }
            }
        }, shortcode, keyword, token);
    }

    /**
     * A cached service is returned unless its mode is 1 or 4 and there is no network, which fails
     * with -74. Cache error code 4 moves on to the offline XML, and other codes are passed on.
     * When the cache returns null, no callback is made here.
     */
    private void fetchPayment(){
        CachedServiceLoader cachedService = new CachedServiceLoader(context, shortcode, keyword);
        try {
            Service2 service2 = cachedService.loadCachedInfo();
            if (service2 != null) {
                if ((service2.getMode() == 1 ||
                        service2.getMode() == 4) &&
                        !DeviceInfo.isNetworkAvailable(context)) {

                    listener.onFailure(new ApiException(true, -74,
                            "An internet connection is required to do the payment."));
                } else {
                    Analytics2.track("Fetching failed, using stored bundle");
                    listener.onSuccess(service2);
                }
            }
        } catch (ApiException e) {
            if (e.getErrorCode() == 4) {
                try {
                    // If fetchLocal itself throws, the listener gets a generic -2 "no network"
                    // failure instead.
                    fetchLocal();
                } catch (ApiException e1) {
                    if(listener != null) {
                        listener.onFailure(new ApiException(true, -2,
                                "no network"));
                    }
                }
            } else {
                if(listener != null) {
                    listener.onFailure(e);
                }
            }
        }
    }

    /**
     * The loader is given the current network info. When no service is loaded, lock is called on
     * the loader and the failure is reported as -2.
     */
    private void fetchLocal() throws ApiException{
        OfflineXmlLoader loader = new OfflineXmlLoader(context, shortcode, keyword);
        final Service2 service = loader.loadServiceInfo(DeviceInfo.getNetworkInfo(context));
        if (service != null) {
            if(listener != null) {
                listener.onSuccess(service);
            }
        } else {
            loader.lock();
            if(listener != null) {
                listener.onFailure(
                        new ApiException(true, -2, "Offline xml is not valid or does not exist."));
            }
        }
    }

    private FetchListener getListener(){
        return this.listener;
    }
}
