package com.zaltalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.compat.Compatibility;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;

import androidx.work.impl.WorkManagerImpl;

import butterknife.internal.DebouncingOnClickListener;

import com.segment.analytics.Analytics;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.common.utils.BusProvider;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ZaltaLioApp as a phone installs and starts it, which Robolectric does not do by itself: the
 * install-time permissions that the manifest asks for are granted, and the manifest's content
 * providers (library initialisers such as WorkManager's and Facebook's) are created before the
 * application's onCreate. Runtime permissions (camera, microphone, storage, SMS) stay for the app
 * to ask. Platform behaviour changes that a phone turns on only for apps targeting a later SDK
 * than the manifest's stay off, as a phone keeps them (Robolectric turns them on whatever the
 * target). Each start is in a fresh process, as on a phone: what an earlier test's app left in
 * the process (its subscribers on the event bus, WorkManager's and Segment's instances, a tap that
 * ButterKnife still holds back) is gone.
 */
public class InstalledApp extends ZaltaLioApp {

    /** Behaviour changes by id, with the target SDK from which a phone enables them. */
    private static final Map<Long, Integer> ENABLED_SINCE_TARGET = Map.of(
            119147584L, Build.VERSION_CODES.R); // SharedPreferences listeners hear clear() as a null key

    static {
        // Retrofit hands its replies to the main thread, as on a phone, only on a VM named Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        freshProcess();
        int target = getApplicationInfo().targetSdkVersion;
        Compatibility.setBehaviorChangeDelegate(new Compatibility.BehaviorChangeDelegate() {
            @Override
            public boolean isChangeEnabled(long changeId) {
                Integer since = ENABLED_SINCE_TARGET.get(changeId);
                return since == null || target >= since;
            }
        });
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

    private static void freshProcess() {
        WorkManagerImpl.setDelegate(null);
        EventBus bus = BusProvider.getInstance();
        try {
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field(EventBus.class, "typesBySubscriber")
                    .get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
            ((List<?>) field(Analytics.class, "INSTANCES").get(null)).clear();
            field(Analytics.class, "singleton").set(null, null);
            // ButterKnife ignores taps until the main looper has run after the last one.
            field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bus.removeAllStickyEvents();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
