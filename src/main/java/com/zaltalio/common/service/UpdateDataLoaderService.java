/*
 * Fetches helper messages for a user type and caches them in preferences, recording when a refresh
 * is still needed. Registering on the bus in onCreate lets the @Subscribe handlers receive the
 * result of the request that loadHelperMessages posts for the "usertype" extra. The userType field
 * carries the requested type from the request over to the response handler. On success, messages
 * go under a per-type key, a tutor's welcome message is saved, and the refresh flag is cleared. A
 * null response or an error sets the flag, and each path calls stopSelf.
 */
package com.zaltalio.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.GenericDataLoadingEvent;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;

import org.greenrobot.eventbus.Subscribe;

public class UpdateDataLoaderService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            loadHelperMessages(intent.getStringExtra("usertype"));
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Set by loadHelperMessages and read by onDataLoaded to pick storage keys, so a result event
     * is expected only after this instance has made a request.
     */
    public String userType;
    public final void loadHelperMessages(String userType){
        this.userType = userType;
        BusProvider.getInstance().post(new GenericDataLoadingEvent.OnLoadingStart(CommonAPIRequestUtil.getHelperMessageListParams(userType)));
    }

    @Subscribe
    public void onDataLoaded(GenericDataLoadingEvent.OnLoadingFinished event) {
        // A null response marks the messages for refresh and, like the error handler, stops
        // the service.
        if(event.getResponse()!=null){
            saveHelperMessages(userType, event.getResponse().getHelperMessages() );
            // Only the "tutor" type stores a welcome message. stopSelf inside saveHelperMessages
            // only requests the stop, so this write still runs in the same call.
            if(userType.equals("tutor"))
                saveWelcomeMessage(event.getResponse().getWelcomeMessageByTutor());
        }else{
            PreferencesUtils.setBoolean(this, "SHOULD_REFRESH_HELPER_MESSAGE",true);
            stopSelf();
        }

    }

    public final void saveHelperMessages(String userType, String[] messages){
        String messageString = AppUtils.convertStringArrayToString(messages);
        // A user type other than "student" or "tutor" stores no messages, yet it still clears the
        // refresh flag and stops the service.
        if(userType.equals("student")){
            PreferencesUtils.setString(this, "student_helper_messages", messageString);
        }else if(userType.equals("tutor")){
            PreferencesUtils.setString(this, "tutor_helper_messages", messageString);
        }
        PreferencesUtils.setBoolean(this, "SHOULD_REFRESH_HELPER_MESSAGE",false);
        stopSelf();
    }

    public final void saveWelcomeMessage(String message){
        PreferencesUtils.setString(this, "welcome_message_by_tutor", message);

    }

    @Subscribe
    public void onDataLoadingFailed(GenericDataLoadingEvent.OnLoadingError event) {
        // Setting the flag to true records that the helper messages are still to be fetched.
        PreferencesUtils.setBoolean(this, "SHOULD_REFRESH_HELPER_MESSAGE",true);
        stopSelf();
    }

}
