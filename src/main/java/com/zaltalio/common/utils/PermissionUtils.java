package com.zaltalio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaltalio.interfaces.PermissionsApi;

/**
 * Checks and requests runtime permissions. The result of a request comes back through the
 * activity's onRequestPermissionsResult, CustomPermissionUtils and onRequestPermissionsResult here,
 * to the callback registered on PermissionsApi.
 */
public class PermissionUtils {

    public static boolean isPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when all permissions are granted. Otherwise it requests them with the given code
     * (after showing the rationale, when the system says one should be shown) and returns false.
     */
    public static boolean hasPermission(final Activity activity, final String[] permissions, String rationale, final int requestCode) {
        if (isPermissionsGranted(activity, permissions)) {
            return true;
        }
        if (rationale != null && shouldShowRationale(activity, permissions)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return false;
    }

    /**
     * Tells the registered callback whether every permission of the request was granted. On a
     * denial the rationale, if any, is shown as a toast.
     */
    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults, String rationale) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        PermissionsApi.PermissionCallback callback = PermissionsApi.getInstance().getPermissionCallback();
        if (granted) {
            if (callback != null) {
                callback.onPermissionGranted(requestCode);
            }
        } else {
            if (rationale != null && context != null) {
                Toast.makeText(context, rationale, Toast.LENGTH_LONG).show();
            }
            if (callback != null) {
                callback.onPermissionDenied(requestCode);
            }
        }
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
