package com.zaltalio.interfaces;

/**
 * Holds the one screen that waits for a permission result. Each screen registers itself when it
 * starts; PermissionUtils hands the result of a request to it.
 */
public class PermissionsApi {

    public static PermissionsApi instance;

    public PermissionCallback permissionCallback;

    /**
     * Lazy and unsynchronized, so call it from the main thread.
     */
    public static PermissionsApi getInstance() {
        if (instance == null) {
            instance = new PermissionsApi();
        }
        return instance;
    }

    public PermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    /**
     * The last screen registered wins; an earlier one gets no more results.
     */
    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public interface PermissionCallback {

        /**
         * @param requestCode the code the permissions were requested with
         */
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }
}
