/*
 * Runs the tutor's side of a live chat lesson. The screen has a reversed message list, a left
 * drawer of preset replies, a right drawer with a paged and searchable asset library, and a
 * voice-note button. Network work goes out as OnLoadingStart events on the BusProvider bus, and
 * results come back through the @Subscribe handlers near the end, which update the adapters,
 * dialogs and empty-state views. Asset paging shares state through visibility, tags and
 * currentPageNo: each downloadAssets call records the page it asked for, and the reply handlers
 * read that page back. Lesson events set the title, voice-note availability and the move to the
 * summary screen.
 */
package com.zaltalio.tutor.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.data.remote.RemoteConfig;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.AppDefaults;
import com.zaltalio.common.utils.AppPrefManager;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.HlAudioRecorder;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.utils.StringManipulationUtils;
import com.zaltalio.common.utils.ValidationUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.FullImageActivity;
import com.zaltalio.common.view.activity.MessageBaseActivity;
import com.zaltalio.common.view.adapters.ChatMessageAdapter;
import com.zaltalio.common.view.adapters.HelperMessageAdapter;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.recordview.OnRecordListener;
import com.zaltalio.common.view.customview.recordview.RecordButton;
import com.zaltalio.common.view.customview.recordview.RecordView;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.eventbus.RefreshMessageEvent;
import com.zaltalio.firebase.rtdb.chat.models.ChatMessageModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatUserModel;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorEditAssetTagEvent;
import com.zaltalio.tutor.events.networkevents.TutorEndLessonEvent;
import com.zaltalio.tutor.events.networkevents.TutorGetAssetListEvent;
import com.zaltalio.tutor.models.TutorAssetModel;
import com.zaltalio.tutor.view.adapter.AssetListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on inherited members such as mLessonId, mToolbar, mChatMessageEditTextView and the send
 * and upload helpers, none of which are declared here.
 */
public class TutorChatActivity extends MessageBaseActivity {

    @BindView(R.id.chat_message_list)
    public RecyclerView mChatMessageList;

