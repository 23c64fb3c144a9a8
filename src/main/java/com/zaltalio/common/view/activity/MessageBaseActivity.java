/*
 * Runs a lesson chat screen shared by subclasses. On create it reads user and lesson identity from
 * preferences and the intent, finishes when any required value is missing, and otherwise builds a
 * DoubtHandler that sending, presence and indicator calls go through. Incoming lesson events drive
 * the lesson timer, the typing and recording indicator, question details and reminders. Text
 * changes, lifecycle steps and upload callbacks push typing, recording, foreground state and
 * messages back out. After an early finish doubtHandler stays null, so most entry points check it.
 */
package com.zaltalio.common.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;

import butterknife.BindView;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.CloudImageUploadUtils;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.ImageHandler;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.ChatReminderView;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.eventbus.RefreshMessageEvent;
import com.zaltalio.firebase.rtdb.chat.handler.DoubtHandler;
import com.zaltalio.firebase.rtdb.chat.models.ChatMessageModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatQuestion;
import com.zaltalio.firebase.rtdb.chat.models.RecordingIndicatorModel;
import com.zaltalio.firebase.rtdb.chat.models.TypingIndicatorModel;
import com.zaltalio.firebase.rtdb.rbsevents.eventbus.DoubtEvent;
import com.zaltalio.interfaces.PermissionsApi;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageBaseActivity extends BaseActivity implements PermissionsApi.PermissionCallback, TextWatcher {

    /**
     * Static, so all instances share one queue; removeCallbacksAndMessages(null) in onDestroy
     * discards pending runnables posted by any instance.
     */
    public static Handler sChatHandler = new Handler();
    /**
     * Static field holding an inner-class instance that keeps its activity reachable;
     * setupImageHandler replaces it and onDestroy nulls it.
     */
    public static ImageFilePickedListener mImageHandlerListener;
    public ImageHandler mImageHandler;
    /**
     * typingStarted stops afterTextChanged from sending the start signal more than once per typing
     * burst; the stopped* methods reset both flags.
     */
    public boolean typingStarted, recordingStarted;

    /**
     * Passed to markUserBgStatus from onStart to mean foreground; onStop passes the current time
     * instead.
     */
    public static final long USER_IN_FOREGROUND_VALUE = 0L;

    public DoubtHandler doubtHandler;
    /**
     * Forwards refreshed messages to loadChatHistoryData, which is empty here; onDestroy detaches
     * this listener.
     */
    public DoubtHandler.DataListener mDataListener = new DoubtHandler.DataListener() {
        @Override
        public void onChatMessagesUpdated(RefreshMessageEvent refreshMessageEvent) {
            loadChatHistoryData(refreshMessageEvent);
        }
    };
    @BindView(R.id.typing_indicator)
    public AppTextView mTypingIndicator;
    @BindView(R.id.chat_message_text)
    public AppEditTextView mChatMessageEditTextView;
    @BindView(R.id.chronometer)
    public Chronometer mChronometer;
    @BindView(R.id.chat_reminder_view)
    public ChatReminderView mChatReminderView;
    /**
     * Filled by setupUserDataFromPrefs; mLessonId and lessonIdToken can later be replaced from
     * saved state.
     */
    public String userId, connectionId, lessonIdToken, userType, userFirstName, questionText, questionImage, userRole, mLessonId;
    public int userDbId;
    /**
     * Zero means the start time is not yet known, which makes checkTimerValue fetch it.
     */
    public long lessonStartedAt = 0;
    /**
     * Starts true so the first onStart does not mark messages read; onStop clears it so the next
     * onStart does.
     */
    public boolean isVisible = true;

    /**
     * Dispatches on the event's integer status and casts the payload to the type that status
     * carries; a payload of another type throws ClassCastException, and status 12 needs a Long for
     * the unboxing cast.
     */
    public void onLessonActionEvent(LessonActionEvent event) {
        switch (event.getStatusMessage()) {
            // lesson start timestamp received
            case 12: {
                lessonStartedAt = (long) event.getBaseObject();
                startTimer();
                break;
            }
            // other user's typing state
            case 6:
                onTypingListenerEvent((TypingIndicatorModel) event.getBaseObject());
                break;
            // other user's recording state
            case 13:
                onRecordingListenerEvent((RecordingIndicatorModel) event.getBaseObject());
                break;
            // question details loaded
            case 11:
                ChatQuestion question = (ChatQuestion) event.getBaseObject();
                questionText = question.getText();
                questionImage = question.getImage_url();
                break;
            // chat reminder
            case 5: {
                displayChatReminder(event.getBaseObject());
                break;
            }
            default:
                break;
        }
    }

    /**
     * An expired timestamp clears the indicator, otherwise the recording text is shown; typing and
     * recording share mTypingIndicator, so the latest event wins.
     */
    private void onRecordingListenerEvent(RecordingIndicatorModel recordingIndicatorModel) {
        if (DateAndTimeUtils.isTypingTimeStampExpired(recordingIndicatorModel.getRecording())) {
            removeIndicator();
        } else {
            setIndicator(getString(R.string.other_user_started_recording, recordingIndicatorModel.getName()));
        }
    }

    private void onTypingListenerEvent(TypingIndicatorModel typingIndicatorModel) {
        if (DateAndTimeUtils.isTypingTimeStampExpired(typingIndicatorModel.getTyping())) {
            removeTypingIndicator();
        } else {
            mTypingIndicator.setText(getString(R.string.other_user_started_typing, typingIndicatorModel.getName()));
            // Clears the text 10 s after each live typing event; posts are not replaced, so an
            // earlier pending clear still runs on its own schedule.
            sChatHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeTypingIndicator();
                }
            }, 10000L);
        }
    }

    /**
     * Stamps each outgoing message with a fresh UUID, the lesson id, this user's identity, and two
     * separate clock reads for sentAt and savedAt. With no doubtHandler the message is dropped
     * without notice.
     */
    private void sendMessage(ChatMessageModel.Builder chatMessageModelBuilder) {
        String messageId = AppUtils.getUUID();
        ChatMessageModel chatMessageModel = chatMessageModelBuilder
                .messageId(messageId)
                .lessonId(mLessonId)
                .sender(userDbId, userFirstName, userRole)
                .sentAt(DateAndTimeUtils.getCurrentEpochTimeStampInMilli())
                .savedAt(DateAndTimeUtils.getCurrentEpochTimeStampInMilli()).build();
        if (doubtHandler != null) {
            doubtHandler.sendMessage(chatMessageModel);
        }
    }

    /**
     * Guards on userType, not doubtHandler; both callers check doubtHandler first. Zero marks
     * foreground, any other value is the time the screen went to background.
     */
    private void markUserBgStatus(long timeStamp) {
        if (userType != null) {
            doubtHandler.markUserInBg(userRole, timeStamp);
        }


    }

    public void markAllMessagesAsRead() {
        if (doubtHandler != null) {
            long currentTimeStamp = DateAndTimeUtils.getCurrentEpochTimeStampInMilli();
            // Marks messages read up to the current time.
            doubtHandler.markMessagesRead(currentTimeStamp);
        }

    }

    public void sendAudio(String url) {
        ChatMessageModel.Builder builder = new ChatMessageModel.Builder("audio");
        builder.mediaUrl(url);
        sendMessage(builder);
    }

    public void sendImage(String url) {
        ChatMessageModel.Builder builder = new ChatMessageModel.Builder("image");
        builder.mediaUrl(url);
        sendMessage(builder);
    }

    /**
     * Without a known start time it asks the handler for it; the status-12 branch of
     * onLessonActionEvent stores a received value and starts the timer.
     */
    public void checkTimerValue() {
        if (lessonStartedAt == 0) {
            fetchTimerValue();
        } else {
            startTimer();
        }
    }

    private void fetchQuestionDetails() {
        // No null check: only reached from onCreate after setupChatHandler has run.
        doubtHandler.getQuestionDetails();
    }

    private void fetchTimerValue() {
        doubtHandler.getLessonStartedAt();
    }

    /**
     * A Chronometer displays elapsedRealtime minus its base, so subtracting the time already
     * passed makes it count from lesson start. With 90,000 ms passed and elapsedRealtime at
     * 500,000, the base is 410,000 and the display reads 01:30, taking the elapsed value as
     * milliseconds.
     */
    private long getTimerBase(long timeStamp) {
        return SystemClock.elapsedRealtime() - DateAndTimeUtils.getElapsedTimeFromTimeStamp(timeStamp);
    }

    /**
     * Uses the payload's "message" string and keeps the default text when that key is missing. A
     * payload that is not a JSONObject throws ClassCastException, which is not caught.
     */
    public void handleEndChatEvent(Class cls, Object object) {
        String message = getString(R.string.message_chat_ended);
        try {
            JSONObject data = (JSONObject)object;
            message = data.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        endChat(message, cls);
    }

    private void startTimer() {
        LoggerUtils.d("hl-Log-2", "Starting timer with lessonStartedAt - " + lessonStartedAt);
        mChronometer.setBase(getTimerBase(lessonStartedAt));
        mChronometer.start();
    }

    /**
     * Also run by endChat, so the timer is frozen before the screen is left.
     */
    public void stopSessionRelatedTask() {
        ZaltaLioApp.chatSessionInActive();
        mChronometer.stop();
    }

    public void sendAudio(String url, long length) {
        ChatMessageModel.Builder builder = new ChatMessageModel.Builder("audio");
        builder.mediaUrl(url);
        builder.length(length);
        sendMessage(builder);
    }

    public void sendTextMessage(String message) {
        ChatMessageModel.Builder builder = new ChatMessageModel.Builder("text");
        builder.body(message);
        sendMessage(builder);
    }

    /**
     * Must run before setupChatHandler, which reads these fields. userRole is "student" only for
     * usertype "0"; any other value, null included, gives "tutor". userFirstName defaults to an
     * empty string.
     */
    private void setupUserDataFromPrefs() {
        userId = PreferencesUtils.getString(this, "user_id", null);
        connectionId = PreferencesUtils.getString(this, "rtdb_connection_id", null);
        mLessonId = getIntent().getStringExtra("lessonid");
        lessonIdToken = getIntent().getStringExtra("lesson_id_token");
        userDbId = UserSessionUtil.getUserDbId(this);
        userFirstName = PreferencesUtils.getString(this, "first_name", "");
        userType = PreferencesUtils.getString(this, "usertype", null);
        userRole = "0".equals(userType) ? "student" : "tutor";
    }

    /**
     * A userDbId of -1 counts as missing; userFirstName and userRole are not checked.
     */
    private boolean isUserCredValid() {
        return !(userId == null ||
                connectionId == null ||
                mLessonId == null ||
                lessonIdToken == null ||
                userDbId == -1 ||
                userType == null);
    }

    public void getTutordetails() {
        // Null when onCreate finished early for missing credentials.
        if (doubtHandler != null) {
            doubtHandler.getTutorDetails();
        }
    }

    public void getStudentDetails() {
        if (doubtHandler != null) {
            doubtHandler.getStudentDetails();
        }
    }

    /**
     * Needs a JSONObject with a "message" key; without the key the exception is only printed and
     * the reminder view is left as it was.
     */
    public void displayChatReminder(Object object) {
        JSONObject data = (JSONObject) object;
        try {
            String message = data.getString("message");
            mChatReminderView.setChatReminderText(message);
            mChatReminderView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void onFilePickedCallback(String filePath);

    public void startFilePicker() {
        mImageHandler.startFilePicker();
    }

    /**
     * Both extras stay null until a status-11 event has filled questionText and questionImage.
     */
    public void startQuestionDetailActivity() {
        startActivity(new Intent(this, QuestionDetailActivity.class)
                .putExtra("question_text", questionText)
                .putExtra("imageurl", questionImage));
    }

    public void captureImageFromCamera() {
        mImageHandler.captureImageFromCamera();
    }

    public void openDoodle() {
        mImageHandler.openDoodle();
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the current task and starts cls
     * as the new root; finish then ends this instance as well.
     */
    public void endChat(String message, Class cls) {
        MsgUtils.displayToast(this, message);
        stopSessionRelatedTask();
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void uploadAudio(String filePath) {
        // The length is read before the upload starts and captured by the callbacks, so the sent
        // audio message carries it.
        long audIoLength = AppUtils.getAudioFileLength(this, filePath);
        AnalyticsUtils.trackUserSentVoiceNote(audIoLength+"");
        MsgUtils.displayToast(this, getString(R.string.message_upload_started));
        File audioFile = new File(filePath);
        // Paused, success and failure all call stoppedRecording, resetting recordingStarted and
        // telling the handler whatever the outcome; the image upload callbacks do not.
        CloudImageUploadUtils imageUploadUtils = new CloudImageUploadUtils(new CloudImageUploadUtils.UploadStatus() {
            @Override
            public void onProgress(int requestId, long bytesUploaded, long totalBytes) {
                NotificationUtils.showAudioFileUploadOngoingNotification(MessageBaseActivity.this, requestId, (int) bytesUploaded, (int) totalBytes);
            }

            @Override
            public void onPaused(int id) {
                NotificationUtils.showAudioFileUploadQueuedNotification(MessageBaseActivity.this, id);
                MessageBaseActivity.this.stoppedRecording();
            }

            @Override
            public void onSuccess(int id, String url) {
                NotificationUtils.showAudioFileUploadFinishedNotification(MessageBaseActivity.this, id, getString(R.string.content_text_image_upload_completed));
                MessageBaseActivity.this.sendAudio(url, audIoLength);
                MessageBaseActivity.this.stoppedRecording();
            }

            @Override
            public void onFailed(int id, Exception ex) {
                MessageBaseActivity.this.dismissProgressDialog();
                AnalyticsUtils.trackImageUploadFailed(mLessonId);
                NotificationUtils.showAudioFileUploadFinishedNotification(MessageBaseActivity.this, id, getString(R.string.content_text_image_upload_failed));
                MessageBaseActivity.this.stoppedRecording();
            }
        });
        imageUploadUtils.uploadChatAudio(mLessonId, audioFile);
    }

    /**
     * On success the returned URL goes out as an image message; on failure only a notification and
     * an analytics event follow, and nothing is sent.
     */
    public void uploadImage(String filePath) {
        MsgUtils.displayToast(this, getString(R.string.message_upload_started));
        File imageFile = new File(filePath);
        CloudImageUploadUtils imageUploadUtils = new CloudImageUploadUtils(new CloudImageUploadUtils.UploadStatus() {
            @Override
            public void onProgress(int requestId, long bytesUploaded, long totalBytes) {
                NotificationUtils.showFileUploadOngoingNotification(MessageBaseActivity.this, requestId, (int) bytesUploaded, (int) totalBytes);
            }

            @Override
            public void onPaused(int id) {
                NotificationUtils.showFileUploadQueuedNotification(MessageBaseActivity.this, id);
            }

            @Override
            public void onSuccess(int id, String url) {
                NotificationUtils.showFileUploadFinishedNotification(MessageBaseActivity.this, id, getString(R.string.content_text_image_upload_completed));
                MessageBaseActivity.this.sendImage(url);
            }

            @Override
            public void onFailed(int id, Exception ex) {
                MessageBaseActivity.this.dismissProgressDialog();
                AnalyticsUtils.trackImageUploadFailed(mLessonId);
                NotificationUtils.showFileUploadFinishedNotification(MessageBaseActivity.this, id, getString(R.string.content_text_image_upload_failed));
            }
        });
        imageUploadUtils.uploadChatImage(mLessonId, imageFile);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Acts only while the RBS connection is live. Starting needs more than three characters after
     * trimming: "abcd" starts typing, "abc" does not. A stop is sent only when the trimmed text is
     * empty; shorter non-empty text leaves typing on until the 10 s check.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (ZaltaLioApp.isRBSConnectionLive()) {
            if (!TextUtils.isEmpty(s.toString()) && s.toString().trim().length() > 3 && !typingStarted) {
                startedTyping(s);
            } else if (s.toString().trim().length() == 0 && typingStarted) {
                stoppedTyping();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the image handler process picker and camera results after the superclass has seen
        // them.
        mImageHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound views must already be set when super.onCreate returns, since the edit text is
        // used below; identity is read first because the handler and the fetches need it.
        setupUserDataFromPrefs();

        // Finishing here leaves doubtHandler and mImageHandler null, which the later null checks
        // allow for.
        if (!isUserCredValid()) {
            finish();
            return;
        }
        mChatMessageEditTextView.addTextChangedListener(this);
        PermissionsApi.getInstance().setPermissionCallback(this);
        setupImageHandler();
        setupChatHandler();
        // Both calls use doubtHandler without a null check, so they must stay after
        // setupChatHandler.
        fetchQuestionDetails();
        checkTimerValue();
        if (doubtHandler != null) {
            doubtHandler.addMessageListener();
            doubtHandler.setDataListener(mDataListener);
        }
    }


    private void setupImageHandler() {
        mImageHandlerListener = new ImageFilePickedListener();
        mImageHandler = new ImageHandler(this, mImageHandlerListener);
    }

    private void setupChatHandler() {
        doubtHandler = new DoubtHandler(userId, userFirstName, userDbId, connectionId, lessonIdToken, mLessonId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listeners stops refreshed-message callbacks from reaching this destroyed
        // activity.
        if (doubtHandler !=null) {
            doubtHandler.setDataListener(null);
            doubtHandler.removeMessageListener();
        }
        mImageHandlerListener = null;//cleanup
        NotificationUtils.clearAllNotifications(this);
        // Drops pending 10 s typing runnables so none touch the views of a destroyed screen.
        sChatHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the timer start, lesson ids and camera output URI across recreation.
        outState.putLong("lesson_started_at", lessonStartedAt);
        outState.putString("lessonid", mLessonId);
        outState.putString("lesson_id_token", lessonIdToken);
        outState.putParcelable("file_uri", mImageHandler.getCameraImageUri());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lessonStartedAt = savedInstanceState.getLong("lesson_started_at");
        // Same formula as getTimerBase, but the chronometer is not started here.
        mChronometer.setBase(SystemClock.elapsedRealtime() - DateAndTimeUtils.getElapsedTimeFromTimeStamp(lessonStartedAt));
        mLessonId = savedInstanceState.getString("lessonid");
        lessonIdToken = savedInstanceState.getString("lesson_id_token");
        if (mImageHandler != null) {
            mImageHandler.setCameraImageUri((Uri) savedInstanceState.getParcelable("file_uri"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears indicator text left over from before the pause.
        removeTypingIndicator();
    }

    /**
     * Reattaches the other side's indicator listeners and reports foreground; if the screen had
     * been stopped, all messages are marked read on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (doubtHandler != null) {
            doubtHandler.addTypingIndicatorListener();
            doubtHandler.addRecordingIndicatorListener();
            markUserBgStatus(USER_IN_FOREGROUND_VALUE);
        }
        if (!isVisible) {
            markAllMessagesAsRead();
        }
        isVisible = true;
    }

    /**
     * Ends this user's own typing and recording state, stops listening to the other side, and
     * reports the time the screen went to background.
     */
    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
        stoppedTyping();
        stoppedRecording();
        if (doubtHandler != null) {
            doubtHandler.removeTypingIndicatorListener();
            doubtHandler.removeRecordingIndicatorListener();
            markUserBgStatus(DateAndTimeUtils.getCurrentEpochTimeStampInMilli());
        }
    }

    private void stoppedTyping() {
        typingStarted = false;
        if (doubtHandler != null) {
            doubtHandler.stopTyping();
        }
    }

    private void startedTyping(Editable editable) {
        typingStarted = true;
        if (doubtHandler != null) {
            doubtHandler.startedTyping(DateAndTimeUtils.getCurrentEpochTimeStampInMilli());
        }
        // 10 s later, typing is ended if the trimmed lengths of the text at this point and the
        // field's current text are equal.
        final String typedText = String.valueOf(editable);
        // For example, "hello" when posted and still "hello" 10 s later gives 5 = 5, so typing
        // stops. If the field now reads "hello there" (11), typing stays on and no new check is
        // posted, because typingStarted remains true until the text is cleared or onStop runs.
        sChatHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // editable is the method's parameter and is never reassigned, so this covers only
                // a null argument.
                if (editable == null) {
                    return;
                }
                if (typedText.trim().length() == mChatMessageEditTextView.getEditableText().toString().trim().length()) {
                    stoppedTyping();
                }
            }
        }, 10000L);
    }

    /**
     * Public because upload callbacks call it; the flag is reset even when there is no handler.
     */
    public void stoppedRecording() {
        recordingStarted = false;
        if (doubtHandler != null) {
            doubtHandler.stopedRecording();
        }
    }

    public void startedRecording() {
        recordingStarted = true;
        if (doubtHandler != null) {
            doubtHandler.startedRecording(DateAndTimeUtils.getCurrentEpochTimeStampInMilli());
        }
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }


    /**
     * setIndicator, removeIndicator and removeTypingIndicator all write the same text view.
     */
    public void setIndicator(String text) {
        mTypingIndicator.setText(text);
    }

    public void removeIndicator() {
        mTypingIndicator.setText("");
    }

    public void showNoInternetMessage() {
        MsgUtils.displayToast(this, R.string.error_internet_unavailable, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Hook that mDataListener calls with each refresh; it does nothing here.
     */
    public void loadChatHistoryData(RefreshMessageEvent refreshMessageEvent) {

    }

    /**
     * EventBus calls this for each posted DoubtEvent while the instance is registered; the event
     * is ignored when there is no handler.
     */
    @Subscribe
    public void onDoubtEvent(DoubtEvent event) {
        if (doubtHandler != null) {
            doubtHandler.handleDoubtEvent(event);
        }
    }

    public void removeTypingIndicator() {
        mTypingIndicator.setText("");
    }


    /**
     * Non-static, so it keeps this activity reachable; it hands each picked path to the subclass's
     * onFilePickedCallback.
     */
    public class ImageFilePickedListener implements ImageHandler.ImageHandlerFilePickedCallback {
        @Override
        public void onFilePicked(String filePath) {
            onFilePickedCallback(filePath);
        }
    }
}
