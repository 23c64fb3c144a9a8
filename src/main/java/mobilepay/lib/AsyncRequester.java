package mobilepay.lib;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;

/**
 * Base for requests that run either synchronously through performRequest() or in the background
 * through execute(). onResult() receives the final response in both paths.
 */
public abstract class AsyncRequester {

    public abstract HttpResponse performRequest(HttpRequest request);

    public abstract void onResponse(HttpResponse response) throws IOException;

    public abstract void onResult(HttpResponse response);

    /**
     * Hashes the first four parts joined together.
     */
    public static String signParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        // Exactly four parts are used. Fewer than four throws ArrayIndexOutOfBoundsException,
        // extra parts are ignored, and a null part appends "null".
        for (int i = 0; i < 4; i++) {
            sb.append(parts[i]);
        }
        return DeviceInfo.hash(sb.toString());
    }

    /**
     * @param url Base request url to be built
     * @return Initialized builder with specified url appended
     */
    public static Uri.Builder newUriBuilder(String url) {
        return Uri.parse(url).buildUpon();
    }

    /**
     * Executes the request in the background, in parallel where the platform supports it.
     */
    public final void execute(HttpRequest request) {
        final AsyncTask<HttpRequest, Void, HttpResponse> t = new AsyncTask<HttpRequest, Void, HttpResponse>() {
            @Override
            protected HttpResponse doInBackground(HttpRequest... args) {
                return performRequest(args[0]);
            }

            @Override
            protected void onPostExecute(HttpResponse result) {
                // onPostExecute runs on the main thread, so onResult() may touch views.
                onResult(result);
            }
        };
        // From API 11, plain execute() runs tasks one at a time. The pool executor lets requests
        // run in parallel.
        if (Build.VERSION.SDK_INT >= 11) {
            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        } else {
            t.execute(request);
        }
    }
}
