/*
 * Downloads a zipped service bundle for the current product and mobile network, unpacks its XML
 * files into per-network folders and loads the resulting model from cache. fetch records the
 * network, builds a signed GET URL with device, locale and cached bundle version parameters, and
 * starts it in the background. onResponse runs on the worker thread. It stores a 200 body in a
 * randomly named zip, extracts it, records the server's bundle version and renames the zip to the
 * fixed name; a 304 keeps the existing files. In both cases the model is then loaded from the
 * cache, and onResult on the main thread passes either the model or the error to the listener.
 */
package mobilepay.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import mp.Analytics2;
import mobilepay.lib.model.CachedServiceLoader;
import mobilepay.lib.model.NetworkInfo2;
import mobilepay.lib.model.PaymentFetcher2;
import mobilepay.lib.model.Service2;

public final class BundleFetcher extends HttpRequester {

    /**
     * Starts as the fixed archive name and is replaced by a temporary name in saveResponseToFile;
     * extractBundle and getArchivePath read whatever name is current.
     */
    public String bundleFileName = "fortumo_bundle.zip";

    public Service2 bundleModel;
    public NetworkInfo2 operator;
    public String productId;
    public Context context;
    public String secret;
    public String purpose;
    public PaymentFetcher2.FetchListener listener;
    /**
     * System.nanoTime value taken just before the request starts; onResponse subtracts it to
     * report the fetch time.
     */
    public long requestStart;

    public BundleFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(HttpResponse response) {
        try {
            // Success needs both a loaded model and no error; when the model is null and there is
            // no error, neither listener method is called.
            if (bundleModel != null && response.getError() == null) {
                if (listener != null) {
                    listener.onSuccess(bundleModel);
                }
            } else {
                if (response.getError() != null && listener != null) {
                    listener.onFailure(response.getError());
                }
            }
        } catch (Exception ex) {
            Log2.exception(ex);
            // Exceptions thrown by the listener itself, including from onSuccess, become an
            // IOException carrying the class name and message, which is passed to onFailure.
            if (listener != null) {
                listener.onFailure(new IOException(ex.getClass().getName() + ": " + ex.getMessage()));
            }
        }
    }

