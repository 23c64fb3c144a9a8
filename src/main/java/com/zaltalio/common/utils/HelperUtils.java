/*
 * Reports whether a package is installed by asking PackageManager for its application info; a
 * NameNotFoundException means it is not installed.
 */
package com.zaltalio.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class HelperUtils {

    public static boolean isAppInstalled(Context context, String packageName){
        PackageManager packageManager = context.getPackageManager();

        try{
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch(PackageManager.NameNotFoundException ne){
            return false;
        }
    }
}
