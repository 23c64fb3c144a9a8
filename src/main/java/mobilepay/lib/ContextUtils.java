package mobilepay.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Resource, asset and file helpers of the payment library. Texts and images are looked up by name
 * in the host app's resources.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The string resource with that name, formatted with args when there are any. A missing
     * resource gives the name itself.
     */
    public static String getString(Context context, String name, String[] args) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            Log2.warn("missing string resource " + name);
            return name;
        }
        String text = context.getString(id);
        return args == null || args.length == 0 ? text : String.format(text, (Object[]) args);
    }

    /**
     * The drawable with that name, or null when the app has none.
     */
    public static Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Folder inside the assets that holds the library's files.
     */
    public static String getXmlRoot() {
        return "mp/";
    }

    /**
     * The asset at path, or null when there is none.
     */
    public static InputStream openAssetStream(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The names, without folder and extension, of the XML entries under xml/ in the archive
     * zipName of the files folder. A missing or broken archive gives an empty list.
     */
    public static List<String> listEntries(Context context, String zipName) {
        List<String> result = new ArrayList<String>();
        ZipFile zip = null;
        try {
            zip = new ZipFile(new File(context.getFilesDir(), zipName));
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("/")) {
                    name = name.substring(1);
                }
                if (name.startsWith("xml/") && name.endsWith(".xml") && name.indexOf('/', 4) < 0) {
                    result.add(name.substring(4, name.length() - 4));
                }
            }
        } catch (IOException e) {
            Log2.warnError("cannot read " + zipName, e);
        } finally {
            closeQuietly(zip);
        }
        return result;
    }

    /**
     * The content of one entry (with or without a leading separator) of the archive zipName, read
     * into memory, or null when the archive has no such entry.
     */
    public static InputStream openEntry(Context context, String zipName, String entryPath) throws IOException {
        ZipFile zip = new ZipFile(new File(context.getFilesDir(), zipName));
        try {
            String name = entryPath.startsWith("/") ? entryPath.substring(1) : entryPath;
            ZipEntry entry = zip.getEntry(name);
            if (entry == null) {
                entry = zip.getEntry("/" + name);
            }
            if (entry == null) {
                return null;
            }
            return HttpRequester.readAll(zip.getInputStream(entry));
        } finally {
            closeQuietly(zip);
        }
    }

    private static void closeQuietly(ZipFile zip) {
        if (zip != null) {
            try {
                zip.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