    /**
     * For every listed entry prefix, copies xml/<prefix>.xml into the mcc/mnc folder and clears
     * that prefix's lock flag. An IOException stops the remaining entries and is thrown.
     */
    private void extractBundle() throws IOException {
        OutputStream out = null;
        InputStream in = null;
        // Entries are listed from the archive under its current name, which after
        // saveResponseToFile is the temporary download.
        List<String> bundlePaths = ContextUtils.listEntries(context, bundleFileName);
        try {
            for (String prefix : bundlePaths) {
                byte buffer[] = new byte[4096];
                String entryName = prefix + ".xml";
                // For prefix "p" this looks up /xml/p.xml inside the archive; a prefix with no
                // such entry yields null and is skipped.
                String entryPath = File.separator + "xml" + File.separator + entryName;
                in = ContextUtils.openEntry(context, bundleFileName, entryPath);
                if (in != null) {
                    // Places FortumoService.xml under <files dir>/<entry>/<mcc>/<mnc>/
                    String path = context.getFilesDir().getAbsolutePath() + File.separator +
                                          prefix + File.separator +
                                          operator.getMcc() + File.separator + operator.getMnc();
                    File folder = new File(path);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    File f = new File(folder, "FortumoService.xml");
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    // FileOutputStream truncates the existing file, so any previous copy for this
                    // prefix and network is overwritten.
                    out = new BufferedOutputStream(new FileOutputStream(f), buffer.length);
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    // Streams are set to null after closing so the finally block does not close
                    // them a second time.
                    out = null;
                    in.close();
                    in = null;
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE).edit();
                    // Clears the lock flag for this prefix and network; for example, prefix p with
                    // mcc 123 and mnc 45 gives the key bundle_version_p_123_45_locked.
                    editor.putBoolean(
                            "bundle_version_"
                                    + prefix
                                    + "_"
                                    + operator.getMcc()
                                    + "_"
                                    + operator.getMnc()
                                    + "_locked",
                            false);
                    PrefsEditor.apply(editor);
                }
            }
        } catch (IOException ex) {
            // a failed extraction is passed on to the caller
            throw ex;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    private void saveResponseToFile(HttpResponse response) throws IOException {
        // overwrite the fixed bundle file name, as now works as a temporary file only
        this.bundleFileName =  "fortumo_bundle_" + productId + "_" +  (new Random().nextInt()) + ".zip";
        String path = this.getArchivePath();
        OutputStream out = new BufferedOutputStream(new FileOutputStream(path), 4096);
        try {
            byte buffer[] = new byte[4096];
            int n;
            // HttpRequester has already read the body fully into memory, so this copies it without
            // further network access.
            while ((n = response.getBody().read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }

    private String getArchivePath() {
        return context.getFilesDir().getAbsolutePath() + File.separator + bundleFileName;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        long requestEnd = System.nanoTime();
        Map<String, String> stats = new HashMap<String, String>();
        // Nanoseconds become milliseconds by dividing by 1,000,000, so 250,000,000 ns is logged as
        // 250.
        stats.put("bundle fetch time (ms)", String.valueOf((requestEnd - requestStart) / 1000000));
        stats.put("status code", String.valueOf(response.getStatusCode()));
        Analytics2.track("Service fetched", stats);
        try {
            if (response.getStatusCode() == 200) {
                // The order matters: extraction needs the saved archive, and an IOException here
                // skips storing the version and the rename.
                saveResponseToFile(response);
                this.extractBundle();
                // Handle body
                String version = response.getHeader("Fortumo-BundleVersion");
                // Save the last used bundle version for the operator.
                SharedPreferences.Editor editor = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE).edit();
                // The bundle version header is stored under the cache key for this product and
                // network.
                editor.putString(CachedServiceLoader.buildCacheKey(productId, operator.getMcc(), operator.getMnc()), version);
                PrefsEditor.apply(editor);
                File bundleFile = new File(this.getArchivePath());
                if (bundleFile.exists()) {
                    String targetFileName = this.context.getFilesDir().getAbsolutePath() + File.separator + "fortumo_bundle.zip";
                    File targetFile = new File(targetFileName);
                    // renameTo moves the temporary archive to the fixed name; its boolean result
                    // is not checked.
                    bundleFile.renameTo(targetFile);
                }
            } else if (response.getStatusCode() == 304) {
                // Bundle version up-to-date
            } else if (response.getStatusCode() == 404) {
                // These statuses are thrown as ApiException; HttpRequester stops retrying when
                // such an exception reports itself fatal.
                throw new ApiException(true, 2, "Service not found.");
            } else if (response.getStatusCode() == 403) {
                throw new ApiException(true, 1, "Wrong in-application secret.");
            } else {
                throw new ApiException(true, 8, "response code neither 200 nor 304");
            }
        } finally {
            if (response.getBody() != null) {
                response.getBody().close();
            }
        }
        // Load the model from the cache, which is also current after a 304.
        bundleModel = new CachedServiceLoader(this.context, this.productId, secret).loadCachedInfo();
    }

    public final void fetch(PaymentFetcher2.FetchListener listener, String productId, String secret, String purpose) {
        this.listener = listener;
        this.productId = productId;
        this.secret = secret;
        // The network is read once per fetch and reused by onResponse and extractBundle for folder
        // names, cache keys and lock flags.
        this.operator = DeviceInfo.getNetworkInfo(context);
        this.purpose = purpose;
        UrlBuilder builder = new UrlBuilder(newUriBuilder(ContextUtils.getString(context, "BILLING_BASE_URL", null)));
        builder.addSegment("api");
        builder.addSegment("services");
        builder.addSegment("in-app-library");
        builder.addSegment("android");
        builder.addSegment(this.productId + ".zip");
        builder.addParam("mcc", this.operator.getMcc());
        builder.addParam("mnc", this.operator.getMnc());
        builder.addParam("brand", Build.BRAND);
        builder.addParam("build_product", Build.PRODUCT);

        Locale locale = ContextUtils.getLocale(context);
        // Language is lower-cased and country upper-cased, so language "EN" and country "us" give
        // en_US.
        builder.addParam("locale", locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase());

        builder.addParam("v", "9.7");
        builder.addParam("os", "android");
        builder.addParam("user", DeviceInfo.getUserId(context));
        builder.addParam("android_id", DeviceInfo.getAndroidId(context));
        // put the plugin in case that this sdk is part of one of the packaged SDKs
        if ("2".matches("[0-9]{1,3}-c")) {
            builder.addParam("plugin", "corona");
        }
        if ("2".matches("[0-9]{1,3}-m")) {
            builder.addParam("plugin", "marmalade");
        }
        if ("2".matches("[0-9]{1,3}-u")) {
            builder.addParam("plugin", "unity");
        }
        String channel = Analytics2.getChannel(context);
        if (channel != null) {
            builder.addParam("channel", channel);
        }
        // A cached version for this product and network is sent along; an empty or missing version
        // leaves the parameter out.
        String bundleVersion = CachedServiceLoader.readVersion(context, this.productId, this.operator);
        if (!TextUtils.isEmpty(bundleVersion)) {
            builder.addParam("bundleversion", bundleVersion);
        }
        if (!TextUtils.isEmpty(this.purpose)) {
            builder.addParam("purpose", this.purpose);
        }
        // The URL is signed once all parameters are in place, using the same secret that is later
        // passed to CachedServiceLoader.
        builder.sign(secret);
        String uri = builder.build().toString();
        // The 10 second timeout is used by HttpRequester for both connect and read; no retry count
        // is set here.
        HttpRequest request = new HttpRequest.Builder()
                               .get()
                               .url(uri)
                               .header("Accept", "application/octet-stream")
                               .timeout(10000).build();

        // The start time is taken right before execute, so the measured time includes waiting in
        // the thread pool as well as the download.
        this.requestStart = System.nanoTime();
        execute(request);
    }
}
