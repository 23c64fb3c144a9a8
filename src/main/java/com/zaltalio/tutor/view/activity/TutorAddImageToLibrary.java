package com.zaltalio.tutor.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.Label;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CloudImageUploadUtils;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.ImageHandler;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorAddAssetEvent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * This activity is supposed to help the tutor add an image as asset to the tutor library.
 */
public class TutorAddImageToLibrary extends BaseActivity implements PermissionsApi.PermissionCallback, RTDBAuthHandler.RTDBAuthListener {

    /**
     * Each request code comes back to a different callback: the three picker codes to
     * onPermissionGranted, and the authentication code to onAuthCompleted. The values must stay
     * distinct so that each switch sends them to the right action.
     */
    private final static int IMAGE_PICK_FROM_GALLERY = 101;
    private final static int IMAGE_PICK_FROM_DOODLE = 102;
    private final static int IMAGE_PICK_FROM_CAMERA = 103;
    private final static int USER_AUTHENTICATION_TO_UPLOAD = 106;
    /**
     * This is a static field that holds a listener of the current instance. It is set in
     * setupImageHandler and set back to null in onDestroy.
     */
    public static ImageHandlerListener mImageHandlerListener;
    @BindView(R.id.add_image_button)
    public AppButton addImage;
    @BindView(R.id.asset_image)
    public ImageView mAssetImageView;
    @BindView(R.id.tagsLayout)
    public AutoLabelUI mAutoLabel;
    @BindView(R.id.etTag)
    public AppEditTextView etTag;
    @BindView(R.id.scollview)
    public ScrollView mScrollView;
    @BindView(R.id.switchPublic)
    public SwitchCompat switchPublic;
    @BindView(R.id.add_tag_button)
    public AppButton add_tag_button;

    /**
     * This copy of the tags shown in mAutoLabel is what gets sent with the request. It is rebuilt
     * from the widget in populateLabels.
     */
    public ArrayList<String> labels;
    public String userId;
    public String userName;
    public String email;
    /**
     * This is set together with pictureIsSet in onFilePicked. onAuthCompleted checks this path,
     * while validatedAndTagged checks the flag.
     */
    public String finalImagePath = "";
    public boolean pictureIsSet = false;
    public ImageHandler mImageHandler;
    public boolean isPublic = false;
    public RTDBAuthHandler rtdbAuthHandler;

    /**
     * Checks if tag has duplicate entry.
     *
     * @param tagToBeAdded Tag to be added.
     * @return Status of duplicate check.
     */
    private boolean checkIfDuplicateTag(String tagToBeAdded) {
        // The match is exact and case-sensitive on the untrimmed text, so "Math", "math" and "
        // math" count as three different tags.
        return labels.contains(tagToBeAdded);
    }

    /**
     * This method disables 'add tag' button with changed theme colour.
     */
    private void disableAddTagButton() {
        // Only the colour changes and the button stays clickable. The limit of 5 is enforced by
        // the check in addTag.
        add_tag_button.setBackgroundResource(R.color.colorPrimary);
    }

    /**
     * This method enables 'add tag' button.
     */
    private void enableAddTagButton() {
        add_tag_button.setBackgroundResource(R.color.colorAccent);
    }

    /**
     * This method adds label to array list and later used it in API request.
     */
    private void populateLabels() {

        labels.clear();
        // This rebuilds the list from the widget, so the order and content match the labels on
        // screen.
        for (Label label : mAutoLabel.getLabels()) labels.add(label.getText());
    }

    /**
     * This method initiate asset upload API.
     *
     * @param imageUrl Image url.
     */
    private void saveImageToLibrary(String imageUrl) {

        // The result comes back as OnLoadingFinished or OnLoadingError to the @Subscribe methods
        // below. Tags are joined with commas: ["algebra", "math"] becomes "algebra,math". For an
        // image, the text argument is empty and the URL is the uploaded name.
        BusProvider.getInstance().post(new TutorAddAssetEvent
                .OnLoadingStart(TutorAPIRequestUtil
                .getAddAssetParams(userId, isPublic ? "public" : "private",
                        TextUtils.join(",", labels), "image", imageUrl, "")));
    }

    private void setImage(String imagePath) {

        if (mAssetImageView != null) {
            // The preview loads from the local file path, not from the uploaded copy. Fields are
            // cleared on unbind, which is why the view is checked for null first.
            HLImageLoader.getPicassoInstance(this).load(new File(imagePath)).into(mAssetImageView);
        }
    }

