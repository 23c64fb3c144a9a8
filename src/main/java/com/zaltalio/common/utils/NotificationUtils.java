/*
 * Builds, shows and cancels the app's system notifications. Most helpers fill an Intent, wrap it
 * in a PendingIntent and pass it to showNotification. That method applies the shared settings
 * (timestamp, auto-cancel, call category, icons from setNotificationIcons) under a channel ID from
 * NotificationChannelUtils. Upload helpers go through showProgressNotification on the updates
 * channel instead. New-lesson and inbox notifications build their own NotificationCompat builders
 * with sound and the alert-once flag. Fixed notification IDs let each remove method cancel one
 * kind only, and posting again with the same ID replaces the notification already shown.
 */
package com.zaltalio.common.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.firebase.rtdb.chat.models.NewLessonMessage;
import com.zaltalio.inbox.models.InboxMessage;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.tutor.view.activity.TutorInstantLessonRequestDetailActivity;

public class NotificationUtils {
    /**
     * Used by buildNewLessonTitle when the payload has no student class.
     */
    public static final String DEFAULT_NEW_LESSON_TITLE = "New Session Request";
    /**
     * Posting with one of these IDs replaces any notification already shown under it, and the
     * remove methods cancel by these same values.
     */
    public static final int LESSON_REQUEST_NOTIFICATION = 15323, LIVE_SESSION_NOTIFICATION = 290191, PAYMENT_UPDATE_NOTIFICATION = 290192;
    public static final int GCM_NOTIFICATION = 101, RBS_NOTIFICATION = 103, NEW_MESSAGE_NOTIFICATION = 1234;

    /**
     * Marker annotation with no members and no declared retention or target; nothing shown here
     * applies it.
     */
    public @interface NotificationSource {
    }

