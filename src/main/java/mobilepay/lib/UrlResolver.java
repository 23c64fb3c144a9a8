package mobilepay.lib;

import android.net.Uri;

/**
 * Turns a base url into a builder for its path and query.
 */
public final class UrlResolver {

    private UrlResolver() {
    }

    public static Uri.Builder resolve(String url) {
        return Uri.parse(url).buildUpon();
    }
}
