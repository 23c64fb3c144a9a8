/*
 * Provides a blocking HTTP client with a retry loop for the asynchronous requester. performRequest
 * calls sendRequest, which opens an HttpURLConnection, sends the headers and an optional POST
 * body, and buffers the whole reply in memory. It then hands the reply to the onResponse hook
 * before returning it. An IOException from the network or from onResponse makes the loop sleep and
 * try again. When retries run out, or an ApiException reports itself fatal, the exception is
 * wrapped in an HttpResponse instead of being thrown.
 */
package mobilepay.lib;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public abstract class HttpRequester extends AsyncRequester {

    /**
     * Copies the stream byte by byte into memory so the body stays readable after the connection
     * is closed; a null stream becomes an empty one.
     */
    public static InputStream readAll(final InputStream is) throws IOException {
        if (is == null) {
            return new ByteArrayInputStream(new byte[]{});
        }
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        int b;
        while ((b = is.read()) != -1) {
            os.write(b);
        }
        return new ByteArrayInputStream(os.toByteArray());
    }

    private HttpResponse sendRequest(HttpRequest httpRequest) throws IOException {
        final URL url = new URL(httpRequest.getUrl());
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(httpRequest.getTimeout());
        connection.setReadTimeout(httpRequest.getTimeout());
        connection.setInstanceFollowRedirects(true);
        for (String key : httpRequest.getHeaders().keySet()) {
            connection.setRequestProperty(key, httpRequest.getHeaders().get(key));
        }
        try {
            if ("POST".equals(httpRequest.getMethod())) {
                connection.setDoOutput(true);
                // A chunk length of 0 selects the default chunk size, so the body is streamed
                // without a Content-Length header.
                connection.setChunkedStreamingMode(0);
                final OutputStream ostream = new BufferedOutputStream(connection.getOutputStream());
                if (httpRequest.getBody() != null) {
                    ostream.write(httpRequest.getBody());
                }
                ostream.flush();
                ostream.close();
            }
            final int httpStatusCode = connection.getResponseCode();
            InputStream inputStream;
            // Only status 200 reads the normal stream; any other status reads the error stream,
            // which can be null and then yields an empty body.
            if (HttpURLConnection.HTTP_OK == httpStatusCode) {
                inputStream = readAll(connection.getInputStream());
            } else {
                inputStream = readAll(connection.getErrorStream());
            }
            final Map<String, List<String>> headers = connection.getHeaderFields();
            final HttpResponse response = new HttpResponse(inputStream, httpStatusCode, headers);
            // The hook runs before disconnect in finally; an IOException it throws takes the retry
            // path just like a network failure.
            onResponse(response);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public final HttpResponse performRequest(HttpRequest httpRequest) {
        int retries = 0;
        while (true) {
            try {
                return sendRequest(httpRequest);
            } catch (IOException ex) {
                boolean fatal = false;
                if (ex instanceof ApiException) {
                    fatal = ((ApiException) ex).isFatal();
                }
                // Total attempts are the retry count plus one: with a count of 1, the first
                // failure sleeps and sets retries to 1, and the second failure fails this check
                // and returns an error response.
                if (retries < httpRequest.getRetryCount() && !fatal) {
                    try {
                        Thread.sleep(httpRequest.getRetryDelay());
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and gives up with the last error instead of
                        // retrying.
                        Thread.currentThread().interrupt();
                        return new HttpResponse(ex);
                    }
                } else {
                    return new HttpResponse(ex);
                }
            }
            retries++;
        }
    }

    @Override
    public void onResult(HttpResponse response) {
    }

    /**
     * Override this method to process the response before sending
     * the HttpResponse pojo with InputStream
     */
    @Override
    public void onResponse(HttpResponse response) throws IOException {
    }

    public void onCancel() {

    }
}
