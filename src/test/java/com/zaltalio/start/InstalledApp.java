package com.zaltalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.zaltalio.ZaltaLioApp;

import org.robolectric.Robolectric;

/**
 * ZaltaLioApp as a phone installs and starts it, which Robolectric does not do by itself: the
 * install-time permissions that the manifest asks for are granted, and the manifest's content
 * providers (library initialisers such as WorkManager's and Facebook's) are created before the
 * application's onCreate. Runtime permissions (camera, microphone, storage, SMS) stay for the app
 * to ask.
 */
public class InstalledApp extends ZaltaLioApp {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.FOREGROUND_SERVICE,
                com.zaltalio.Manifest.permission.PAYMENT_BROADCAST_PERMISSION);
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider(
                        Class.forName(provider.name).asSubclass(ContentProvider.class),
                        provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
