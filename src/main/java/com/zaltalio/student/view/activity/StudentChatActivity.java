/*
 * Runs the student side of a live chat session: it wires up the message list, the send and record
 * buttons and the attachment menu, and reacts to lesson events delivered through an EventBus.
 * Typed text, helper messages, images and voice notes all leave through the base activity's send
 * and upload methods. Lesson events set the header and voice-note availability, open an offline
 * warning with a live countdown, or end the chat. Ending a chat always goes through
 * endChatSession, which posts a network event whose reply comes back in onDataLoaded or
 * onDataLoadingFailed. The record button starts in tap mode and switches to hold-to-record only
 * after voice notes are enabled, audio permission is granted and the first-use notice has been
 * shown.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.data.remote.RemoteConfig;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.AppDefaults;
import com.zaltalio.common.utils.AppPrefManager;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.HlAudioRecorder;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.StringManipulationUtils;
import com.zaltalio.common.utils.ValidationUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.FullImageActivity;
import com.zaltalio.common.view.activity.MessageBaseActivity;
import com.zaltalio.common.view.adapters.ChatMessageAdapter;
import com.zaltalio.common.view.adapters.HelperMessageAdapter;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.recordview.OnRecordListener;
import com.zaltalio.common.view.customview.recordview.RecordButton;
import com.zaltalio.common.view.customview.recordview.RecordView;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.eventbus.RefreshMessageEvent;
import com.zaltalio.firebase.rtdb.chat.models.ChatMessageModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatUserModel;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.EndChatNetworkEvent;
import com.zaltalio.student.view.fragment.AppDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentChatActivity extends MessageBaseActivity {

    /**
     * Attachment menu holding the camera, gallery and doodle items; opening it through the menu
     * button also hides the keyboard (see setupMainViews).
     */
    @BindView(R.id.addImage)
    public FloatingActionMenu floatingActionMenu;
    @BindView(R.id.chat_message_list)
    public RecyclerView mChatMessageList;
    @BindView(R.id.action_show_helper_messages)
    public AppImageButton mActionShowHelperMessages;
    @BindView(R.id.action_send_message)
    public AppImageButton mActionSendMessage;
    @BindView(R.id.title)
    public AppTextView mTitle;
    @BindView(R.id.subtitle)
    public AppTextView mSubtitle;
    @BindView(R.id.question_header)
    public LinearLayout qh;
    /**
     * Starts in tap mode, where a tap shows notices or asks for permission;
     * setupRecordViewListener later switches it to hold-to-record tied to mRecordView.
     */
    @BindView(R.id.record_button)
    public RecordButton mRecordButton;
    @BindView(R.id.record_view)
    public RecordView mRecordView;

    public ChatMessageAdapter mChatMessageAdapter;
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * Stays false until a status-10 lesson event reports voice notes as enabled; while false, a
     * tap on the record button only shows mDisableMessage.
     */
    public boolean mEnableAudioRecord = false;
    /**
     * Both notice texts start from app defaults. A non-empty message from a status-10 event
     * overwrites only the one that matches the enabled flag.
     */
    public String mDisableMessage = AppDefaults.voiceNoteDisabled;
    public String mFirstUseMessage = AppDefaults.firstVoiceNoteMessage;
    /**
     * Holds a dialog exactly while an offline warning is on screen; every close path sets it back
     * to null.
     */
    public AlertDialog mAlertDialogWarning = null;
    /**
     * Per-second countdown that rewrites the warning text; stays null until the first warning is
     * shown.
     */
    public CountDownTimer mCountDownBtnEnableTimer;

    /**
     * The cancel is wrapped because the timer is null until a warning has been shown, yet
     * onDestroy and each dismiss path call this anyway.
     */
    private void cancelStartBtnEnableTimer() {
        try {
            mCountDownBtnEnableTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearChatMessageEditTextView() {
        mChatMessageEditTextView.setText("");
    }

    /**
     * Shows progress, posts the end request on the bus and stops session tasks at once without
     * waiting for the reply; onDataLoaded or onDataLoadingFailed later dismiss the progress
     * dialog.
     */
    private void endChatSession(String endChatReason) {
        showProgressDialog(getString(R.string.message_ending_student_live_session));
        BusProvider.getInstance().post(new EndChatNetworkEvent.OnLoadingStart(
                StudentAPIRequestUtil.getEndChatParams(userId, mLessonId, endChatReason)));
        stopSessionRelatedTask();
    }

    /**
     * Helper messages are stored as one comma-separated preference. A missing value gives one
     * empty item, and a message that contains a comma becomes two items.
     */
    private String[] getStudentHelperMessageList() {
        return PreferencesUtils.getString(this, "student_helper_messages", "").split(",");
    }

    /**
     * Replaces the {} placeholder with the seconds and colours that part red. The span starts at
     * the placeholder's index in the original text, which is also where the replacement begins.
     * Example: "end by {}" with 95 gives "end by 95 secs ", red from 7 to 15 because "95 secs " is
     * 8 characters. Without a placeholder indexOf gives -1, setSpan throws, and the text comes
     * back uncoloured.
     */
    private SpannableString getWarningMessage(int secondsRemaing, String originalMessage) {
        String variable="{}";
        String secs=" secs ";

        String changesSecs = secondsRemaing+secs;
        String result  = originalMessage.replace(variable,changesSecs);

        SpannableString message = new SpannableString(result);
        try {
            int varIndex = originalMessage.indexOf(variable);
            message.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    varIndex,  varIndex + changesSecs.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * The button is marked activated when voice notes are disabled. Enabling also tries to arm
     * hold-to-record straight away; that succeeds only if permission and first use allow it.
     */
    private void refreshAudioRecordButton(boolean enableRecorder, String helperMessage) {
        mEnableAudioRecord = enableRecorder;
        mRecordButton.setActivated(!mEnableAudioRecord);
        if (mEnableAudioRecord) {
            if (!helperMessage.isEmpty())
                mFirstUseMessage = "" + helperMessage;
            setupRecorderViewIfRequired();
        } else {
            if (!helperMessage.isEmpty())
                mDisableMessage = "" + helperMessage;
        }
    }

    private void sendIamOnlineMessage() {
        sendTextMessage(RemoteConfig.INSTANCE.getStudentIsOnlineNotifyMessage());
    }

    private void setupMainViews() {
        floatingActionMenu.setClosedOnTouchOutside(true);
        floatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatingActionMenu.isOpened()) {
                    // Operation to handle when user clicks on already opened button
                    // Since menu toggle button is clicked when menu is open
                    floatingActionMenu.close(true);
                } else {
                    floatingActionMenu.open(true);
                    AppUtils.hideKeyboard(StudentChatActivity.this);
                }
            }
        });
        mChatMessageList.setHasFixedSize(true);

        // With reverseLayout true, adapter position 0 is drawn at the bottom and the list fills
        // upward.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        mChatMessageList.setLayoutManager(layoutManager);

        // Tapping an image inside a message opens it full screen, passing its URL as the imageurl
        // extra.
        mChatMessageAdapter = new ChatMessageAdapter(this, userDbId, new ChatMessageAdapter.ImageTapListener() {
            @Override
            public void onTap(View view, String imageUrl) {
                startActivity(new Intent(StudentChatActivity.this, FullImageActivity.class).putExtra("imageurl", imageUrl));
            }
        });
        mChatMessageList.setAdapter(mChatMessageAdapter);

        mRecordButton.setListenForRecord(false);
        mRecordButton.setOnRecordClickListener(v -> {
            //ListenForRecord must be false ,otherwise onClick will not be called
            AnalyticsUtils.trackUserClickVoiceNoteIcon(mEnableAudioRecord, mDisableMessage);
            // Checks run in this order: the disabled notice, then the one-time first-use notice,
            // then the audio permission (request code 114, answered in onPermissionGranted), and
            // only then the recorder setup.
            if (!mEnableAudioRecord) {
                showVoiceNoteDisabledDialog();
            } else {
                if (AppPrefManager.isVoiceNoteFirstUse(this)) {
                    showVoiceFistUserDialog();
                } else {
                    boolean permissionsGranted = PermissionUtils.isPermissionsGranted(this, CustomPermissionUtils.getAudioPermissions());
                    if (!permissionsGranted) {
                        PermissionUtils.hasPermission(this, CustomPermissionUtils.getAudioPermissions(), getString(R.string.message_rationale_audio_permission), 114);
                    } else {
                        setupRecorderViewIfRequired();
                    }
                }
            }
        });
    }

    /**
     * Removing the click listener means the disabled and first-use dialogs no longer appear from
     * this button once hold-to-record is armed.
     */
    private void setupRecordViewListener() {
        mRecordButton.setOnRecordClickListener(null);
        mRecordButton.setListenForRecord(true);
        mRecordButton.setRecordView(mRecordView);

        mRecordView.setCancelBounds(8);

        mRecordView.setSmallMicColor(Color.parseColor("#c2185b"));

        //prevent recording under three seconds
        mRecordView.setLessThanMinSecondAllowed(false);
        mRecordView.setMinRecordTimeMillis(3000L);

        mRecordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);

        // Each outcome hides the record view. Cancel and too-short both discard the file, while
        // finish passes the file path to uploadAudio.
        mRecordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                mRecordView.setVisibility(View.VISIBLE);
                HlAudioRecorder.getInstance().startRecording();
                startedRecording();
            }

            @Override
            public void onCancel() {
                mRecordView.setVisibility(View.GONE);
                HlAudioRecorder.getInstance().stopAndDiscardRecording();
                stoppedRecording();
            }

            @Override
            public void onFinish(long recordTimeMillis) {
                mRecordView.setVisibility(View.GONE);
                String voiceFilePath = HlAudioRecorder.getInstance().stopRecordingAndGetFilePath();
                uploadAudio(voiceFilePath);
            }

            @Override
            public void onLessThanMinSecond() {
                mRecordView.setVisibility(View.GONE);
                stoppedRecording();
                HlAudioRecorder.getInstance().stopAndDiscardRecording();
                Toast.makeText(StudentChatActivity.this, "Discarded - Less than 3 seconds", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Arms hold-to-record only when audio permission is granted and the first-use notice has
     * already been shown. Otherwise the button stays in tap mode, and the next tap walks through
     * the missing steps.
     */
    private void setupRecorderViewIfRequired() {
        boolean permissionsGranted = PermissionUtils.isPermissionsGranted(this, CustomPermissionUtils.getAudioPermissions());

        if (permissionsGranted) {
            boolean isFirstUse = AppPrefManager.isVoiceNoteFirstUse(this);
            if (!isFirstUse) {
                //init recorder
                setupRecordViewListener();
            }
        }
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * A new sheet is built on each open. The dismiss listener clears the field, which is why the
     * tap handler checks it for null.
     */
    private void showBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View sheetView = getLayoutInflater().inflate(R.layout.helper_messages_bottom_sheet, null);

        RecyclerView recyclerView = sheetView.findViewById(com.zaltalio.now.R.id.recyclerView);
        AppImageButton button = sheetView.findViewById(R.id.close_helper_messages);

        button.setOnClickListener(view -> {
            if (mBottomSheetDialog.isShowing())
                mBottomSheetDialog.dismiss();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a helper message sends it as ordinary chat text and then closes the sheet.
        recyclerView.setAdapter(new HelperMessageAdapter(this, getStudentHelperMessageList(), new HelperMessageAdapter.HelperMessageTapListener() {
            @Override
            public void onTap(View view, String message) {
                sendTextMessage(message);
                AnalyticsUtils.trackStudentSentHelperMessage();

                if (mBottomSheetDialog != null)
                    mBottomSheetDialog.dismiss();
            }
        }));

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * The left button keeps the session and the right button ends it with endChatReason;
     * fromTimerRunnable only adds extra analytics calls. An IllegalStateException from show() is
     * caught, and in that case no dialog appears.
     */
    private void showEndChatSessionAlertDialog(String dialogDescription, final boolean fromTimerRunnable, final String endChatReason) {
        try {
            AppDialog.construct(
                    2,
                    dialogDescription, null,
                    getString(R.string.left_button_text_end_chat_session_dialog), getString(R.string.right_button_text_end_chat_session_dialog), 0,
                    new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialog) {
                            dialog.dismiss();
                            if (fromTimerRunnable)
                                AnalyticsUtils.trackStudentClickedContinueSession(mLessonId);
                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialog) {
                            AnalyticsUtils.trackStudentEndedSession();
                            dialog.dismiss();
                            endChatSession(endChatReason);
                            if (fromTimerRunnable)
                                AnalyticsUtils.trackChatEndedForTutorOffline(mLessonId);
                        }
                    }
            ).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }

    /**
     * Only one offline warning at a time. The field is reset when the dialog is dismissed, so later
     * warnings are ignored until then.
     */
    private void showEndLessonRequestWarningDialog(Object baseObject) {
        if (mAlertDialogWarning != null)
            return;

        // These defaults are used when the event carries no usable JSON: a deadline two minutes
        // (120000 ms) from now and a built-in message. end_time is treated as epoch milliseconds,
        // since the countdown subtracts currentTimeMillis from it.
        long endchatTimer = System.currentTimeMillis() + (60 * 1000 * 2);
        String messageText = "Heads up! You seem to be offline. Please click \"I am online\" by {} to show that you are online. Else, the session shall be ended";
        try {
            JSONObject jsonObject = ((JSONObject) baseObject);
            // If message parses but end_time is missing, the parsed message is kept together with
            // the default deadline.
            messageText = jsonObject.getString("message");
            endchatTimer = jsonObject.getLong("end_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_chat_offline_warning, null, false);

        MaterialButton btnOk = dialogLayout.findViewById(R.id.btnDialogLeft);
        MaterialButton btnOkOnline = dialogLayout.findViewById(R.id.btnDialogRight);
        AppTextView tvDialogDescription = dialogLayout.findViewById(R.id.tvDialogDescription);

        // Only the right button is visible, and it is labelled with the same configured text that
        // it sends into the chat.
        btnOk.setVisibility(View.INVISIBLE);
        btnOkOnline.setText(RemoteConfig.INSTANCE.getStudentIsOnlineNotifyMessage());
        // The placeholder holds a fixed "120 sec" until the timer's first tick rewrites it with
        // the real remaining time.
        tvDialogDescription.setText(messageText.replace("{}","120 sec"));

        builder.setView(dialogLayout);
        mAlertDialogWarning = builder.create();
        mAlertDialogWarning.setCanceledOnTouchOutside(false);
        mAlertDialogWarning.show();

        btnOk.setOnClickListener(v -> {
            cancelStartBtnEnableTimer();
            mAlertDialogWarning.dismiss();
            mAlertDialogWarning = null;
        });

        // Confirming presence cancels the countdown, closes the dialog, clears the guard field and
        // posts the online message into the chat.
        btnOkOnline.setOnClickListener(v -> {
            cancelStartBtnEnableTimer();
            mAlertDialogWarning.dismiss();
            mAlertDialogWarning = null;
            sendIamOnlineMessage();
        });

        // Handles dismissals that don't come from the buttons, so the guard is cleared and the
        // timer stopped; button clicks also land here, which repeats the same steps harmlessly.
        mAlertDialogWarning.setOnDismissListener(dialog -> {
            cancelStartBtnEnableTimer();
            mAlertDialogWarning = null;
        });

        // Keeps the raw text so that each tick rebuilds the message from the {} placeholder.
        final String warningText = messageText;
        long interval = 1000;
        // Counts from now to the deadline. For example, a deadline 90500 ms away first shows "90
        // secs", because the division below truncates.
        mCountDownBtnEnableTimer = new CountDownTimer(endchatTimer - System.currentTimeMillis(), interval) {

            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                try {
                    tvDialogDescription.setText(getWarningMessage(seconds,warningText));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mCountDownBtnEnableTimer.start();
    }

    /**
     * The send and record buttons share one spot. INVISIBLE keeps the layout space, so swapping
     * them doesn't shift the row.
     */
    private void showSendButton(boolean visible) {
        if (visible) {
            mRecordButton.setVisibility(View.INVISIBLE);
            mActionSendMessage.setVisibility(View.VISIBLE);
        } else {
            mRecordButton.setVisibility(View.VISIBLE);
            mActionSendMessage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * First use is marked before showing, so this notice appears once; the next tap checks
     * permission and arms the recorder.
     */
    private void showVoiceFistUserDialog() {
        AppPrefManager.setVoiceNoteFirstUsed(this);
        FragmentManager fm = getSupportFragmentManager();
        AppDialog.constructHtml(
                1,
                null, mFirstUseMessage, null, getString(R.string.button_text_okay), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show(fm, AppConstants.APP_DIALOG_TAG);
    }

    /**
     * This also marks first use as consumed, so a user who saw this notice skips the first-use
     * notice once voice notes are enabled.
     */
    private void showVoiceNoteDisabledDialog() {
        AppPrefManager.setVoiceNoteFirstUsed(this);
        FragmentManager fm = getSupportFragmentManager();
        AppDialog.constructHtml(
                1,
                null, mDisableMessage, null, getString(R.string.button_text_okay), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show(fm, AppConstants.APP_DIALOG_TAG);
    }

    /**
     * A null or empty list is ignored, and the adapter keeps what it showed before.
     */
    private void updateAdapterWithChatHistory(List<ChatMessageModel> chatMessageModelList) {
        if (null != chatMessageModelList && chatMessageModelList.size() > 0) {
            mChatMessageAdapter.setDataset(chatMessageModelList);
            mChatMessageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.addImage)
    public void addImageFabClicked() {
        AppUtils.hideKeyboard(StudentChatActivity.this);
    }

    /**
     * The capture runs only when hasPermission returns true; after a permission request,
     * onPermissionGranted with code 103 calls this method again.
     */
    @OnClick(R.id.camera_menu)
    public void cameraMenuClicked() {
        AnalyticsUtils.trackStudentClickedAddCameraImage(getString(R.string.track_added_camera_image_from_inside_chat));
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            showNoInternetMessage();
        } else {
            boolean result = PermissionUtils.hasPermission(this, CustomPermissionUtils.getCameraPermissions(), getString(R.string.message_rationale_camera_permission), 103);
            if (result)
                captureImageFromCamera();
        }
    }

    /**
     * Ending needs connectivity because the end request goes out as a network event; when offline
     * only a message is shown. ECR01 is passed through unchanged as the end reason.
     */
    @OnClick(R.id.close_chat)
    public void closeButtonClicked() {
        AnalyticsUtils.trackStudentClickedEndSessionButton();
        if (NetworkUtil.getConnectivityStatusString(this))
            showEndChatSessionAlertDialog(getString(R.string.message_end_chat_session_dialog), false, "ECR01");
        else
            showNoInternetMessage();
    }

    @OnClick(R.id.doodle_menu)
    public void doodleMenuClicked() {
        AnalyticsUtils.trackStudentClickedAddDoodleImage(getString(R.string.track_added_doodle_image_from_inside_chat));
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            showNoInternetMessage();
        } else {
            boolean result = PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(), getString(R.string.message_rationale_storage_permission), 102);
            if (result)
                openDoodle();
        }
    }

    /**
     * The menu is closed without animation before the network and permission checks.
     */
    @OnClick(R.id.gallery_menu)
    public void galleryMenuClicked() {
        AnalyticsUtils.trackStudentClickedAddGalleryImage(getString(R.string.track_added_galery_image_from_inside_chat));
        floatingActionMenu.close(false);
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            showNoInternetMessage();
        } else {
            boolean result = PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(), getString(R.string.message_rationale_storage_permission), 101);
            if (result)
                startFilePicker();
        }
    }

    @Subscribe
    public void loadChatHistory(RefreshMessageEvent refreshMessageEvent) {
        // nothing to do here
    }

    /**
     * Messages are marked read only while isVisible is set, so history that arrives in the
     * background stays unread.
     */
    @Override
    public void loadChatHistoryData(RefreshMessageEvent refreshMessageEvent) {
        updateAdapterWithChatHistory(refreshMessageEvent.getmMessages());
        if (isVisible)
            markAllMessagesAsRead();
    }

    @OnClick(R.id.question_details)
    public void mQuestionDetailClicked() {
        AnalyticsUtils.trackStudentClickedQuestionDetailsInChat();
        startQuestionDetailActivity();
    }

    /**
     * Validation runs on the untrimmed text. When it fails, the text stays in the input box.
     */
    @OnClick(R.id.action_send_message)
    public void mSendMessage() {
        String message = mChatMessageEditTextView.getText().toString();
        boolean validationResult = ValidationUtils.checkValidity(message, AppConstants.DATA_TYPE_GENERAL_TEXT, this);
        if (validationResult) {
            sendTextMessage(mChatMessageEditTextView.getText().toString());
            clearChatMessageEditTextView();
        }
    }

    /**
     * Back never leaves the screen directly; it opens the end-session confirmation instead.
     */
    @Override
    public void onBackPressed() {
        showEndChatSessionAlertDialog(getString(R.string.message_end_chat_session_dialog), false, "ECR01");
    }

    /**
     * This only redraws the list from the adapter's current dataset; the received model is not
     * added here.
     */
    @Subscribe
    public void onChatMessageReceived(ChatMessageModel chatMessageModel) {
        mChatMessageAdapter.notifyDataSetChanged();
    }

    /**
     * The first-session flag lives in preferences, so that analytics event fires only while the
     * flag is unset. setupMainViews uses the bound view fields, so it runs after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean firstActiveSession = PreferencesUtils.getBoolean(getApplicationContext(), "is_first_active_session", false);
        if (!firstActiveSession) {
            AnalyticsUtils.trackUserFirstSession();
            PreferencesUtils.setBoolean(getApplicationContext(), "is_first_active_session", true);
        }

        //setup buttons,chatlist,menu's
        setupMainViews();

        setupToolbar();
        AnalyticsUtils.trackUserOnChatScreen(mLessonId);
        ZaltaLioApp.chatSessionActive();
        getTutordetails();
    }

    @Subscribe
    public void onDataLoaded(EndChatNetworkEvent.OnLoadingFinished onLoadingFinishedEvent) {
        dismissProgressDialog();
        endChat(onLoadingFinishedEvent.getResponse().getMessage(), StudentChatSummaryActivity.class);
    }

    /**
     * Only error code 101 moves to the dashboard. Any other error just clears the progress dialog
     * and stays in the chat, although endChatSession has already stopped the session tasks.
     */
    @Subscribe
    public void onDataLoadingFailed(EndChatNetworkEvent.OnLoadingError onLoadingErrorEvent) {
        dismissProgressDialog();
        if (onLoadingErrorEvent.getErrorCode() == 101) {
            startActivity(new Intent(this, StudentDashboardActivity.class));
            finish();
        }
    }

    /**
     * The bus is unregistered first so that no event reaches a half-torn-down screen; after that
     * the countdown is cancelled and the live-session notification removed.
     */
    @Override
    public void onDestroy() {
        unregisterBusProvider();
        super.onDestroy();
        stopSessionRelatedTask();
        cancelStartBtnEnableTimer();
        NotificationUtils.removeLiveSessionNotification(this);
    }

    /**
     * A null path is ignored; otherwise the attachment menu is closed if open and the image is
     * uploaded.
     */
    @Override
    public void onFilePickedCallback(String filePath) {
        if (null != filePath) {
            if (floatingActionMenu.isOpened())
                floatingActionMenu.close(true);
            uploadImage(filePath);
        }
    }

    @Subscribe
    @Override
    public void onLessonActionEvent(LessonActionEvent lessonActionEvent) {
        super.onLessonActionEvent(lessonActionEvent);

        logger("== Student -- onLessonActionEvent : " + lessonActionEvent.getStatusMessage() + " -- " + lessonActionEvent.getMessage() + " -- " + lessonActionEvent.getBaseObject());

        // Status 14 opens the offline warning and 4 ends the chat toward the summary screen.
        // Status 10 updates the header and voice-note state, but only when its payload is a
        // ChatUserModel; other values are handled only by the base class.
        switch (lessonActionEvent.getStatusMessage()) {
            case 14:
                showEndLessonRequestWarningDialog(lessonActionEvent.getBaseObject());
                break;

            case 4:
                handleEndChatEvent(StudentChatSummaryActivity.class, lessonActionEvent.getBaseObject());
                break;

            case 10:
                if (lessonActionEvent.getBaseObject() instanceof ChatUserModel) {
                    ChatUserModel chatUserModelData = ((ChatUserModel) lessonActionEvent.getBaseObject());
                    setChatTitle(chatUserModelData.getDisplay_name());
                    setChatSubTitle(chatUserModelData.getOps_description());
                    refreshAudioRecordButton(chatUserModelData.isVoice_enabled(), chatUserModelData.getMessage());
                }
                break;
        }
    }

    /**
     * While the screen is paused, a live-session notification points back to this activity;
     * onResume removes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        ZaltaLioApp.activityPaused();
        NotificationUtils.showLiveSessionNotification(this, StudentChatActivity.class,
                getString(R.string.live_session_notification_title), getString(R.string.live_session_notification_text),
                mLessonId, lessonIdToken);
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * Each granted request re-runs the action that asked for it: 114 arms the recorder, and 101,
     * 102 and 103 repeat the gallery, doodle and camera handlers, including their analytics calls.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 114:
                setupRecorderViewIfRequired();
                break;

            case 101:
                galleryMenuClicked();
                break;

            case 102:
                doodleMenuClicked();
                break;

            case 103:
                cameraMenuClicked();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZaltaLioApp.activityResumed();
        NotificationUtils.removeLiveSessionNotification(this);
    }

    @Override
    public void onStart() {
        unregisterBusProvider();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        registerBusProvider();
    }

    /**
     * The text is trimmed here, so whitespace-only input keeps the record button showing;
     * mSendMessage still sends the untrimmed text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        String message = mChatMessageEditTextView.getText().toString().trim();

        if (message.isEmpty()) {
            showSendButton(false);
        } else {
            showSendButton(true);
        }
    }

    /**
     * A null description skips capitalisation and is passed to setText unchanged.
     */
    public void setChatSubTitle(String description) {
        if (null != description)
            description = StringManipulationUtils.capitalizeFirstLetter(description);
        mSubtitle.setText(description);
    }

    public void setChatTitle(String tutorName) {
        if (null != tutorName)
            tutorName = StringManipulationUtils.capitalizeFirstLetter(tutorName);
        mTitle.setText(tutorName);
    }

    /**
     * Each tap builds and shows a fresh helper-message sheet.
     */
    @OnClick(R.id.action_show_helper_messages)
    public void showHelperMessagesLayout() {
        showBottomSheetDialog();
        AnalyticsUtils.trackStudentOpenedHelperMessage();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_chat;
    }
}
