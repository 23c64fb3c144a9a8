/*
 * Holds either a received answer (stream, status and headers) or the IOException that ended the
 * request. The error constructor leaves the body and headers null and sets the status to -1, so
 * callers can test getError() or the status.
 */
package mobilepay.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The answer to an HttpRequest, or the error that ended it.
 */
public final class HttpResponse {
    private final InputStream body;
    private final int statusCode;
    private final Map<String, List<String>> headers;
    private final IOException error;

    public HttpResponse(InputStream body, int statusCode, Map<String, List<String>> headers) {
        this.body = body;
        this.statusCode = statusCode;
        this.headers = headers;
        this.error = null;
    }

    public HttpResponse(IOException error) {
        this.body = null;
        this.statusCode = -1;
        this.headers = null;
        this.error = error;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getBody() {
        return body;
    }

    public IOException getError() {
        return error;
    }

    /**
     * The first value of the header, matched in any case, or null.
     */
    public String getHeader(String name) {
        if (headers == null) {
            return null;
        }
        // Keys are compared with equalsIgnoreCase, so "content-type" finds "Content-Type". A null
        // key never matches, and a key whose list is null or empty is passed over while the search
        // goes on.
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (name.equalsIgnoreCase(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }
}
