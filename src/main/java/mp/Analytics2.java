package mp;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobilepay.lib.Log2;
import mobilepay.lib.model.PaymentMessage;

/**
 * Usage events of the payment library. Attributes set once are added to every later event; events
 * wait in a queue until flush() writes them to the library log. There is no analytics server.
 */
public final class Analytics2 {
    static final Map<String, String> attributes = new LinkedHashMap<String, String>();
    static final List<Map<String, String>> events = new ArrayList<Map<String, String>>();

    private Analytics2() {
    }

    /**
     * Begins a payment session: sets the "app name" attribute.
     */
    public static void start(Context context) {
        setAttribute("app name", getAppName(context));
    }

    /**
     * Writes the queued events to the log and empties the queue.
     */
    public static void flush(Context context) {
        List<Map<String, String>> pending;
        synchronized (events) {
            pending = new ArrayList<Map<String, String>>(events);
            events.clear();
        }
        for (Map<String, String> event : pending) {
            Log2.debug("analytics " + event);
        }
    }

    public static void setAttribute(String name, Object value) {
        synchronized (attributes) {
            attributes.put(name, value == null ? null : String.valueOf(value));
        }
    }

    public static void trackEvent(String name, Map params) {
        Map<String, String> event = new LinkedHashMap<String, String>();
        synchronized (attributes) {
            event.putAll(attributes);
        }
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                event.put(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
        event.put("event", name);
        event.put("time", String.valueOf(System.currentTimeMillis()));
        synchronized (events) {
            events.add(event);
        }
    }

    public static void track(String name) {
        trackEvent(name, null);
    }

    public static void track(String name, Map params) {
        trackEvent(name, params);
    }

    /**
     * Records a value, such as the payment code, as an attribute of later events.
     */
    public static void track(String name, String value) {
        setAttribute(name, value);
    }

    public static void logEvent(String name) {
        trackEvent(name, null);
    }

    public static void logEvent(String name, Map params) {
        trackEvent(name, params);
    }

    /**
     * The facts of a payment that its events carry.
     */
    public static HashMap<String, String> buildParams(PaymentMessage payment, Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service id", payment.getServiceId());
        params.put("product name", payment.getProduct());
        params.put("product type", String.valueOf(payment.getProductType()));
        params.put("price amount", payment.getPriceAmount());
        params.put("price currency", payment.getPriceCurrency());
        params.put("credit amount", payment.getCreditAmount());
        params.put("credit name", payment.getCreditName());
        params.put("billing status", String.valueOf(payment.getBillingStatus()));
        if (context != null) {
            params.put("app name", getAppName(context));
        }
        return params;
    }

    /**
     * The label of the app that hosts the library.
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    /**
     * The store that installed the app, or null when unknown.
     */
    public static String getChannel(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }
}
