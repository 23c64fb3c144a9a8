/*
 * Describes one HTTP call as immutable values made by Builder. build() decides where params go:
 * with none, the url is kept unchanged and there is no body; for GET they become query parameters;
 * for any other method they become a UTF-8 form body plus a Content-Type header. Callers read the
 * url, body and limits from the getters.
 */
package mobilepay.lib;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request of the payment library: method, url, headers, body, timeout and retries.
 */
public final class HttpRequest {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final int timeout;
    private final int retryCount;
    private final int retryDelay;

    /**
     * url and body come in separately because build() may rewrite the url with query params or
     * make a body from them; every other value is taken from the builder as it stands.
     */
    private HttpRequest(Builder b, String url, byte[] body) {
        this.url = url;
        this.method = b.method;
        this.headers = b.headers;
        this.body = body;
        this.timeout = b.timeout;
        this.retryCount = b.retries;
        this.retryDelay = b.retryDelay;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Null when the builder had no params or the method is GET.
     */
    public byte[] getBody() {
        return body;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * 0 unless retries() was called; the delay between attempts, like the timeout, is in
     * milliseconds.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    /**
     * Defaults: GET, 30 s timeout, no retries, 1 s between retries. Params go into the query of a
     * GET and form-encoded into the body of a POST.
     */
    public static class Builder {
        String url;
        String method = "GET";
        final Map<String, String> headers = new HashMap<String, String>();
        Map<String, String> params;
        int timeout = 30000;
        int retries;
        int retryDelay = 1000;

        public Builder get() {
            method = "GET";
            return this;
        }

        public Builder post() {
            method = "POST";
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder timeout(int ms) {
            timeout = ms;
            return this;
        }

        public Builder retries(int count) {
            retries = count;
            return this;
        }

        public Builder retryDelay(int ms) {
            retryDelay = ms;
            return this;
        }

        public HttpRequest build() {
            // A null or empty map leaves the url as given and sends no body, even for POST.
            if (params == null || params.isEmpty()) {
                return new HttpRequest(this, url, null);
            }
            if ("GET".equals(method)) {
                // appendQueryParameter keeps any query already in the url and percent-encodes each
                // pair: url "/pay?a=1" with {b: "2 3"} becomes "/pay?a=1&b=2%203".
                Uri.Builder uri = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    uri.appendQueryParameter(e.getKey(), e.getValue());
                }
                return new HttpRequest(this, uri.build().toString(), null);
            }
            StringBuilder form = new StringBuilder();
            // Each name and value is URL-encoded, so {q: "a b"} gives "q=a+b". Pairs follow the
            // map's iteration order and are joined by '&', with none before the first.
            try {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                // This goes into the builder's header map before the request is created, and the
                // request holds that same map, so the request carries the header.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return new HttpRequest(this, url, form.toString().getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by the Java platform, so this branch is not expected
                // to run; the checked exception is rethrown unchecked rather than declared.
                throw new IllegalStateException(e);
            }
        }
    }
}
