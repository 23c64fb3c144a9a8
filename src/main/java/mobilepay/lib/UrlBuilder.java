package mobilepay.lib;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Adds path segments and query params to a base url. With a secret set, build() adds a "sig"
 * param signed like HttpAction's: name=value of each non-empty param in name order, then the
 * secret, hashed.
 */
public final class UrlBuilder {
    private final Uri.Builder builder;
    private final TreeMap<String, String> params = new TreeMap<String, String>();
    private String secret;

    public UrlBuilder(Uri.Builder builder) {
        this.builder = builder;
    }

    public void addSegment(String segment) {
        builder.appendPath(segment);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void sign(String secret) {
        this.secret = secret;
    }

    public void setAppId(String appId) {
        sign(appId);
    }

    public Uri build() {
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!TextUtils.isEmpty(e.getValue())) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
                signed.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        if (secret != null) {
            builder.appendQueryParameter("sig", DeviceInfo.hash(signed.append(secret).toString()));
        }
        return builder.build();
    }
}
