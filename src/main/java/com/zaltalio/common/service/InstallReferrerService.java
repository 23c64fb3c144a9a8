/*
 * Sends install referrer details to the server over the event bus and stops once a result comes
 * back. onCreate registers the service on the bus, and onStartCommand posts an OnLoadingStart
 * event whose parameters are built from four string extras. The @Subscribe handlers then take the
 * finished or error event and stop the service. On a "success" status the stored referrer data
 * preference is cleared. onDestroy unregisters from the bus.
 */
package com.zaltalio.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.SaveInstallReferrerEvent;
import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.common.utils.BusProvider;

import org.greenrobot.eventbus.Subscribe;

public class InstallReferrerService extends Service {


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering before onStartCommand posts the request lets the handlers below receive its
        // result event.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent no request is posted.
        if(intent != null){
            chargeCoinsForAdWatch(intent.getStringExtra("user_id"),
                    intent.getStringExtra("install_referrer_data"),
                    intent.getStringExtra("install_referrer_url"),
                    intent.getStringExtra("uuid"));
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // repeat the request.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void chargeCoinsForAdWatch(String userId, String referrerData, String installReferrerUrl, String uuid){
        BusProvider.getInstance().post(new SaveInstallReferrerEvent.OnLoadingStart(CommonAPIRequestUtil.getInstallReferrerParams(userId, referrerData, installReferrerUrl, uuid)));
    }

    @Subscribe
    public void onDataLoaded(SaveInstallReferrerEvent.OnLoadingFinished event) {
        // The stored referrer data is cleared only when the status is exactly "success". Any other
        // status, or a null response, leaves it in place, but the service still stops.
        if(event.getResponse()!=null && event.getResponse().getStatus().contentEquals("success")){
            AppPreferencesUtils.setString(this, "install_referrer_data", null);
        }
        stopSelf();
    }

    @Subscribe
    public void onDataLoadingFailed(SaveInstallReferrerEvent.OnLoadingError event) {
        stopSelf();
    }
}
