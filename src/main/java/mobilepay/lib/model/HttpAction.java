/*
 * Describes one HTTP request step of a carrier-billing flow that can run as an Action2. It is
 * built from a Bundle or from plain values. Parameters are held by name in a case-insensitive map.
 * execute fills empty declared parameters from the payment message and the service, drops empty
 * values and may add a hash signature. It then sends the request through the inherited
 * performRequest. For response type 1 it parses the body into a status code and applies it to the
 * message in mode 4. toBundle writes the keys the Bundle constructor reads.
 */
package mobilepay.lib.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import mp.Analytics2;
import mobilepay.lib.ApiException;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.HttpRequest;
import mobilepay.lib.HttpRequester;
import mobilepay.lib.HttpResponse;
import mobilepay.lib.Log2;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;
import mobilepay.lib.PaymentStatusParser;

public final class HttpAction extends HttpRequester implements Action2 {
    public String actionName;
    public Context context;
    public String method;
    /**
     * Param objects keyed by name, compared ignoring case.
     */
    public TreeMap params;
    /**
     * 1 makes execute parse the response body; any other value skips parsing.
     */
    public int responseType;
    /**
     * When true, execute adds a "sig" value computed by signParams.
     */
    public boolean signed;
    public String url;
    /**
     * Volatile and true only while performRequest is in flight; onCancel reads it.
     */
    public volatile boolean running = false;

    public HttpAction(Context context, Bundle actionData) {
        // Response type defaults to 1 when the bundle lacks it; the signature flag defaults to
        // false.
        this(context, actionData.getString("com.fortumo.android.bundle.URL"), actionData.getString("com.fortumo.android.bundle.METHOD"), actionData.getString("com.fortumo.android.bundle.NAME"), actionData.getInt("com.fortumo.android.bundle.RESPONSE_TYPE", 1));
        this.signed = actionData.getBoolean("com.fortumo.android.bundle.SIGNATURE", false);
        // Values are stored as they are, and execute casts them to Param, so the map must hold
        // Param objects as toBundle writes them.
        HashMap hashmap = (HashMap) actionData.getSerializable("com.fortumo.android.bundle.PARAMS");
        for (Object obj : hashmap.keySet()) {
            this.params.put(obj, hashmap.get(obj));
        }
    }

    public HttpAction(Context context, String url, String method, String actionName, int responseType) {
        this.signed = false;
        // Case-insensitive order means "MSISDN" and "msisdn" share one entry.
        this.params = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        StringBuilder sbUrl = new StringBuilder("New httpAction[");
        sbUrl.append(method);
        sbUrl.append(", ");
        sbUrl.append(url);
        sbUrl.append("]");
        Logger2 logger2 = Log3.LOGGER;
        this.url = url;
        this.method = method;
        this.context = context;
        this.actionName = actionName;
        this.responseType = responseType;
    }

    /**
     * Concatenates name=value for each non-empty parameter in case-insensitive name order, with no
     * separators. It then appends the service secret and hashes the result with DeviceInfo.hash.
     * For example, params a=1 and B=2 give "a=1B=2" followed by the secret.
     */
    private String signParams(Service2 service) {
        StringBuilder sb1 = new StringBuilder();
        for (Object obj : this.params.entrySet()) {
            Map.Entry e = (Map.Entry) obj;
            Param param1 = (Param) e.getValue();
            if (!TextUtils.isEmpty(param1.getValue())) {
                sb1.append(param1.getName());
                sb1.append('=');
                sb1.append(param1.getValue());
            }
        }
        sb1.append(service.getInAppSecret());
        String signed = DeviceInfo.hash(sb1.toString());
        StringBuilder sb = new StringBuilder();
        sb.append("hashed string: ");
        sb.append(sb1.toString());
        Logger2 logger2 = Log3.LOGGER;
        return signed;
    }

    @Override
    public final synchronized void onCancel() {
        if (this.running) {
            super.onCancel();
        }
    }

