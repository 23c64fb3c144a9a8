/*
 * Parses a service description from an XML file bundled in the app's assets, guarded by a lock
 * file named after the service id in the app's files directory. Once that file exists,
 * loadServiceInfo returns null without reading. A parse failure, or an ApiException that asks for
 * it, creates the file, and this class never deletes it.
 */
package mobilepay.lib.model;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import mp.Analytics2;
import mobilepay.lib.ApiException;
import mobilepay.lib.ContextUtils;
import mobilepay.lib.Log2;
import mobilepay.lib.ServiceXmlParser;

public final class OfflineXmlLoader {

    public final Context context;
    public final String serviceId;
    public final String locale;
    public final File lockFile;

    public OfflineXmlLoader(Context context, String serviceId, String locale) {
        this.context = context;
        this.serviceId = serviceId;
        this.locale = locale;
        this.lockFile = context.getFileStreamPath(serviceId + ".lock");
    }

    /**
     * Tries the path under ContextUtils.getXmlRoot first, then serviceId.xml at the asset root;
     * returns null when both fail, since the second attempt's errors are swallowed.
     */
    private InputStream openBigXml() {
        String filepath = ContextUtils.getXmlRoot() + "xml/" + serviceId + ".xml";
        InputStream stream = ContextUtils.openAssetStream(context, filepath);
        if (stream == null) {
            try {
                stream = context.getAssets().open(serviceId + ".xml");
            } catch (Exception e) {
                // ignore
            }
        }
        return stream;
    }

    public final Service2 loadServiceInfo(NetworkInfo2 networkInfo) throws ApiException {
        InputStream xml = null;
        try {
            if (lockFile.exists()) {
                return null;
            }

            xml = openBigXml();
            if (xml == null) {
                throw new ApiException(true, 4, "Big XML not available", false);
            }

            Service2 service = new ServiceXmlParser(context, serviceId, locale, networkInfo).parse(xml);
            Log2.logInfo("got ServiceInfo from big XML.");
            return service;
        } catch (ApiException e) {
            // Only ApiExceptions reporting isLockRequired create the lock; the error is rethrown
            // either way.
            if (e.isLockRequired()) {
                lock();
            }
            throw e;
        } catch (Exception e) {
            // Any other Exception locks and is replaced by a generic ApiException, so callers only
            // see ApiException.
            lock();
            throw new ApiException(false, -1, "Unknown error while offline xml parsing occured.");
        } finally {
            closeQuietly(xml);
        }
    }

    public static void closeQuietly(InputStream c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ioe) {
                Log2.logWarn("Error while closing input stream.", ioe);
            }
        }
    }

    /**
     * The analytics event is sent before the file is created; returns true even when the file
     * already existed, since createNewFile's result is ignored, and false only if creation throws.
     */
    public final boolean lock() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("service id",serviceId);
        Analytics2.track("Big XML locked",params);
        try {
            lockFile.createNewFile();
            return true;
        } catch (Exception e) {
            Log2.logError("Unexpected exception:",e);
            return false;
        }
    }
}
