/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. MoEngage payloads go to the
 * MoEngage push handler unless an activity is visible or a chat session is active. Other payloads
 * carry a JSON string under "message"; its "type" is mapped to an internal id and then, depending
 * on the stored usertype, turned into one of three things: an event posted on the bus through
 * mainHandler, an inbox update, or the start of a data-sync service. On a token refresh, the
 * service clears the sent flag, stores the token and posts a registration request on the bus.
 * Between onCreate and onDestroy the service is subscribed to the bus, so it hears the
 * registration outcome and records whether the token reached the server.
 */
package com.zaltalio.common.notification.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.data.remote.RegisterDeviceForPushEvent;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.service.UpdateDataLoaderService;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.models.NewLessonMessage;
import com.moengage.push.PushManager;
import com.moengage.pushbase.push.MoEngageNotificationUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomFCMIntentService extends FirebaseMessagingService {

    public static final int GCM_REGISTRATION = 20;

    /**
     * Static handler bound to the looper of the thread that loads the class. The post* methods
     * hand their bus events to it instead of posting from the thread that delivers the push.
     */
    public static Handler mainHandler = new Handler(Looper.myLooper());

    public CustomFCMIntentService() {
    }

    /**
     * Maps the payload type in two steps. First the type becomes an internal id, with unknown
     * types giving -1; then the id selects an action. This is how "navigate" (id 2) and "normal"
     * (id 3) share one case. For example, type "1" gives id 0 and posts a new-lesson event only
     * when usertype is "1", while "new_chat_message" gives id 4 and posts regardless of usertype.
     * Id -1 matches no case, so the message is dropped.
     */
    public final void routeNotification(final JSONObject messageObject, String type, String usertype) {
        int notificationId = -1;
        switch (type) {
            case "live_chat_notification":
                notificationId = 5;
                break;
            case "normal":
                notificationId = 3;
                break;
            case "new_chat_message":
                notificationId = 4;
                break;
            case "1":
                notificationId = 0;
                break;
            case "69":
                notificationId = 1;
                break;
            case "navigate":
                notificationId = 2;
                break;
            default:
                notificationId = -1;
        }

        switch (notificationId) {
            case 0:
                if ("1".equals(usertype)) {
                    postNewLessonMessageEvent(messageObject);
                }
                break;
            case 1:
                startDataSync();
                break;
            case 2:
            case 3:
                // Inbox delivery happens only for usertype "0". Any other usertype, including
                // null, ignores these two types.
                if ("0".equals(usertype)) {
                    ZaltaLioApp.get().getInboxApp().onNewMessageArrived(messageObject);
                }
                break;
            case 4:
                postNewChatMessageEvent(messageObject);
                break;
            case 5:
                postLiveChatNotificationEvent(messageObject);
                break;
        }

    }

    /**
     * The event, with code 15, is posted from mainHandler's thread. messageObject is final so the
     * Runnable can capture it.
     */
    public final void postLiveChatNotificationEvent(final JSONObject messageObject) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new LessonActionEvent(15, messageObject));
            }
        });
    }

    public final void postNewChatMessageEvent(final JSONObject messageObject) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new LessonActionEvent(8, messageObject));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here and unregistering in onDestroy limits delivery of the registration
        // outcome to the service's lifetime. A result that arrives after destruction is not heard,
        // and gcm_token_sent_to_server keeps whatever value it had last.
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onDataLoaded(RegisterDeviceForPushEvent.OnLoadingFinished linkingFinished) {
        GenericServerResponse response = linkingFinished.getResponse();
        handleRegisterDeviceResponse(response);
    }

    @Subscribe
    public void onDataLoadingFailed(RegisterDeviceForPushEvent.OnLoadingError error) {
        // Logs the failure with the stored user id and email, falling back to empty strings when
        // they are absent, plus the response code. It then clears the sent flag.
        AnalyticsUtils.trackRegisterDeviceForPushFailed(PreferencesUtils.getString(this, "user_id", ""), PreferencesUtils.getString(this, "Email", ""), error.getResponseCode());
        markTokenNotSent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Starts UpdateDataLoaderService with ACTION_SYNC. It passes "tutor" when the stored usertype
     * is "1" and "student" otherwise, including when no usertype is stored.
     */
    public final void startDataSync() {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, CustomFCMIntentService.this, UpdateDataLoaderService.class);
        intent.putExtra("usertype", "1".equals(PreferencesUtils.getString(this, "usertype", null)) ? "tutor" : "student");
        startService(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage != null) {
            Map<String, String> data = remoteMessage.getData();
            if (MoEngageNotificationUtils.isFromMoEngagePlatform(data)) {
                // MoEngage pushes are dropped while the app has a visible activity or an active
                // chat session; otherwise they go to the MoEngage push handler.
                if (ZaltaLioApp.isActivityVisible() || ZaltaLioApp.isChatSessionActive()) {
                    return;
                }
                //Receive Firebase Push Notification From MoEngage
                Context context = getApplicationContext();
                PushManager.getInstance().getPushHandler().handlePushPayload(context, data);
            } else {
                try {
                    // Non-MoEngage payloads must carry a JSON string under "message" that contains
                    // a "type" key. If parsing fails or "type" is missing, the resulting
                    // JSONException is printed and the push is ignored.
                    String messageString = data.get("message");
                    JSONObject messageObject = new JSONObject(messageString);
                    LoggerUtils.d("hl-Log-2", "New FCM Message arrived - " + messageObject.toString());
                    String type = messageObject.getString("type");
                    // usertype is read fresh for each push. When nothing is stored it is null,
                    // which matches none of the usertype checks in routeNotification.
                    String userType = PreferencesUtils.getString(CustomFCMIntentService.this, "usertype", null);
                    routeNotification(messageObject, type, userType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts the payload to a NewLessonMessage on the calling thread and sets its notification
     * source to 101. The event, with code 9, is then posted from mainHandler's thread.
     */
    public final void postNewLessonMessageEvent(JSONObject messageObject) {
        final NewLessonMessage lessonMessage = HLJsonUtils.convertJSONObjectToPOJO(messageObject, NewLessonMessage.class);
        lessonMessage.setNotificationSource(101);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new LessonActionEvent(9, lessonMessage));
            }
        });
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("CustomFCMIntentService", "== onNewToken ==");

        // The flag is reset to false first, so it stays false until a successful registration
        // response sets it. For a null or empty token, nothing else happens.
        PreferencesUtils.setBoolean(getApplicationContext(), "gcm_token_sent_to_server", false);
        if (token != null && !token.isEmpty()) {
            PreferencesUtils.setString(getApplicationContext(), "GCM_TOKEN_STRING", token);
            AnalyticsUtils.registerGCMDependentServices(token);
            AnalyticsUtils.trackRegisterDeviceForPushRefresh(UserSessionUtil.getUserId(ZaltaLioApp.get()), UserSessionUtil.getEmail(ZaltaLioApp.get()));
            registerDeviceForPush(token);
        }
    }

    /**
     * Does not call the server itself. It posts an OnLoadingStart event carrying params built from
     * the stored user id (null if none) and the token. The outcome is handled by this service's
     * subscribers for OnLoadingFinished and OnLoadingError.
     */
    public final void registerDeviceForPush(String newToken) {
        String userId = PreferencesUtils.getString(CustomFCMIntentService.this, "user_id", null);
        BusProvider.getInstance().post(new RegisterDeviceForPushEvent.OnLoadingStart(CommonAPIRequestUtil.getRegisterDeviceForPushParams(userId, newToken, null)));
    }

    /**
     * A null response, or a status other than "success", clears the sent flag. On success, it
     * stores the current app version code under "appVersion" and then sets the flag to true. The
     * flag is set even when reading the version code fails.
     */
    public final void handleRegisterDeviceResponse(GenericServerResponse response) {
        if (response == null || !response.getStatus().contentEquals("success")) {
            markTokenNotSent();
        } else {
            try {
                PreferencesUtils.setInt(this, "appVersion", AppUtils.getCurrentVersionCode(this).intValue());
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
            }
            saveBooleanPreference("gcm_token_sent_to_server", true);
        }
    }

    public final void markTokenNotSent() {
        saveBooleanPreference("gcm_token_sent_to_server", false);
    }

    public final void saveBooleanPreference(String key, boolean gcmTokenSentToServer) {
        PreferencesUtils.setBoolean(this, key, gcmTokenSentToServer);
    }
}