    @BindView(R.id.action_send_message)
    public AppImageButton mActionSendMessage;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.addImage)
    public FloatingActionMenu floatingActionMenu;

    @BindView(R.id.asset_list)
    public RecyclerView mAssetList;

    @BindView(R.id.loading_progress)
    public ProgressBar assetLibProgressBar;

    @BindView(R.id.helper_message_list)
    public RecyclerView mHelperMessageList;

    @BindView(R.id.record_button)
    public RecordButton mRecordButton;

    @BindView(R.id.record_view)
    public RecordView mRecordView;

    @BindView(R.id.chronometer)
    public Chronometer mChronometer;

    @BindView(R.id.searchAsset)
    public SearchView searchAsset;

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;

    @BindView(R.id.emptyListLayout)
    public RelativeLayout emptyListLayout;


    public ChatMessageAdapter mChatMessageAdapter;
    public AssetListAdapter mAssetAdapter;

    public ActionBarDrawerToggle toggle;
    public LinearLayoutManager mAssetLayoutManager;
    /**
     * Library scope sent with every asset request. The radio group sets it to "my", "all" or
     * "public", and its start value "my" matches the first load in onCreate.
     */
    public String visibility = "my";
    /**
     * Search text for the asset request. It changes on every keystroke, but a request only goes
     * out on submit or another reload, so a later radio change also filters by whatever is typed.
     */
    public String tags = "";
    /**
     * Page last requested by downloadAssets. The reply handlers read this field to tell the first
     * page (0) from a later one, so it must be written before each request is posted.
     */
    public int currentPageNo;

    /**
     * Stays false until a status-10 lesson event enables it, so a record tap before then shows the
     * disabled dialog.
     */
    public boolean mEnableAudioRecord = false;
    /**
     * Dialog texts for the disabled and first-use cases. refreshAudioRecordButton replaces each
     * one only with a non-empty server message.
     */
    public String mDisableMessage = AppDefaults.voiceNoteDisabled;
    public String mFirstUseMessage = AppDefaults.firstVoiceNoteMessage;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutor_chat;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The setup calls below work on bound views, so they come after the base onCreate.
        super.onCreate(savedInstanceState);
        setupViews();
        setupNavDrawer();
        setupNavDrawerListView();
        // Loads the first asset page with the default "my" scope and empty search text. The asset
        // request does not use the lesson id, so reading it afterwards is harmless.
        downloadAssets(visibility, 0);
        mLessonId = getIntent().getStringExtra("lessonid");


        ZaltaLioApp.chatSessionActive();

        AnalyticsUtils.trackTutorOnChatScreen();
        getStudentDetails();

    }

    /**
     * Shown on the first enabled record tap. It marks first use as done, so the next tap moves on
     * to the permission check.
     */
    private void showVoiceFistUserDialog() {
        AppPrefManager.setVoiceNoteFirstUsed(this);
        FragmentManager fm = getSupportFragmentManager();
        String title = null;
        String message = mFirstUseMessage;
        AppDialog.constructHtml(
                1,
                title,
                message,
                null, getString(R.string.button_text_okay),
                0,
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
     * Shows mDisableMessage with a single okay button, and both button callbacks only dismiss.
     */
    private void showVoiceNoteDisabledDialog() {
        AppPrefManager.setVoiceNoteFirstUsed(this);
        FragmentManager fm = getSupportFragmentManager();
        String title = null;
        String message = mDisableMessage;
        AppDialog.constructHtml(
                1,
                title,
                message,
                null, getString(R.string.button_text_okay),
                0,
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


    /**************************************   Views Setup ********************************************/


    private void setupViews() {

        floatingActionMenu.setClosedOnTouchOutside(true);

        floatingActionMenu.setClosedOnTouchOutside(true);

        // Toggles the menu by hand and hides the soft keyboard whenever the menu opens.
        floatingActionMenu.setOnMenuButtonClickListener(v -> {
            if (floatingActionMenu.isOpened()) {
                floatingActionMenu.close(true);
            } else {
                floatingActionMenu.open(true);
                AppUtils.hideKeyboard(this);

            }
        });

        setupChatList();
        setupAssetList();

        // The button starts in tap mode, not press-to-record. Each tap passes through the checks
        // below, and only setupRecordViewListener later switches it to recording mode.
        mRecordButton.setListenForRecord(false);
        mRecordButton.setOnRecordClickListener(v -> {

            AnalyticsUtils.trackUserClickVoiceNoteIcon(
                    mEnableAudioRecord,
                    mDisableMessage);

            // The checks run in order: disabled plan, then the first-use notice, then microphone
            // permission. Each failed check ends this tap, so a first-time tutor needs another tap
            // after the notice, and a permission grant continues in onPermissionGranted with code
            // 114.
            if (!mEnableAudioRecord) {
                showVoiceNoteDisabledDialog();
                return;
            }

            if (AppPrefManager.isVoiceNoteFirstUse(this)) {
                showVoiceFistUserDialog();
                return;
            }

            if (!PermissionUtils.isPermissionsGranted(this, CustomPermissionUtils.getAudioPermissions())) {
                PermissionUtils.hasPermission(
                        this,
                        CustomPermissionUtils.getAudioPermissions(),
                        getString(R.string.message_rationale_audio_permission),
                        114);
                return;
            }

            setupRecorderViewIfRequired();
        });
    }

    private void setupChatList() {

        mChatMessageList.setHasFixedSize(true);
        // A reverse layout puts the adapter's first item at the bottom of the list, next to the
        // input box.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        mChatMessageList.setLayoutManager(linearLayoutManager);
        mChatMessageAdapter = new ChatMessageAdapter(this, userDbId, new ChatMessageAdapter.ImageTapListener() {
            @Override
            public void onTap(View view, String imageUrl) {
                openFullImageActivity(imageUrl);
            }
        });
        mChatMessageList.setAdapter(mChatMessageAdapter);

    }

    private void setupAssetList() {

        mAssetList.setHasFixedSize(true);
        mAssetLayoutManager = new LinearLayoutManager(this);
        mAssetList.setLayoutManager(mAssetLayoutManager);
        mAssetAdapter = new AssetListAdapter(getApplicationContext(), new AssetListAdapter.AssetTapListener() {
            @Override
            public void onTap(View view, TutorAssetModel tutorAssetModel) {
                // Asset taps stop with a message when offline. Otherwise they close the right-hand
                // drawer before acting.
                if (!NetworkUtil.getConnectivityStatusString(TutorChatActivity.this)) {
                    showNoInternetMessage();
                    return;
                }
                mDrawerLayout.closeDrawer(Gravity.END);
                // An asset_url of "0" marks a text asset, whose text is placed in the message box
                // for editing rather than sent at once. Any other url is previewed in a dialog
                // first.
                if (!tutorAssetModel.getAsset_url().contentEquals("0")) {
                    MsgUtils.displayImagePreviewDialogInChat(TutorChatActivity.this, tutorAssetModel.getAsset_url(), new MsgUtils.AlertDialogCallback() {
                        @Override
                        public void onButtonClick(DialogInterface dialogInterface, int which, String value) {

                            // The preview dialog reports its choice as a string: "1" sends the url
                            // as a chat image, and "2" only dismisses.
                            if (value.contentEquals("1")) {
                                sendImage(tutorAssetModel.getAsset_url());
                                AnalyticsUtils.trackTutorUsedAsset("image_asset");
                            } else if (value.contentEquals("2")) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                } else {
                    mChatMessageEditTextView.setText(tutorAssetModel.getText());
                    AnalyticsUtils.trackTutorUsedAsset("text_asset");
                }
            }
        }, new AssetListAdapter.AssetLongTapListener() {
            @Override
            public void onLongTap(View mView, TutorAssetModel tutorAssetModel) {

            }
        }, new AssetListAdapter.TagTapListener() {
            @Override
            public void onTap(View v, TutorAssetModel tutorAssetModel) {
                // Only the asset's owner, matched by the stored username, can edit its tags. Taps
                // on other people's assets do nothing.
                if (tutorAssetModel.getUsername().equals(getUserName())) {
                    if (NetworkUtil.getConnectivityStatusString(TutorChatActivity.this)) {
                        MsgUtils.displayTagEditDialog(TutorChatActivity.this, tutorAssetModel.getTags(), getTutorUserId(), tutorAssetModel.getAsset_id(), new MsgUtils.AlertDialogGenericObjectCallback() {
                            @Override
                            public void onButtonClick(Object data) {
                                RequestModel model = (RequestModel) data;
                                // The tag dialog builds the RequestModel. The reply handler then
                                // reloads page 0 so that the edited tags appear.
                                saveEditedTag(model);

                            }
                        });
                    } else {
                        MsgUtils.displayToast(TutorChatActivity.this, getString(R.string.error_internet_unavailable));
                    }
                }
            }
        });
        mAssetList.setAdapter(mAssetAdapter);

        // All three listeners end in downloadAssets, so they must be set up after mAssetAdapter
        // and mAssetLayoutManager exist.
        setupAssetPagination();
        setupRadioGroupListener();
        setupSearchQueryListener();
    }

    private void setupSearchQueryListener() {

        // Shows the search field expanded rather than as a collapsed icon.
        searchAsset.setIconified(false);
        searchAsset.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stores the query as tags and restarts at page 0. Returning false
                // leaves the SearchView's default submit handling in place.
                tags = query;
                downloadAssets(visibility, 0);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only stores the text, so clearing the field does not reload the list by
                // itself.
                tags = newText;
                return false;
            }

        });

    }

    private void setupNavDrawer() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_menu_white_36dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // The toggle ties the drawer to the toolbar's home icon. The navigation click listener set
        // after it opens the left drawer directly and hides the keyboard.
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.START);
                AppUtils.hideKeyboard(TutorChatActivity.this);

            }
        });
    }

    private void setupNavDrawerListView() {
        mHelperMessageList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mHelperMessageList.setLayoutManager(layoutManager);

        // Preset replies come from a comma-separated preference. A tap closes the left drawer and
        // sends the text at once, without going through the message box or ValidationUtils.
        HelperMessageAdapter adapter = new HelperMessageAdapter(this, getTutorHelperMessageList(), new HelperMessageAdapter.HelperMessageTapListener() {
            @Override
            public void onTap(View view, String text) {
                mDrawerLayout.closeDrawer(Gravity.START);
                sendTextMessage(text);
            }
        });
        mHelperMessageList.setAdapter(adapter);
    }


    private void setupRadioGroupListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unlisted id leaves visibility unchanged but still reloads below.
                switch (checkedId) {

                    case R.id.rbMy:
                        visibility = "my";
                        break;
                    case R.id.rbAllLibs:
                        visibility = "all";
                        break;
                    case R.id.rbPublic:
                        visibility = "public";
                        break;

                }

                // Clearing the adapter before the reload keeps rows from the old scope out of view
                // while page 0 of the new scope loads.
                showEmptyList(false);
                mAssetAdapter.clearData();
                mAssetAdapter.notifyDataSetChanged();
                downloadAssets(visibility, 0);
            }
        });


    }

    private void setupRecordViewListener() {
        // Removing the click listener and turning on listenForRecord hands the button over to
        // press-and-hold recording through mRecordView. No code here turns it back to tap mode.
        mRecordButton.setOnRecordClickListener(null);
        mRecordButton.setListenForRecord(true);
        mRecordButton.setRecordView(mRecordView);

        mRecordView.setCancelBounds(8);

        mRecordView.setSmallMicColor(Color.parseColor("#c2185b"));
        mRecordView.setLessThanMinSecondAllowed(false);
        // Because setLessThanMinSecondAllowed is false, a hold shorter than 3000 ms ends in
        // onLessThanMinSecond instead of onFinish, and the toast there states the same 3-second
        // limit.
        mRecordView.setMinRecordTimeMillis(3000L); //Set milli seconds

        mRecordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);

        mRecordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                // The drawer is locked closed for the whole hold so a swipe cannot open it
                // mid-recording. Each of the three exit callbacks below unlocks it again.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mRecordView.setVisibility(View.VISIBLE);
                HlAudioRecorder.getInstance().startRecording();
                startedRecording();
            }

            @Override
            public void onCancel() {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mRecordView.setVisibility(View.GONE);
                HlAudioRecorder.getInstance().stopAndDiscardRecording();
                stoppedRecording();
            }

            @Override
            public void onFinish(long duration) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mRecordView.setVisibility(View.GONE);
                // The recorder returns the saved file path, which is passed straight to
                // uploadAudio.
                String filepath = HlAudioRecorder.getInstance().stopRecordingAndGetFilePath();
                uploadAudio(filepath);
            }

            @Override
            public void onLessThanMinSecond() {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mRecordView.setVisibility(View.GONE);
                HlAudioRecorder.getInstance().stopAndDiscardRecording();
                Toast.makeText(TutorChatActivity.this, "Discarded - Less than 3 seconds", Toast.LENGTH_SHORT).show();
                stoppedRecording();
            }

        });
    }

    private void setupRecorderViewIfRequired() {
        // Both conditions are checked again because this is also reached from the permission
        // result and from a status-10 event. If either fails, the button stays in tap mode.
        if (PermissionUtils.isPermissionsGranted(this, CustomPermissionUtils.getAudioPermissions())
                && !AppPrefManager.isVoiceNoteFirstUse(this)) {
            setupRecordViewListener();
        }
    }


    /**
     * The loading footer is a row inside the adapter, so the whole list is refreshed to add or
     * remove it.
     */
    private void showLoadingFooter(boolean isLoading) {
        mAssetAdapter.showLoading(isLoading);
        mAssetAdapter.notifyDataSetChanged();
    }


    /**
     * true hides the asset list behind the empty layout, and false does the reverse.
     */
    private void showEmptyList(boolean flag) {

        if (flag) {
            emptyListLayout.setVisibility(View.VISIBLE);
            mAssetList.setVisibility(View.GONE);

        } else {
            emptyListLayout.setVisibility(View.GONE);
            mAssetList.setVisibility(View.VISIBLE);

        }
    }

    private void setupAssetPagination() {
        // Later pages show the footer row instead of the full progress bar, because downloadAssets
        // only shows that bar for page 0.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mAssetLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                showLoadingFooter(true);
                downloadAssets(visibility, page);
            }
        };
        mAssetList.addOnScrollListener(scrollListener);
    }

    /**
     * Called with names from the status-10 lesson event. Nothing changes when there is no action
     * bar.
     */
    public void setChatTitle(String name) {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringManipulationUtils.capitalizeFirstLetter(name));
        }
    }

    public void setChatSubTitle(String subscriptionName) {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(StringManipulationUtils.capitalizeFirstLetter(subscriptionName));
        }
    }

    private void openFullImageActivity(String imageUrl) {
        Intent intent = new Intent(TutorChatActivity.this, FullImageActivity.class)
                .putExtra("imageurl", imageUrl);
        startActivity(intent);
    }

    private void hideAssetLoadingProgressBar() {
        assetLibProgressBar.setVisibility(View.GONE);
        mAssetList.setVisibility(View.VISIBLE);
    }

    private void showAssetLoadingProgressBar() {
        assetLibProgressBar.setVisibility(View.VISIBLE);
        mAssetList.setVisibility(View.INVISIBLE);
    }

    /**
     * Exactly one of the record and send buttons is visible: false shows the record button, and
     * true shows the send button.
     */
    private void showSendButton(boolean isTextVisible) {
        if (!isTextVisible) {
            mRecordButton.setVisibility(View.VISIBLE);
            mActionSendMessage.setVisibility(View.INVISIBLE);
        } else {
            mRecordButton.setVisibility(View.INVISIBLE);
            mActionSendMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ************************************* Click Listeners *************************************
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // Whitespace-only text counts as empty. For example, "  " trims to "", so the record
        // button stays visible.
        if (mChatMessageEditTextView.getText().toString().trim().isEmpty()) {
            showSendButton(false);
        } else {
            showSendButton(true);
        }
    }

    @OnClick(R.id.action_send_message)
    public void mSendMessage() {
        // ValidationUtils decides whether the raw text may be sent. The box is cleared only after
        // a send, so rejected text stays there to be edited.
        if (ValidationUtils.checkValidity(mChatMessageEditTextView.getText().toString(), AppConstants.DATA_TYPE_GENERAL_TEXT, this)) {
            sendTextMessage(mChatMessageEditTextView.getText().toString());
            clearChatMessageEditTextView();
        }
    }

    @OnClick(R.id.addImage)
    public void openAssetLib() {
        // Like the camera, doodle and gallery actions, this stops with a message when offline.
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            showNoInternetMessage();
            return;
        }
        floatingActionMenu.close(true);
        mDrawerLayout.openDrawer(Gravity.END);

    }

    @OnClick(R.id.actionCamera)
    public void cameraMenuClicked() {
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            showNoInternetMessage();
            return;
        }
        // When hasPermission returns false, a grant comes back through onPermissionGranted with
        // code 103, which runs this method again, including its network check.
        if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getCameraPermissions(), getString(R.string.message_rationale_camera_permission), 103)) {
            captureImageFromCamera();
        }
    }


    @OnClick(R.id.actionDoodle)
    public void doodleMenuClicked() {
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            showNoInternetMessage();
            return;
        }
        if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(), getString(R.string.message_rationale_storage_permission), 102)) {
            openDoodle();
        }
    }

    @OnClick(R.id.actionGallery)
    public void galleryMenuClicked() {
        if (!NetworkUtil.getConnectivityStatusString(this)) {
            showNoInternetMessage();
            return;
        }
        if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(), getString(R.string.message_rationale_storage_permission), 101)) {
            startFilePicker();
        }
    }

    @OnClick(R.id.questionDetail)
    public void mQuestionDetailClicked() {
        startQuestionDetailActivity();
    }

    private void clearChatMessageEditTextView() {
        mChatMessageEditTextView.setText("");
    }

    /*************************************** Network Communication  *****************************************************/

    private void downloadAssets(String visibilityScope, int pageNo) {

        // Stored before the connectivity check, because the reply handlers learn which page came
        // back only from this field.
        currentPageNo = pageNo;
        // check for internet connection
        if (NetworkUtil.getConnectivityStatusString(getApplicationContext())) {
            // Only page 0 hides the list behind the full progress bar. Each request below asks for
            // 10 assets per page with the current tags.
            if (pageNo == 0)
                showAssetLoadingProgressBar();

            // post event to load data
            BusProvider.getInstance().post(new TutorGetAssetListEvent.OnLoadingStart(TutorAPIRequestUtil.getTutorAssetListParams(getTutorUserId(), tags, visibilityScope, pageNo, 10))); // load tutor's asset list

        } else {
            // show internet unavailable message
            MsgUtils.displayToast(getApplicationContext(), R.string.error_internet_unavailable);
        }
    }

    private void saveEditedTag(RequestModel model) {
        // The progress dialog stays up until one of the TutorEditAssetTagEvent handlers dismisses
        // it.
        showProgressDialog(null);
        BusProvider.getInstance().post(new TutorEditAssetTagEvent.OnLoadingStart(model));
    }

    private void requestLessonEnd() {
        showProgressDialog(null);
        RequestModel mRequestModel = new RequestModel();
        // Uses the lesson id read from the launching intent in onCreate.
        mRequestModel.addParam("lesson_id", mLessonId);
        BusProvider.getInstance().post(new TutorEndLessonEvent.OnLoadingStart(mRequestModel));

        AnalyticsUtils.trackTutorTriedEndingSession(this.getString(R.string.track_popup));
    }

    /**
     * Only the confirm button sends the end request. The analytics call at the end records an
     * app-bar attempt whether or not the tutor confirms.
     */
    private void onEndLessorClick() {

        AppDialog.constructHtml(
                2,
                "End Session Request",
                "Initiate a request to end this session?",
                this.getString(R.string.button_text_cancel),
                "Initiate",
                0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {

                        requestLessonEnd();
                        dialog.dismiss();

                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
        AnalyticsUtils.trackTutorTriedEndingSession(this.getString(R.string.track_appbar));
    }

    /**
     * Single-button dialog that shows the reply or error text from an end-lesson request.
     */
    private void showMessageAsDialog(String message) {

        AppDialog.constructHtml(
                1,
                null,
                message,
                null,
                this.getString(R.string.button_text_okay),
                0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }


    @Override
    public void onBackPressed() {
        // Shows a toast instead of calling super, so the back button does not finish this
        // activity.
        MsgUtils.displayToast(this, R.string.message_ask_student_to_end_session);
    }


    /*****************************************   FILE UPLOAD     ********************************************************/

    @Override
    public void onPermissionGranted(int requestCode) {
        // Each request code leads back to the action that asked for it: 103 camera, 101 gallery,
        // 102 doodle and 114 recorder setup. The click handlers then repeat their own network and
        // permission checks.
        switch (requestCode) {
            case 103:
                cameraMenuClicked();
                break;
            case 101:
                galleryMenuClicked();
                break;
            case 102:
                doodleMenuClicked();
                break;
            case 114:
                setupRecorderViewIfRequired();

        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }


    /*
    END CHAT
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_tutor_chat_menu, menu);
        MenuItem endMenuItem = menu.findItem(R.id.action_menu_close);

        // The end-lesson item is shown only while the remote config flag is on.
        if (endMenuItem != null) {
            endMenuItem.setVisible(RemoteConfig.INSTANCE.isTutorEndLessongEnabled());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The end item opens a confirmation dialog rather than ending the lesson at once.
        if (id == R.id.action_menu_close) {
            onEndLessorClick();
            return true;
        }

        // Activate the navigation drawer toggle
        if (toggle.onOptionsItemSelected(item)) {
            // When the toggle handles the item, an open right drawer is closed. Any other item
            // opens the right drawer and hides the keyboard.
            if (mDrawerLayout.isDrawerVisible(Gravity.END))
                mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
            AppUtils.hideKeyboard(this);
        }
        return true;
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

    @Override
    public void onPause() {
        super.onPause();
        // The app-level paused and resumed calls in onPause and onResume are meant to stay in
        // pairs.
        ZaltaLioApp.activityPaused();

        //Push a notification so that user is aware chat is active
        NotificationUtils.showLiveSessionNotification(
                this,
                TutorChatActivity.class,
                getString(R.string.live_session_notification_title),
                getString(R.string.live_session_notification_text),
                mLessonId,
                lessonIdToken
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        ZaltaLioApp.activityResumed();

        // Remove the notification when the user returns to this activity
        NotificationUtils.removeLiveSessionNotification(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBusProvider();
        //Stop session related tasks
        stopSessionRelatedTask();
        NotificationUtils.removeLiveSessionNotification(this);

        // Analytics
        AnalyticsUtils.trackTutorForceClosedChat(mLessonId, PreferencesUtils.getString(this, "username", ""));
    }

    /********************************************* EVENT HANDLING ********************************** */

    @Subscribe
    public void loadChatHistory(RefreshMessageEvent refreshMessageEvent) {
    }

    @Override
    public void loadChatHistoryData(RefreshMessageEvent refreshMessageEvent) {
        updateAdapterWithChatHistory(refreshMessageEvent.getmMessages());
        // Messages are marked as read only while isVisible is set.
        if (isVisible) {
            markAllMessagesAsRead();
        }
    }

    private void updateAdapterWithChatHistory(List<ChatMessageModel> messageModelList) {
        // A null or empty list is ignored, so the messages already shown stay. Otherwise the whole
        // dataset is replaced.
        if (messageModelList != null && messageModelList.size() > 0) {
            mChatMessageAdapter.setDataset(messageModelList);
            mChatMessageAdapter.notifyDataSetChanged();
        }
    }

    private void setDataToAdapter(ArrayList<TutorAssetModel> assetModels, int pageNo) {

        // The page number is passed to setDataSet along with the rows.
        mAssetAdapter.setDataSet(assetModels, pageNo);
        mAssetAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDataLoaded(TutorGetAssetListEvent.OnLoadingFinished event) {
        // Both loaders are cleared first, whichever page this reply belongs to.
        hideAssetLoadingProgressBar();
        showLoadingFooter(false);
        // An empty reply shows the empty layout only for page 0. For a later page, the rows
        // already loaded stay.
        if (event.getResponse() == null || event.getResponse().isEmpty()) {
            if (currentPageNo == 0) {
                showEmptyList(true);
            }
            return;
        }
        showEmptyList(false);
        // The response is cast to ArrayList because setDataToAdapter takes one, and the page comes
        // from currentPageNo.
        setDataToAdapter((ArrayList<TutorAssetModel>) event.getResponse(), currentPageNo);
    }

    @Subscribe
    public void onDataLoadingFailed(TutorGetAssetListEvent.OnLoadingError event) {
        hideAssetLoadingProgressBar();
        MsgUtils.displayToast(this, event.getErrorMessage());
        showLoadingFooter(false);
        // As in onDataLoaded, a failed later page keeps the loaded list.
        if (currentPageNo == 0) {
            showEmptyList(true);
        }
    }


    @Subscribe
    public void onDataLoaded(TutorEditAssetTagEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // After a tag edit, the list reloads from page 0 with the current scope and search text.
        downloadAssets(visibility, 0);

    }

    @Subscribe
    public void onDataLoadingFailed(TutorEditAssetTagEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
    }


    @Subscribe
    public void onEndLessonDataLoaded(TutorEndLessonEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // This handler only reports the server's reply. The move to the summary screen happens on
        // a status-4 lesson event.
        showMessageAsDialog(event.getResponse().getMessage());
    }


    @Subscribe
    public void onEndLessonDataLoadingFailed(TutorEndLessonEvent.OnLoadingError event) {
        dismissProgressDialog();
        showMessageAsDialog(event.getErrorMessage());
    }


    /*********************************   LESSON EVENT   *************************************/

    @Override
    @Subscribe
    public void onLessonActionEvent(LessonActionEvent event) {
        super.onLessonActionEvent(event);
        logger("== TUTOR -- onLessonActionEvent : " + event.getStatusMessage() + " -- " + event.getMessage() + " -- " + event.getBaseObject());

        // Status 4 ends the lesson and opens TutorChatSummaryActivity with the event's object.
        // Status 10 carries the student's ChatUserModel. Other codes reach only the base handler
        // and the log.
        switch (event.getStatusMessage()) {
            case 4:
                AnalyticsUtils.trackTutorSessionEnded(mLessonId);
                handleEndChatEvent(TutorChatSummaryActivity.class, event.getBaseObject());
                break;
            case 10:
                if (event.getBaseObject() instanceof ChatUserModel) {
                    ChatUserModel chatUserModel = (ChatUserModel) event.getBaseObject();
                    setChatTitle(chatUserModel.getDisplay_name());
                    setChatSubTitle(chatUserModel.getStudent_plan_name());
                    refreshAudioRecordButton(chatUserModel.isVoice_enabled(), chatUserModel.getMessage());
                }
                break;
        }
    }

    private void refreshAudioRecordButton(boolean enableAudioRecord, String message) {

        mEnableAudioRecord = enableAudioRecord;
        // The button is marked activated when voice notes are off.
        mRecordButton.setActivated(!mEnableAudioRecord);

        // A non-empty message replaces only the text for the current state. When enabled, it
        // updates the first-use text and tries to arm recording; when disabled, it updates the
        // disabled text.
        if (mEnableAudioRecord) {
            if (!message.isEmpty()) {
                mFirstUseMessage = "" + message;
            }
            setupRecorderViewIfRequired();
        } else {
            if (!message.isEmpty()) {
                mDisableMessage = "" + message;
            }
        }
    }

    private String[] getTutorHelperMessageList() {
        // An empty preference splits into a single empty string, so the drawer then shows one
        // blank entry.
        String predefList = PreferencesUtils.getString(this, "tutor_helper_messages", "");
        return predefList.split(",");
    }

    private String getTutorUserId() {
        // Returns "" when no user id is stored, and the asset request and tag dialog use that
        // value as it is.
        return PreferencesUtils.getString(getApplicationContext(), "user_id", "");
    }

    private String getUserName() {
        // Compared with an asset's username to decide whether its tags may be edited.
        return PreferencesUtils.getString(this, "username", "");
    }

    @Override
    public void onFilePickedCallback(String filePath) {
        // A null path is ignored. Otherwise the open menu is closed and the file goes to
        // uploadImage.
        if (filePath != null) {
            if (floatingActionMenu.isOpened())
                floatingActionMenu.close(true);
            uploadImage(filePath);
        }
    }
}
