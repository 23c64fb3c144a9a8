package mp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Helpers for the app that hosts the payment library.
 */
public final class MpUtils {

    private MpUtils() {
    }

    /**
     * Payment status broadcasts are sent only when the receiver permission named in the library's
     * preferences ("broadcast_permission") is one the app declares and holds, so that no other app
     * hears them.
     */
    public static boolean isPaymentBroadcastEnabled(Context context) {
        String permission = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE)
                .getString("broadcast_permission", "");
        return !TextUtils.isEmpty(permission)
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