    /**
     * Sets up image handler utility and listener for results from it.
     */
    private void setupImageHandler() {

        // The picker menu methods call mImageHandler, so they must not run before this assignment.
        mImageHandlerListener = new ImageHandlerListener();
        mImageHandler = new ImageHandler(this, mImageHandlerListener);
    }

    /**
     * This method implements the listeners for removing and adding tags.
     */
    private void setupLabelListener() {

        // Removing a tag brings the count back below 5, so the button gets its enabled colour
        // again.
        mAutoLabel.setOnRemoveLabelListener((label, position) -> {
            mAutoLabel.removeLabel(position);
            populateLabels();
            enableAddTagButton();
        });

        mAutoLabel.setOnLabelsCompletedListener(() -> MsgUtils.displayToast(getApplication(),
                R.string.tags_max_number));
    }

    /**
     * Initializing method which sets up granted and denied permission listener to handle permission results.
     */
    private void setupPermissionsApi() {
        // The callback is held by a single shared instance, so permission results go to whichever
        // activity registered last.
        PermissionsApi.getInstance().setPermissionCallback(this);
    }

    /**
     * This method describes the choices for the 'switch' interface.
     * If on, then the image which will be uploaded will be public.
     * If off, then the picture which will be uploaded will be private.
     */
    private void setupSwitchListener() {
        // set on check change listener
        switchPublic.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The saved value is read only when the asset request is built, where it becomes
            // "public" or "private".
            isPublic = isChecked;
        });
    }

    /**
     * This method combines both upload image and save asset API.
     */
    private void uploadImageAndSaveAsset() {

        // On failure the dialog is dismissed in onFailed. On success it stays up through the asset
        // request and is dismissed in onDataLoaded or onDataLoadingFailed.
        showProgressDialog(getString(R.string.message_image_uploading));

        File imageUploadFile = new File(finalImagePath);
        CloudImageUploadUtils cloudImageUploadUtils
                = new CloudImageUploadUtils(new CloudImageUploadUtils.UploadStatus() {
            @Override
            public void onFailed(int jobId, Exception e) {

                dismissProgressDialog();
                // jobId identifies the notification, so each upload updates its own entry instead
                // of adding a new one.
                NotificationUtils.showFileUploadFinishedNotification(
                        TutorAddImageToLibrary.this, jobId, getString(R.string.content_text_image_upload_failed));
                MsgUtils.displayToast(TutorAddImageToLibrary.this, getString(R.string.content_text_image_upload_failed));
                e.printStackTrace();
            }

            @Override
            public void onPaused(int jobId) {
                NotificationUtils.showFileUploadQueuedNotification(TutorAddImageToLibrary.this, jobId);
            }

            @Override
            public void onProgress(int jobId, long progress, long total) {
                // Casting to int assumes sizes stay below 2,147,483,648 bytes.
                NotificationUtils.showFileUploadOngoingNotification(
                        TutorAddImageToLibrary.this, jobId, (int) progress, (int) total);
            }

            @Override
            public void onSuccess(int jobId, String imageName) {
                NotificationUtils.showFileUploadFinishedNotification(
                        TutorAddImageToLibrary.this, jobId, getString(R.string.content_text_image_upload_completed));
                // The name returned by the upload is what gets stored as the asset URL.
                saveImageToLibrary(imageName);
            }
        });
        // The upload is filed under the email when one is stored, and under userName when the
        // email is null or empty.
        if (email != null && !email.isEmpty()) {
            cloudImageUploadUtils.uploadTutorAssetImage(email, imageUploadFile);
        } else {
            cloudImageUploadUtils.uploadTutorAssetImage(userName, imageUploadFile);
        }
    }

    /**
     * This method validates and accepts input only if all required fields are provided.
     *
     * @return Validated status.
     */
    private boolean validatedAndTagged() {
        // Saving needs at least one tag and a picked picture.
        return ((mAutoLabel.getLabelsCounter() > 0) && (pictureIsSet));
    }

    /**
     * Adds an image as asset from photo gallery, camera or doodle
     */
    @OnClick(R.id.add_image_button)
    public void addImage() {
        // The preview is shown before picking so that onFilePicked has a visible view to fill.
        mAssetImageView.setVisibility(View.VISIBLE);
        onImagePickerDialogClicked();
    }

    /**
     * This method helps to convert the tag into label.
     */
    @OnClick(R.id.add_tag_button)
    public void addTag() {

        //Max limit of tags is 5.
        if (mAutoLabel.getLabelsCounter() < 5) {

            //If editText is not empty
            if (!(etTag.getText().toString().compareTo("") == 0) && !etTag.getText().toString().trim().isEmpty()) {
                //Check if tag is already added in label
                if (checkIfDuplicateTag(etTag.getText().toString())) {
                    // The duplicate check compares the raw text, so a tag differing only by spaces
                    // is accepted.
                    MsgUtils.displayToast(getApplicationContext(), R.string.dupliate_tag_error);
                } else {
                    //If all okay then add Tag
                    mAutoLabel.addLabel(etTag.getText().toString());
                    // The list must be rebuilt right after addLabel so the next duplicate check
                    // sees the new tag.
                    populateLabels();
                    etTag.setText("");
                    View view = this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager immhide = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when some view has focus, because the window
                        // token comes from that view.
                        immhide.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }

            } else {
                MsgUtils.displayToast(getApplicationContext(), R.string.tag_empty_error);
            }
        } else {
            // With 5 tags already present, the input is cleared and no label is added.
            MsgUtils.displayToast(getApplication(), R.string.message_max_asset_warning);
            etTag.setText("");
        }
        // After the fifth tag is added, the button switches to its disabled colour.
        if (mAutoLabel.getLabelsCounter() == 5) {
            disableAddTagButton();
        }
    }

    /**
     * This method handles opening camera when option is selected.
     */
    public void cameraMenuClicked() {

        // When this returns false, a later grant arrives in onPermissionGranted with
        // IMAGE_PICK_FROM_CAMERA, which calls this method again.
        if (PermissionUtils.hasPermission
                (this, CustomPermissionUtils.getCameraPermissions(),
                        getString(R.string.message_rationale_camera_permission),
                        IMAGE_PICK_FROM_CAMERA)) {

            // Open native camera
            mImageHandler.captureImageFromCamera();
        }
    }

    /**
     * This method cancels the image upload and goes back to the tutor asset library.
     */
    @OnClick(R.id.action_cancel)
    public void cancelUpload() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * This method handles opening doodle when option is selected.
     */
    public void doodleMenuClicked() {
        if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(),
                getString(R.string.message_rationale_storage_permission), IMAGE_PICK_FROM_DOODLE)) {
            // Open doodle
            mImageHandler.openDoodle();
        }
    }

    /**
     * Handles opening gallery when option is selected.
     */
    public void galleryMenuClicked() {

        if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(),
                getString(R.string.message_rationale_storage_permission), IMAGE_PICK_FROM_GALLERY)) {
            // Open file picker
            mImageHandler.startFilePicker();
        }
    }

    /**
     * Interface method to check progress loader is dismissed.
     *
     * @return Flag for loader is dismissed or not.
     */
    @Override
    public boolean isProgressVisible() {
        return isProgressDialogVisible();
    }

    /**
     * Method to handle results of gallery, camera or doodle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The results go to mImageHandler, which reports a picked file through
        // ImageHandlerListener.onFilePicked.
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the results to the image handler utility for processing
        mImageHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method handles the callback of the firebase authentication.
     *
     * @param requestCode Request code passed when authentication was requested.
     */
    @Override
    public void onAuthCompleted(int requestCode) {

        switch (requestCode) {
            case USER_AUTHENTICATION_TO_UPLOAD:
                // An upload starts only if a file was picked before authentication finished.
                if (finalImagePath != null && !finalImagePath.isEmpty()) {
                    uploadImageAndSaveAsset();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Initiate image handler utility and firebase authentication.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any of these can be null when nothing is stored under the key.
        userId = PreferencesUtils.getString(this, "user_id", null);
        userName = PreferencesUtils.getString(this, "username", null);
        email = PreferencesUtils.getString(this, "Email", null);
        rtdbAuthHandler = new RTDBAuthHandler(this, userId, this);
        //will direct to image picker menu immediately after the last screen
        onImagePickerDialogClicked();
        labels = new ArrayList<>();
        setupSwitchListener();
        setupLabelListener();
        setupPermissionsApi();
        setupImageHandler();
    }

    /**
     * This involves when data is successfully loaded.
     *
     * @param onLoadingFinished Finished interface.
     */
    @Subscribe
    public void onDataLoaded(TutorAddAssetEvent.OnLoadingFinished onLoadingFinished) {

        dismissProgressDialog();
        AnalyticsUtils.trackTutorUploadedAsset("image_asset");
        MsgUtils.displayToast(getApplicationContext(), R.string.success_asset_upload);
        // The activity finishes without setResult, the same way as cancelUpload.
        finish();
    }

    /**
     * This involves when data loading fails.
     *
     * @param onLoadingError Error interface
     */
    @Subscribe
    public void onDataLoadingFailed(TutorAddAssetEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();
        // The screen stays open after an error, so the tutor can tap done again.
        MsgUtils.displayToast(this, onLoadingError.getErrorMessage());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutor_add_image_to_library;
    }

    /**
     * Destroy the image handler listener and dismiss all notification.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops the static reference to this instance's listener.
        mImageHandlerListener = null;
        // This also removes upload notifications that are still ongoing.
        NotificationUtils.clearAllNotifications(this);
    }

    /**
     * Method handles the button clicks on the image picker dialog.
     */
    public void onImagePickerDialogClicked() {

        MsgUtils.displayImagePickerWithDoodleDialog(TutorAddImageToLibrary.this,
                new MsgUtils.AlertDialogCallback() {
                    @Override
                    public void onButtonClick(DialogInterface dialogInterface, int which, String parameter) {
                        // A switch on a null String throws NullPointerException, so parameter must
                        // not be null. Values other than "4", "5" and "6" only dismiss the dialog.
                        switch (parameter) {
                            case "4":
                                galleryMenuClicked();
                                break;
                            case "5":
                                cameraMenuClicked();
                                break;
                            case "6":
                                doodleMenuClicked();
                                break;
                        }
                        // The dialog is dismissed only while the activity is still running.
                        if (!TutorAddImageToLibrary.this.isFinishing() && dialogInterface != null)
                            dialogInterface.dismiss();
                    }
                });
    }

    /**
     * This method is triggered when permissions for media are granted.
     *
     * @param requestCode Request code which was specified at the time of permission requested.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Each grant calls the same menu method again, which now passes the permission check and
        // opens the picker.
        switch (requestCode) {
            case IMAGE_PICK_FROM_GALLERY:
                // open gallery
                galleryMenuClicked();
                break;
            case IMAGE_PICK_FROM_DOODLE:
                // open doodle
                doodleMenuClicked();
                break;
            case IMAGE_PICK_FROM_CAMERA:
                // open camera
                cameraMenuClicked();
                break;
            default:
                break;
        }
    }

    /**
     * A denial does nothing, and the picker is not reopened.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
    }

    /**
     * Restores file url in case activity goes in background.
     *
     * @param savedInstanceState Bundle object for data saved in activity.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mImageHandler != null) {
            // getParcelable returns null when no URI was saved. The camera URI is needed to read
            // the photo when the camera result arrives after the activity was recreated.
            mImageHandler.setCameraImageUri((Uri) savedInstanceState.getParcelable("file_uri"));
        }
    }

    /**
     * Save file URL in case activity goes in background.
     *
     * @param outState Bundle object for data saved in activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera URI is saved so a photo taken while this activity was recreated can still be
        // found.
        outState.putParcelable("file_uri", mImageHandler.getCameraImageUri());
    }

    /**
     * This method saves the asset in tutor's library.
     */
    @OnClick(R.id.action_done)
    public void saveToLibrary() {

        if (!validatedAndTagged()) {
            MsgUtils.displayToast(this, R.string.error_fill_details_image_asset);
        } else {
            // When not authenticated, the upload continues in onAuthCompleted with
            // USER_AUTHENTICATION_TO_UPLOAD.
            if (!rtdbAuthHandler.isFirebaseAuthenticated()) {

                rtdbAuthHandler.checkFirebaseAuthentication(USER_AUTHENTICATION_TO_UPLOAD);
            } else {

                uploadImageAndSaveAsset();
            }
        }
    }

    @Override
    public void showProgress(String message) {
        showProgressDialog(message);
    }

    /**
     * Listener class to get image handler instance and implements image handler listeners.
     */
    public class ImageHandlerListener implements ImageHandler.ImageHandlerFilePickedCallback {

        @Override
        public void onFilePicked(String imagePath) {

            if (imagePath != null) {
                setImage(imagePath);
                finalImagePath = imagePath;
                pictureIsSet = true;
                addImage.setText(R.string.action_replace_image);
                // Posting delays the scroll until layout has run with the new image, so the scroll
                // reaches the real bottom.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

        }
    }
}
