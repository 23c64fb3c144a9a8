/*
 * Reads a service description from an XML file cached in the app's files directory, in a folder
 * keyed by service id and the network's mcc and mnc captured at construction. A shared-preferences
 * entry under the matching key holds the cached bundle version. A companion "_locked" flag, set by
 * clearLock, makes loadCachedInfo refuse the cache.
 */
package mobilepay.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import mobilepay.lib.ApiException;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.Log2;
import mobilepay.lib.PrefsEditor;
import mobilepay.lib.ServiceXmlParser;

public final class CachedServiceLoader {

    public final Context context;
    public final String serviceId;
    public final String locale;
    public final String mcc;
    public final String mnc;

    public CachedServiceLoader(Context context, String serviceId, String locale) {
        this.context = context;
        this.serviceId = serviceId;
        this.locale = locale;

        // mcc and mnc are read once here, so the key and path keep pointing at the network seen at
        // construction even if it changes later.
        NetworkInfo2 networkInfo = DeviceInfo.getNetworkInfo(context);
        mcc = networkInfo.getMcc();
        mnc = networkInfo.getMnc();
    }

    /**
     * Static so callers can look up the stored version for any network; an absent entry yields the
     * empty default.
     */
    public static String readVersion(Context c, String serviceId, NetworkInfo2 networkInfo) {
        return c.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE).
            getString(buildCacheKey(serviceId, networkInfo.getMcc(), networkInfo.getMnc()), "");

    }

    /**
     * Sets the lock flag and blanks the stored version, so later loadCachedInfo calls throw
     * "service xml locked"; always returns true.
     */
    public final boolean clearLock() {
        SharedPreferences.Editor ed = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE).edit();
        ed.putBoolean(buildCacheKey(serviceId, mcc, mnc) + "_locked", true);
        ed.putString(buildCacheKey(serviceId, mcc, mnc), "");
        PrefsEditor.applyEditor(ed);
        return true;
    }
    
    /**
     * E.g. service "abc", mcc "248", mnc "01" gives "bundle_version_abc_248_01"; a null part
     * appears as "null".
     */
    public static String buildCacheKey(String serviceId, String mcc, String mnc) {
        return "bundle_version_" + serviceId + "_" + mcc + "_" + mnc;
    }

    /**
     * Loads Service2 from the cached small XML.
     * @return the parsed service, or null if it could not be read
     * @throws ApiException
     */
    public final Service2 loadCachedInfo() throws ApiException {

        SharedPreferences prefs = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE);
        String cacheKey = buildCacheKey(serviceId, mcc, mnc);
        // The lock is checked before the file, so a locked cache fails even when the file is
        // present.
        if (prefs.getBoolean(cacheKey + "_locked", false)) {
            throw new ApiException(true, 4, "service xml locked");
        }

        // Uses the same parts as the key, as directories: files/abc/248/01/ followed by the fixed
        // XML file name.
        String cachePath = context.getFilesDir().getAbsolutePath() + File.separator + serviceId + File.separator
            + mcc + File.separator + mnc
            + File.separator + "FortumoService.xml";

        File cacheFile = new File(cachePath);
        if (!cacheFile.exists() || !cacheFile.canRead()) {
            // cache missing
            throw new ApiException(true, 4, "no cached xml available");
        }

        FileInputStream cacheStream;
        try {
            cacheStream = new FileInputStream(cacheFile);
            Log2.logInfo("got ServiceInfo from small XML.");
        } catch (FileNotFoundException e) {
            throw new ApiException(true, 4, "cached xml not found");
        }

        ServiceXmlParser parser = new ServiceXmlParser(context, serviceId, locale);
        Service2 service;
        try {
            service = parser.parse(cacheStream);
        } catch (IOException e) {
            // An ApiException reaching here is rethrown unchanged; any other IOException from
            // parsing yields a null result, and the stream is closed in finally either way.
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            service = null;
        } finally {
            try {
                cacheStream.close();
            } catch (IOException ignored) {
            }
        }
        return service;
    }
}
