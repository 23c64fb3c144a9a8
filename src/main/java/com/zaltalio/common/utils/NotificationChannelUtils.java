/*
 * Registers the app's notification channels on Android 8.0 (API 26) and later. Constructing the
 * class does all the work: on those versions it stores the context and creates five channels, each
 * with a localized name and high importance. On older versions it does nothing and leaves the
 * context null. The channel ID constants are the ones the notification builders in
 * NotificationUtils pass when posting.
 */
package com.zaltalio.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.zaltalio.R;

public class NotificationChannelUtils {

    public static final String CHANNEL_ID_LIVE_COURSE = "live_course";
    public static final String CHANNEL_ID_TUTORING = "tutoring";
    public static final String CHANNEL_ID_PUBLISHER_CONTENT = "publisher_content";
    public static final String CHANNEL_ID_UPDATES = "updates";
    public static final String CHANNEL_ID_INSTITUTIONAL = "institution";
    /**
     * Stays null below API 26, because the constructor assigns it only on newer versions.
     */
    public Context context;

    public NotificationChannelUtils(Context context){
        // Needed because NotificationChannel exists only from API 26; the @RequiresApi methods
        // must not run on older systems.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            this.context = context;
            createNotificationChannels();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void createNotificationChannels(){
        String liveCourseChannelName = context.getString(R.string.notification_channel_name_live_course);
        String tutoringChannelName = context.getString(R.string.notification_channel_name_tutoring);
        String publisherContentChannelName = context.getString(R.string.notification_channel_name_publisher_content);
        String updatesChannelName = context.getString(R.string.notification_channel_name_updates);
        String institutionNotificationChannelName = context.getString(R.string.notification_channel_name_institution);
//        creating all notification channels
        createNotificationChannel(liveCourseChannelName, CHANNEL_ID_LIVE_COURSE, NotificationManager.IMPORTANCE_HIGH);
        createNotificationChannel(tutoringChannelName, CHANNEL_ID_TUTORING, NotificationManager.IMPORTANCE_HIGH);
        createNotificationChannel(publisherContentChannelName, CHANNEL_ID_PUBLISHER_CONTENT, NotificationManager.IMPORTANCE_HIGH);
        createNotificationChannel(updatesChannelName, CHANNEL_ID_UPDATES, NotificationManager.IMPORTANCE_HIGH);
        createNotificationChannel(institutionNotificationChannelName, CHANNEL_ID_INSTITUTIONAL, NotificationManager.IMPORTANCE_HIGH);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void createNotificationChannel(String channelName, String channelId, int importance){
        // Creating a channel whose ID already exists only updates its name, so constructing this
        // class more than once does not duplicate channels.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // If the manager is unavailable, the channel is silently not created.
        if(notificationManager != null)
            notificationManager.createNotificationChannel(channel);
    }


}
