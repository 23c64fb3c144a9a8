// Stand-in for the Freshchat SDK (support chat service, not served): it reaches no Freshchat server.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.Map;

/**
 * Keeps the app's chat settings and user. With no chat server there are no conversations, so
 * the unread count is zero and the conversations screen says that chat is not available.
 */
public class Freshchat {

    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    /** The stand-in shows no chat pictures, so it needs no loader. */
    public static void setImageLoader(FreshchatImageLoader loader) {
    }

    public static void showConversations(Context context) {
        Intent intent = new Intent(context, ConversationsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    /**
     * @throws MethodNotAllowedException before init
     */
    public Freshchat setUser(FreshchatUser user) throws MethodNotAllowedException {
        checkInit();
        this.user = user;
        return this;
    }

    /**
     * @throws MethodNotAllowedException before init
     */
    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        checkInit();
    }

    /** Answers on the main thread. */
    public void getUnreadCountAsync(final UnreadCountCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0));
    }

    private void checkInit() throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat.init was not called");
        }
    }
}