    @Override
    public final void execute(Service2 service, PaymentMessage paymentmessage, Callbacks.Listener paymentlisteneradapter) throws ApiException {
        Logger2 logger2 = Log3.LOGGER;
        // These fill only parameters the action declared and left empty; values already set are
        // kept.
        fillParam("network_type", DeviceInfo.getNetworkType(this.context));
        fillParam("service_id", paymentmessage.getServiceId());
        fillParam("payment_code", paymentmessage.getRequestId());
        fillParam("price_code", paymentmessage.getPriceCode());
        fillParam("product_name", paymentmessage.getProduct());
        fillParam("service_name", service.getName());
        fillParam("user_id", paymentmessage.getUserId());
        // Locale.ENGLISH fixes the decimal point, so a multiplier of 1.5 becomes "1.50".
        fillParam("multiplier", String.format(Locale.ENGLISH, "%.2f", Double.valueOf(paymentmessage.getPriceMultiplier())));
        fillParam("channel_id", Analytics2.getChannelId(this.context));
        // Natural, case-sensitive String order, unlike the case-insensitive params map.
        TreeMap map = new TreeMap();

        for (Param p : (Collection<Param>) this.params.values()) {
            String s = p.getValue();
            StringBuilder sb = new StringBuilder();
            sb.append("extra param: ");
            sb.append(p.getName());
            sb.append(" - value: ");
            sb.append(p.getValue());
            Logger2 logger2again = Log3.LOGGER;
            // Empty values are not sent. An empty required parameter is only logged, and the
            // request still goes out without it.
            if (!TextUtils.isEmpty(s)) {
                p.setValue(s);
                map.put(p.getName(), s);
            } else if (p.isRequired()) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append("Required param (");
                sb1.append(p.getName());
                sb1.append(") left empty.");
                Logger2 logger2again2 = Log3.LOGGER;
            }
        }
        if (this.signed) {
            // The signature covers the same non-empty parameters that go into the request map.
            map.put("sig", signParams(service));
        }
        // One retry and a timeout of 20000 in the builder's own unit.
        HttpRequest.Builder httpparams = new HttpRequest.Builder()
                .url(this.url)
                .params(map)
                .retries(1)
                .timeout(20000);
        // Only the exact string "GET" selects GET; anything else, including "get", sends a POST.
        if ("GET".equals(this.method)) {
            httpparams.get();
        } else {
            httpparams.post();
        }
        HttpRequest httprequest = httpparams.build();
        // Set just before the request so onCancel can act; the finally block clears it even when
        // parsing throws.
        this.running = true;
        try {
        HttpResponse resp = performRequest(httprequest);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("response received, statusCode ");
        sb2.append(resp.getStatusCode());
        Logger2 logger2again3 = Log3.LOGGER;
        String statusCode;
        if (this.responseType == 1) {
            PaymentStatusParser paymentstatusparser = new PaymentStatusParser(this.context, service, paymentmessage);
            try {
                if (resp.getError() != null) {
                    // A stored request error is rethrown. An IOException lands in the catch below
                    // and becomes an ApiException.
                    throw resp.getError();
                } else if (resp.getStatusCode() == 200 && resp.getBody() != null) {
                    paymentstatusparser.parsePaymentStatus(resp.getBody());
                    statusCode = paymentstatusparser.getCode();
                } else {
                    Log2.log("Server didn't return code 200 OK.");
                    // Any status other than 200, or a missing body, fails the action with code 8.
                    throw new ApiException(true, 8, "Server didn't return code 200 OK");
                }
            } catch (IOException e) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("Unknown io exception while parsing RESPONSE_");
                sb3.append(this.responseType == 1 ? "DCB" : "CCB");
                sb3.append("_XML");
                Logger2 logger2again4 = Log3.LOGGER;
                throw new ApiException(true, 8, "Timeout");
            }
        } else {
            statusCode = null;
        }
        // The parsed status is applied only when it is non-empty and the service is in mode 4.
        if (!TextUtils.isEmpty(statusCode) && service.getMode() == 4) {
            paymentmessage.applyStatusReply(statusCode);
        }
        } finally {
            this.running = false;
        }
    }

    @Override
    public final String getName() {
        return this.actionName;
    }

    @Override
    public final String getType() {
        return this.actionName;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.bundle.URL", this.url);
        bundle.putString("com.fortumo.android.bundle.METHOD", this.method);
        bundle.putString("com.fortumo.android.bundle.NAME", this.actionName);
        // Fixed type tag for the bundle; the Bundle constructor does not read it.
        bundle.putString("com.fortumo.android.bundle.TYPE", "http_request");
        bundle.putInt("com.fortumo.android.bundle.RESPONSE_TYPE", this.responseType);
        bundle.putBoolean("com.fortumo.android.bundle.SIGNATURE", this.signed);

        // The parameters are copied into a HashMap so the Bundle can hold them as Serializable;
        // the values are the same Param objects.
        HashMap paramsMap = new HashMap(this.params.size());
        for (Object obj : this.params.keySet()) {
            paramsMap.put((String) obj, this.params.get(obj));
        }
        bundle.putSerializable("com.fortumo.android.bundle.PARAMS", paramsMap);
        return bundle;
    }

    @Override
    public final void addParam(Param param) {
        // A "sig" parameter in any case only turns signing on; its value is discarded and it is
        // not stored.
        if ("sig".equalsIgnoreCase(param.getName())) {
            Logger2 logger2 = Log3.LOGGER;
            this.signed = true;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Added param: ");
        sb.append(param.getName());
        sb.append(" = ");
        sb.append(param.getValue());
        Logger2 logger2again = Log3.LOGGER;
        // Replaces any parameter whose name matches ignoring case.
        this.params.put(param.getName(), param);
    }

    public final Param getParam(String str) {
        // Lookup ignores case and returns null for an undeclared name.
        return (Param) this.params.get(str);
    }

    // only fills a declared param that has no value yet
    private void fillParam(String key, String defVal) {
        // So fillParam never adds a parameter: an undeclared name is ignored, and a filled value
        // comes from the caller as is, possibly null.
        Param paramEx = (Param) this.params.get(key);
        if (paramEx != null && TextUtils.isEmpty(paramEx.getValue())) {
            paramEx.setValue(defVal);
        }
    }
}