    /**
     * Mutates and returns the same builder, so the return value can be chained or ignored. From
     * Lollipop on, a dedicated small icon replaces the launcher mipmap; the large icon is the
     * launcher icon either way.
     */
    public static NotificationCompat.Builder setNotificationIcons(Resources resources, NotificationCompat.Builder notification) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.setSmallIcon(R.drawable.logo3);
            notification.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher));
        } else {

            notification.setSmallIcon(R.mipmap.ic_launcher);
            notification.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher));
        }

        return notification;
    }

    /**
     * Cancels every notification this app has posted, including upload progress and lesson-request
     * notifications.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Cancels only the fixed-ID lesson request. Notifications from showNewLessonNotification are
     * posted under the lesson ID, so they are not affected.
     */
    public static void removeLessonRequestNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(LESSON_REQUEST_NOTIFICATION);
    }

    public static void removeLiveSessionNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(LIVE_SESSION_NOTIFICATION);
    }

    public static void removeNewMessageNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NEW_MESSAGE_NOTIFICATION);
    }


    /**
     * Finished state: not ongoing, auto-cancel, no ticker. setProgress(0, 0, false) removes the
     * progress bar. Reuse the notificationId of the ongoing upload so this replaces it.
     */
    public static void showAudioFileUploadFinishedNotification(Context context, int notificationId, String title) {
        NotificationUtils.showProgressNotification(context, notificationId, context.getString(R.string.title_audio_upload_notification), title,
                null, false, true, android.R.drawable.stat_sys_upload_done, 0, 0, false);
    }

    /**
     * Ongoing state: the bar shows fileUploadProgress out of bytesTotal, so both must be in the
     * same unit; 512 of 2048 draws a quarter-full bar. The notification is ongoing and not
     * auto-cancelled, so it stays until the finished variant replaces it under the same
     * notificationId.
     */
    public static void showAudioFileUploadOngoingNotification(Context context, int notificationId, int fileUploadProgress, int bytesTotal) {

        NotificationUtils.showProgressNotification(context, notificationId, context.getString(R.string.title_audio_upload_notification),
                context.getString(R.string.content_text_upload_ongoing),
                context.getString(R.string.ticker_message_audio_upload), true, false, android.R.drawable.stat_sys_upload,
                fileUploadProgress, bytesTotal, false);
    }

    /**
     * Queued state: the bar is indeterminate, so the 0 and 0 passed for max and progress are
     * ignored.
     */
    public static void showAudioFileUploadQueuedNotification(Context context, int notificationId) {
        NotificationUtils.showProgressNotification(context, notificationId, context.getString(R.string.title_audio_upload_notification),
                context.getString(R.string.context_text_upload_queued), context.getString(R.string.ticker_message_audio_upload),
                true, false, android.R.drawable.stat_sys_upload, 0, 0, true);
    }

    /**
     * Same as the audio variant but with the image-upload title.
     */
    public static void showFileUploadFinishedNotification(Context context, int notificationId, String title) {
        NotificationUtils.showProgressNotification(context, notificationId, context.getString(R.string.title_image_upload_notification), title,
                null, false, true, android.R.drawable.stat_sys_upload_done, 0, 0, false);
    }

    /**
     * Same ongoing behaviour as the audio variant, with image-upload texts.
     */
    public static void showFileUploadOngoingNotification(Context context, int notificationId, int fileUploadProgress, int bytesTotal) {

        NotificationUtils.showProgressNotification(context, notificationId, context.getString(R.string.title_image_upload_notification),
                context.getString(R.string.content_text_image_upload_ongoing),
                context.getString(R.string.ticker_message_image_upload), true, false, android.R.drawable.stat_sys_upload,
                fileUploadProgress, bytesTotal, false);
    }

    /**
     * Indeterminate bar, as in the audio queued variant.
     */
    public static void showFileUploadQueuedNotification(Context context, int notificationId) {
        NotificationUtils.showProgressNotification(context, notificationId, context.getString(R.string.title_image_upload_notification),
                context.getString(R.string.context_text_image_upload_queued), context.getString(R.string.ticker_message_image_upload),
                true, false, android.R.drawable.stat_sys_upload, 0, 0, true);
    }

    public static void showLessonRequestNotification(Context context, Class goTo, String title, String messageBody, String lessonId) {
        Intent intent = new Intent(context, goTo);
        intent.putExtra("lessonid", lessonId);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of goTo to the front and hands it
        // the new extras through onNewIntent, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_MAIN);

        // Most PendingIntents here use request code 1000. Intents that differ only in extras
        // match, so FLAG_CANCEL_CURRENT cancels the earlier one and only the newest extras are
        // delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Posted as ongoing, so the user cannot swipe it away; removeLessonRequestNotification or
        // clearAllNotifications removes it.
        NotificationUtils.showNotification(context, pendingIntent, title, messageBody, LESSON_REQUEST_NOTIFICATION, false, true,
                NotificationChannelUtils.CHANNEL_ID_TUTORING);
    }

    /**
     * Same pattern as the lesson request, plus the lesson token extra, under the separate
     * LIVE_SESSION_NOTIFICATION ID so both can be shown at once.
     */
    public static void showLiveSessionNotification(Context context, Class goTo, String title, String messageBody, String lessonId, String lessonIdToken) {

        Intent intent = new Intent(context, goTo);

        intent.putExtra("lessonid", lessonId);
        intent.putExtra("lesson_id_token", lessonIdToken);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.setAction(Intent.ACTION_MAIN);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationUtils.showNotification(context, pendingIntent, title, messageBody,
                LIVE_SESSION_NOTIFICATION, false, true, NotificationChannelUtils.CHANNEL_ID_TUTORING);
    }

    public static void showNewChatMessage(Context context, Class goTo, String senderName,
                                          String messageBody, String lessonId, String lessonIdToken) {
        // Nothing is posted while ZaltaLioApp.isActivityVisible() returns true, or when the
        // context or its resources are null.
        if (!ZaltaLioApp.isActivityVisible())
            if (context != null && context.getResources() != null) {
                Intent intent = new Intent(context, goTo);

                intent.putExtra("lessonid", lessonId);
                intent.putExtra("lesson_id_token", lessonIdToken);

                intent.setAction(Intent.ACTION_MAIN);
                // The launcher category makes this Intent compare unequal to the lesson Intents
                // above even for the same goTo class, so it does not cancel their PendingIntents
                // under the shared request code.
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000,
                        intent, PendingIntent.FLAG_CANCEL_CURRENT);

                String contentText;
                // A null body is shown as an image message: a single symbol built from a code
                // point, followed by " Image".
                if (messageBody == null) {

                    String unicode = new String(Character.toChars(0x1F4F7));
                    contentText = unicode + " Image";

                } else {
                    contentText = messageBody;
                }

                // Buzzes and is not ongoing. The fixed NEW_MESSAGE_NOTIFICATION ID means each new
                // message replaces the previous one instead of stacking.
                NotificationUtils.showNotification(context, pendingIntent, senderName, contentText,
                        NEW_MESSAGE_NOTIFICATION, true, false, NotificationChannelUtils.CHANNEL_ID_TUTORING);
            }

    }

    /**
     * Unlike most helpers this is an instance method. It copies the payload into extras for the
     * request-detail screen. Plan name, category, class and token are added only when present
     * (category and class must also be non-empty), so the receiving screen must handle their
     * absence.
     */
    public void showNewLessonNotification(Context context, NewLessonMessage messagePayload) {

        Intent intent = new Intent(context, TutorInstantLessonRequestDetailActivity.class);

        intent.putExtra("chapter", messagePayload.getChapter());
        intent.putExtra("subject", messagePayload.getSubject());
        intent.putExtra("exam", messagePayload.getExam());
        intent.putExtra("lessonid", messagePayload.getLessonId());
        intent.putExtra("student_name", messagePayload.getStudentName());
        intent.putExtra("student_username", messagePayload.getStudentId());
        intent.putExtra("question_text", messagePayload.getText());
        intent.putExtra("imageurl", messagePayload.getImageUrl());

        if (messagePayload.getStudentPlanName() != null)
            intent.putExtra("student_plan_name", messagePayload.getStudentPlanName());

        if (messagePayload.getCategoryName() != null && !messagePayload.getCategoryName().isEmpty()) {
            intent.putExtra("exam_category", messagePayload.getCategoryName());
        }
        intent.putExtra("is_first_session", messagePayload.getIsFirstSession());
        if (messagePayload.getStudentClass() != null && !messagePayload.getStudentClass().isEmpty()) {
            intent.putExtra("student_class", messagePayload.getStudentClass());
        }
        if (messagePayload.getLesson_id_token() != null) {
            intent.putExtra("lesson_id_token", messagePayload.getLesson_id_token());
        }
        intent.putExtra("notification_source", messagePayload.getNotificationSource());
        intent.putExtra("expiry_time", messagePayload.getExpiryTime());

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The lesson ID is used as both the request code and the notification ID. Integer.valueOf
        // throws NumberFormatException for a null or non-numeric ID. Distinct lessons get distinct
        // PendingIntents and notifications, so several requests can be on screen at once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.valueOf(messagePayload.getLessonId()),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Resources res = context.getResources();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannelUtils.CHANNEL_ID_TUTORING);

        String title = buildNewLessonTitle(messagePayload);

        // Priority and sound take effect on systems before Android 8.0; from 8.0 on, the tutoring
        // channel's importance governs how the notification alerts.
        mBuilder.setContentIntent(pendingIntent)
                .setWhen(DateAndTimeUtils.getCurrentEpochTimeStampInMilli())
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(title)
                .setContentText(messagePayload.getText());

        //setting notification icons according to the Android Version
        setNotificationIcons(res, mBuilder);

        Notification lessonRequestNotification = mBuilder.build();

        // Re-posting the same lesson ID updates the notification silently instead of replaying the
        // sound.
        lessonRequestNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        if (notificationManager != null)
            notificationManager.notify(Integer.valueOf(messagePayload.getLessonId()), lessonRequestNotification);

        // When createdAt is null, analytics receives an empty string.
        AnalyticsUtils.trackNewLessonNotificationDisplayed(messagePayload.getNotificationSource(), messagePayload.getLessonId(), messagePayload.getCreatedAt() != null ? messagePayload.getCreatedAt() : "");
    }

    public void showNewInboxMessageNotification(Context context, InboxMessage message) {
        Intent intent = new Intent(context, StudentDashboardActivity.class);
        // Opens the student dashboard with the payload's deep link when one is present, otherwise
        // with the default inbox link.
        if (message.getData() != null && message.getData().getDeep_link() != null)
            intent.setData(Uri.parse(message.getData().getDeep_link()));
        else
            intent.setData(Uri.parse(DeepLinkConstants.STUDENT_INBOX_DEEP_LINK));

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Resources res = context.getResources();

        String channelId = NotificationChannelUtils.CHANNEL_ID_UPDATES;
        // A channel ID from the payload overrides the updates default. It must name a channel
        // already registered, because from Android 8.0 a notification posted to an unknown channel
        // is not shown.
        if (message.getChannel_id() != null)
            channelId = message.getChannel_id();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);

        mBuilder.setContentIntent(pendingIntent)
                .setWhen(DateAndTimeUtils.getCurrentEpochTimeStampInMilli())
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody());

        setNotificationIcons(res, mBuilder);

        Notification notification = mBuilder.build();

        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        if (notificationManager != null)
            notificationManager.notify(message.getId(), message.getUser_db_id(), notification);
    }

    /**
     * Example: class "10" with category "Physics" gives "Class 10 - (Physics)"; class "10" with no
     * category gives "Class 10". A null or empty class gives the default title even when a
     * category is set.
     */
    public final String buildNewLessonTitle(NewLessonMessage messagePayload) {
        if (messagePayload.getStudentClass() != null && !messagePayload.getStudentClass().isEmpty()) {
            if (messagePayload.getCategoryName() != null && !messagePayload.getCategoryName().isEmpty()) {
                return "Class " + messagePayload.getStudentClass() + " - (" + messagePayload.getCategoryName() + ")";
            } else {
                return "Class " + messagePayload.getStudentClass();
            }
        } else {
            return DEFAULT_NEW_LESSON_TITLE;
        }
    }

    /**
     * A null channelId falls back to the updates channel. Sound is added only when shouldBuzz is
     * true, and no priority is set. The manager is not null-checked here, unlike in the other
     * builders.
     */
    public static void showNotification(Context context, PendingIntent intent, String title, String message, int notificationId, boolean shouldBuzz, boolean isOngoing,
                                        @Nullable String channelId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Resources res = context.getResources();
        if (channelId == null)
            channelId = NotificationChannelUtils.CHANNEL_ID_UPDATES;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setContentIntent(intent)
                .setWhen(DateAndTimeUtils.getCurrentEpochTimeStampInMilli())
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentTitle(title)
                .setContentText(message)
                .setOngoing(isOngoing);

        setNotificationIcons(res, mBuilder);

        if (shouldBuzz)
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager.notify(notificationId, mBuilder.build());
    }

    public void showPaymentUpdateNotification(Context context, String message) {
        // Three nested guards: nothing is posted while an activity is visible, while a chat
        // session is active, or without a usable context.
        if (!ZaltaLioApp.isActivityVisible())
            if (!ZaltaLioApp.isChatSessionActive())
                if (context != null && context.getResources() != null) {
                    Intent emptyIntent = new Intent();
                    // Wraps an empty Intent under request code 0 with FLAG_UPDATE_CURRENT, so this
                    // PendingIntent does not share the request code 1000 used elsewhere.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationUtils.showNotification(context, pendingIntent, context.getString(R.string.notification_title_payment), message, PAYMENT_UPDATE_NOTIFICATION, true, false, NotificationChannelUtils.CHANNEL_ID_UPDATES);
                }

    }


    /**
     * The caller supplies the small icon (the system upload icons), so setNotificationIcons is not
     * used here. Every progress notification goes to the updates channel.
     */
    public static void showProgressNotification(Context context, int notificationId, String title, String message,
                                                @Nullable String ticker, boolean isOngoing, boolean autoCancel, int smallIcon,
                                                int fileUploadProgress, int bytesTotal, boolean isQueued) {
        Resources resources = context.getResources();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelUtils.CHANNEL_ID_UPDATES);

        builder.setContentTitle(title).setOngoing(isOngoing)
                .setAutoCancel(autoCancel).setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setSmallIcon(smallIcon);
        if (ticker != null)
            builder.setTicker(ticker);
        // bytesTotal is the maximum and fileUploadProgress the current value. With 0 and 0 and
        // isQueued false the bar is hidden; with isQueued true both numbers are ignored.
        builder.setProgress(bytesTotal, fileUploadProgress, isQueued);
        if (notificationManager != null)
            notificationManager.notify(notificationId, builder.build());
    }
}
