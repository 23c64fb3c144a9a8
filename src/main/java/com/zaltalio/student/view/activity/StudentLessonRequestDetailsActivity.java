/*
 * Screen where a student writes a lesson request: question text, an optional image and the
 * selected exam, subject and topic shown in a top bar. The image comes from the camera, a doodle,
 * the gallery or the launching intent, and is tracked through finalImagePath and imageSource. The
 * connect button runs several gates in order: topic, permission, text and Firebase auth. It then
 * either opens a tutorial screen or uploads a local image and starts the request through
 * LessonUtil. Permission and auth callbacks arrive later with a request code, and each code
 * re-enters the method that asked for it, so gates are rerun.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.CloudImageUploadUtils;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.ImageHandler;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.FullImageActivity;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.student.events.networkevents.SaveCheckInEvent;
import com.zaltalio.student.events.networkevents.StudentNewLessonRequestEvent;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.ui.doubt.StudentCheckInActivity;
import com.zaltalio.student.utils.lessonutils.LessonUtil;
import com.zaltalio.student.view.fragment.AppDialog;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both callback interfaces so that permission grants and Firebase auth completions are
 * routed back into this activity by request code.
 */
public class StudentLessonRequestDetailsActivity extends BaseActivity implements
    PermissionsApi.PermissionCallback, RTDBAuthHandler.RTDBAuthListener {

  @BindView(R.id.question_image) public ImageView mQuestionImageView;
  @BindView(R.id.close_image) public AppImageButton mCloseImageImageButton;
  @BindView(R.id.question_text) public AppEditTextView mQuestionTextAppEditTextView;
  @BindView(R.id.connectToTutorButton) public AppButton mConnectToTutorButton;
  @BindView(R.id.goToCheckInAppText) public AppTextView goToCheckinAppText;
  @BindView(R.id.ivCheckinIcon) public ImageView ivCheckinIcon;

  /**
   * Launches the picker, doodle and camera flows; each chosen file path comes back through
   * mImageHandlerListener.onFilePicked.
   */
  public ImageHandler mImageHandler;
  public ImageHandlerListener mImageHandlerListener;
  /**
   * An empty string means no image. Otherwise it holds a local file path or a remote URL, and
   * promptAndClose and uploadImageAndMakeLessonRequest test it for emptiness.
   */
  public String finalImagePath = "";
  /**
   * Set to "image_path" for local files or "imageurl" for remote ones; it is used as the extra key
   * for the full-image screen and decides whether an upload is needed.
   */
  public String imageSource;
  public String userName;
  public String userId;
  /**
   * Set to true only by passed_extra 5, before the remote image is loaded.
   */
  public boolean resizeImage = false;
  /**
   * Read from the intent each time connect is pressed, and empty when the extra is absent.
   */
  public String challengeUUId;
  public RTDBAuthHandler rtdbAuthHandler;
  /**
   * Filled from the intent extra, an event bus response or UserSessionUtil, and sent along with
   * the request.
   */
  public SavedCheckInModel savedCheckinModel;
  /**
   * Computed in setupTopBarView; connectToTutor refuses to proceed while it is false.
   */
  public boolean isTopicSelected = false;

  @Override public int getLayoutResource() {
    return R.layout.activity_student_lesson_request;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    AppUtils.blockScreenshot(this);
    super.onCreate(savedInstanceState);

    // finish() only schedules the close, so the setup steps below still run in this call.
    validateUser();

    userName = PreferencesUtils.getString(this, "username", null);
    userId = PreferencesUtils.getString(this, "user_id", null);

    if (userId == null || userName == null) {
      finish();
    }

    setHistoryModel();
    // Needs userId, so it must come after the preference read above.
    setupRTDBAuth();

    // Registers on the shared PermissionsApi instance so results for codes 101 to 104 reach
    // onPermissionGranted here.
    PermissionsApi.getInstance().setPermissionCallback(this);

    setupImageHandler();

    // Only on a fresh start, so a recreated activity does not relaunch the camera, doodle or
    // gallery action from the intent again.
    if (null == savedInstanceState) {
      checkIntentAndSetAction();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Runs on every start, so returning from another screen re-reads the intent extra or the
    // stored history model before onResume draws the top bar.
    setupSelectedEST();
  }

  @Override public void onDestroy() {
    super.onDestroy();

    mImageHandlerListener = null;
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Replacing the intent lets checkIntentAndSetAction and connectToTutor see the new extras.
    setIntent(intent);
    checkIntentAndSetAction();
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    if (mImageHandler != null) {
      // Restores the camera URI stored under "file_uri" by onSaveInstanceState, so a capture
      // result delivered after recreation still has its target.
      mImageHandler.setCameraImageUri(savedInstanceState.<Uri>getParcelable("file_uri"));
    }

    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Stored only when a capture is pending, which is why the restore path may read a missing key.
    if (null != mImageHandler && mImageHandler.getCameraImageUri() != null) {
      outState.putParcelable("file_uri", mImageHandler.getCameraImageUri());
    }

    super.onSaveInstanceState(outState);
  }

  @Override public void onResume() {
    super.onResume();

    setupTopBarView();
    // initiateTutorConnect disables the button while a request runs, so it is re-enabled whenever
    // the screen resumes.
    mConnectToTutorButton.setEnabled(true);
  }

  @Override public void onBackPressed() {
    AnalyticsUtils.trackStudentTriedToCloseLessonRequest();
    promptAndClose();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Every result is forwarded, and the handler reports picked or captured files through
    // ImageHandlerListener.
    mImageHandler.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick(R.id.gallery_image)
  public void galleryButtonClicked() {
    AnalyticsUtils.trackStudentClickedAddGalleryImage(
        getString(R.string.track_added_galery_image_lesson_detail_screen));
    galleryMenuClicked();
  }

  @OnClick(R.id.doodle_image)
  public void doodleButtonClicked() {
    AnalyticsUtils.trackStudentClickedAddDoodleImage(
        getString(R.string.track_added_doodle_image_lesson_detail_screen));
    doodleMenuClicked();
  }

  @OnClick(R.id.camera_image)
  public void cameraButtonClicked() {
    AnalyticsUtils.trackStudentClickedAddCameraImage(
        getString(R.string.track_added_camera_image_from_lesson_detail_screen));
    cameraMenuClicked();
  }

  /**
   * Does nothing without an image. Otherwise the path is passed under the key held in imageSource.
   */
  @OnClick(R.id.open_full_image) public void openFullScreenImage() {
    if (finalImagePath != null && !finalImagePath.equals("")) {
      startActivity(new Intent(this, FullImageActivity.class).putExtra(imageSource, finalImagePath));
    }
  }

  @OnClick(R.id.close_image) public void closeImage() {
    removeImage();
  }

  /**
   * Gates run in a fixed order: topic, permission 104, non-blank text, then auth. A later grant of
   * 104 calls this method again, and auth code 103 resumes at initiateTutorConnect. Nothing
   * happens if rtdbAuthHandler is null.
   */
  @OnClick(R.id.connectToTutorButton) public void connectToTutor() {
    if (!isTopicSelected) {
      Toast.makeText(this, "Please select topic first", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!PermissionUtils.hasPermission(this, CustomPermissionUtils.getRequestTutorPermissions(),
        getString(R.string.message_rationale_storage_permission),
        104)) {
      return;
    }

    if (!inputFieldsValidated()) {
      showIncompleteFieldsDialog();
      return;
    }

    if (getIntent() != null && getIntent().hasExtra("challenge_uuid")) {
      challengeUUId = getIntent().getStringExtra("challenge_uuid");
    } else {
      challengeUUId = "";
    }

    if (null != rtdbAuthHandler) {
      if (rtdbAuthHandler.isFirebaseAuthenticated()) {
        initiateTutorConnect();
      } else {
        rtdbAuthHandler.checkFirebaseAuthentication(103);
      }
    }
  }

  /**
   * Closes at once only with no text and no image. Whitespace-only text counts as content here,
   * unlike inputFieldsValidated, which trims it.
   */
  @OnClick(R.id.close_textview) public void promptAndClose() {
    if (mQuestionTextAppEditTextView.getText().toString().isEmpty() && finalImagePath.isEmpty()) {
      AnalyticsUtils.trackStudentClosedLessonRequest();
      finish();
    } else {
      showCloseLessonRequestDialog();
    }
  }

  @OnClick(R.id.goToCheckIn) public void goToCheckInPage() {
    AnalyticsUtils.trackStudentClickedOnCheckInFromLessonRequestPage();
    // A null handler skips auth and opens the check-in screen directly.
    if (null != rtdbAuthHandler && !rtdbAuthHandler.isFirebaseAuthenticated()) {
      rtdbAuthHandler.checkFirebaseAuthentication(101);
    } else {
      startActivity(new Intent(this, StudentCheckInActivity.class));
    }
  }

  @OnClick(R.id.ivCheckinIcon) public void goToCheckInPageIcon() {
    goToCheckInPage();
  }

  /**
   * Auth codes: 101 retries check-in navigation and 103 resumes the tutor connect; other codes are
   * ignored.
   */
  @Override public void onAuthCompleted(int requestCode) {
    switch (requestCode) {
      case 101:
        goToCheckInPage();
        break;
      case 103:
        initiateTutorConnect();
        break;
      default:
        break;
    }
  }

  /**
   * Permission codes: 101 gallery, 102 doodle, 103 camera and 104 connect. Codes 101 and 103 mean
   * different actions here than in onAuthCompleted.
   */
  @Override public void onPermissionGranted(int requestCode) {
    switch (requestCode) {
      case 101:
        galleryMenuClicked();
        break;
      case 102:
        doodleMenuClicked();
        break;
      case 103:
        cameraMenuClicked();
        break;
      case 104:
        connectToTutor();
        break;
      default:
        break;
    }
  }

  /**
   * Any denial, whatever its code, closes the whole screen.
   */
  @Override public void onPermissionDenied(int requestCode) {
    finish();
  }

  /**
   * These progress hooks delegate to the progress dialog provided by BaseActivity.
   */
  @Override public boolean isProgressVisible() {
    return isProgressDialogVisible();
  }

  @Override public void showProgress(String message) {
    showProgressDialog(message);
  }

  @Override public void dismissProgress() {
    dismissProgressDialog();
  }

  /**
   * Launches right away when the permission is already held. Otherwise a later grant comes back
   * through onPermissionGranted with the same code and re-invokes this method.
   */
  public void galleryMenuClicked() {
    if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(),
        getString(R.string.message_rationale_storage_permission),
        101)) {

      mImageHandler.startFilePicker();
    }
  }

  public void doodleMenuClicked() {
    if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(),
        getString(R.string.message_rationale_storage_permission),
        102)) {

      mImageHandler.openDoodle();
    }
  }

  public void cameraMenuClicked() {
    if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getCameraPermissions(),
        getString(R.string.message_rationale_camera_permission),
        103)) {

      mImageHandler.captureImageFromCamera();
    }
  }


  /**
   * The text is trimmed, so a question made only of spaces fails validation.
   */
  private boolean inputFieldsValidated() {
    return !mQuestionTextAppEditTextView.getText().toString().trim().isEmpty();
  }

  /**
   * Loads from a local File. A null path or a missing view leaves the image state untouched.
   */
  private void setImageFromUri(String path) {
    if (mQuestionImageView != null && path != null) {
      setImageVisibility(path);

      imageSource = "image_path";
      HLImageLoader.getPicassoInstance(this).load(new File(path)).into(mQuestionImageView);
    }
  }

  /**
   * Remote images are loaded straight from the URL, at 800 by 800 pixels when resizeImage is set.
   */
  private void setImageFromUrl(String path) {
    if (mQuestionImageView != null) {
      setImageVisibility(path);

      imageSource = "imageurl";
      if (!resizeImage) {
        HLImageLoader.getPicassoInstance(this).load(path).into(mQuestionImageView);
      } else {
        HLImageLoader.getPicassoInstance(this)
            .load(path)
            .resize(800, 800)
            .into(mQuestionImageView);
      }
    }
  }

  /**
   * Records the path and shows both the image and its close button; removeImage undoes all three.
   */
  private void setImageVisibility(String path) {
    finalImagePath = path;
    mCloseImageImageButton.setVisibility(View.VISIBLE);
    mQuestionImageView.setVisibility(View.VISIBLE);
  }

  private void removeImage() {
    mQuestionImageView.setVisibility(View.GONE);
    mCloseImageImageButton.setVisibility(View.GONE);
    finalImagePath = "";
  }

  /**
   * questionImageUrl is the uploaded URL, a remote URL from the intent, or "" when there is no
   * image. The queue status is always passed as false.
   */
  private void makeLessonRequest(String questionImageUrl) {
    boolean queueIsClosed = false;

    LessonUtil.withContext(StudentLessonRequestDetailsActivity.this)
        .withQuestionText(mQuestionTextAppEditTextView.getText().toString())
        .withQuestionImageUrl(questionImageUrl)
        .withUserId(userId)
        .withSavedCheckinModel(savedCheckinModel != null ? savedCheckinModel : null)
        .withQueueStatus(queueIsClosed)
        .withChallengeId(challengeUUId)
        .build()
        .start();
  }

  private void setupImageHandler() {
    mImageHandlerListener = new ImageHandlerListener();
    mImageHandler = new ImageHandler(this, mImageHandlerListener);
  }

  private void setupRTDBAuth() {
    rtdbAuthHandler = new RTDBAuthHandler(this, userId, this);
  }

  /**
   * A missing intent or missing extras only opens the keyboard. A missing passed_extra reads as 0,
   * which matches no case.
   */
  private void checkIntentAndSetAction() {
    if (getIntent() == null) {
      openKeyboard();
    } else {
      if (getIntent().getExtras() == null) {
        openKeyboard();
      } else {
        int passedExtra = getIntent().getExtras().getInt("passed_extra");
        switch (passedExtra) {
          case 1:
            cameraMenuClicked();
            break;
          case 2:
            doodleMenuClicked();
            break;
          case 3:
            galleryMenuClicked();
            break;
          case 4:
            setImageFromUri(getIntent().getExtras().getString("selected_image_uri"));
            // Assigned from the extra even when setImageFromUri skipped loading.
            finalImagePath = getIntent().getExtras().getString("selected_image_uri");
            mQuestionTextAppEditTextView.setText(getString(R.string.practice_question_lesson_request_text));
            mQuestionTextAppEditTextView.setSelection(mQuestionTextAppEditTextView.getText().length());
            break;
          case 5:
            // Must be set before setImageFromUrl, which reads it to pick the 800 by 800 resize.
            resizeImage = true;
            setImageFromUrl(getIntent().getExtras().getString("selected_image_uri"));

            finalImagePath = getIntent().getExtras().getString("selected_image_uri");
            mQuestionTextAppEditTextView.setText(getString(R.string.practice_question_lesson_request_text));
            mQuestionTextAppEditTextView.setSelection(mQuestionTextAppEditTextView.getText().length());
            break;
        }

        // An explicit question_text replaces the practice text that cases 4 and 5 put in.
        if (getIntent().hasExtra("question_text")) {
          mQuestionTextAppEditTextView.setText(getIntent().getStringExtra("question_text"));
          mQuestionTextAppEditTextView.setSelection(mQuestionTextAppEditTextView.getText().length());
        }
      }
    }

    // Reloads the check-in model after handling the intent, from its extra or from stored history.
    setupSelectedEST();
  }

  public void openKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(mQuestionTextAppEditTextView, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * The first time, the tutorial screen receives the request data instead of a request being sent.
   * Otherwise the button is disabled against repeat taps until onResume, a loading error event or
   * an upload failure re-enables it.
   */
  private void initiateTutorConnect() {
    AnalyticsUtils.studentClickedConnectToTutorFromLessonRequestPage();

    if (!PreferencesUtils.getBoolean(this, "is_first_time_lesson_tutorial_shown", false)) {
      showTutorialScreen(challengeUUId);
    } else {
      mConnectToTutorButton.setEnabled(false);
      uploadImageAndMakeLessonRequest();
    }
  }

  /**
   * finalImagePath may still be an unuploaded local path at this point.
   */
  private void showTutorialScreen(String challengeId) {
    Intent intent = new Intent(this, StudentChatOnboardingActivity.class);
    intent.putExtra("userid_extra", userId);
    intent.putExtra("question_text_extra", mQuestionTextAppEditTextView.getText().toString());
    intent.putExtra("image_url_extra", finalImagePath);
    intent.putExtra("selected_est_data", savedCheckinModel);
    intent.putExtra("challenge_uuid", challengeId);
    startActivity(intent);
  }

  /**
   * Uploads only local images: imageSource set and not "imageurl", with a non-empty path. A
   * gallery pick ("image_path") uploads first, while passed_extra 5 ("imageurl") or a text-only
   * request (imageSource null) goes straight to makeLessonRequest.
   */
  private void uploadImageAndMakeLessonRequest() {
    if (imageSource != null
        && !imageSource.contentEquals("imageurl")
        && !finalImagePath.isEmpty()
        && finalImagePath != null) {
      showProgressDialog(null);

      // Resolved before the upload so the failure callback can use it.
      final String trackingString = getString(R.string.lesson_request_image_upload_failed);

      File file = new File(finalImagePath);

      CloudImageUploadUtils utils =
          new CloudImageUploadUtils(new CloudImageUploadUtils.UploadStatus() {
            @Override public void onSuccess(int uploadNotificationId, String imageUrl) {
              NotificationUtils.showFileUploadFinishedNotification(
                  StudentLessonRequestDetailsActivity.this, uploadNotificationId,
                  getString(R.string.content_text_image_upload_completed));
              // The request is built only after the upload returns its URL.
              makeLessonRequest(imageUrl);
            }

            @Override public void onProgress(int uploadNotificationId, long bytesRead,
                long totalBytes) {
              // Byte counts are cast to int for the notification progress.
              NotificationUtils.showFileUploadOngoingNotification(
                  StudentLessonRequestDetailsActivity.this, uploadNotificationId, (int) bytesRead,
                  (int) totalBytes);
            }

            // Dismisses progress and re-enables the button so the student can try again.
            @Override public void onFailed(int uploadNotificationId, Exception e) {
              dismissProgressDialog();
              mConnectToTutorButton.setEnabled(true);
              AnalyticsUtils.trackImageUploadFailed(trackingString);
              NotificationUtils.showFileUploadFinishedNotification(
                  StudentLessonRequestDetailsActivity.this, uploadNotificationId,
                  getString(R.string.content_text_image_upload_failed));
              MsgUtils.showImageUploadFailedToast(StudentLessonRequestDetailsActivity.this);
              e.printStackTrace();
            }

            @Override public void onPaused(int uploadNotificationId) {
              NotificationUtils.showFileUploadQueuedNotification(
                  StudentLessonRequestDetailsActivity.this, uploadNotificationId);
            }
          });

      utils.uploadLessonRequestImage(userName, file);
    } else {
      makeLessonRequest(finalImagePath);
    }
  }

  /**
   * The left button quits with tracking; the right one only dismisses.
   */
  private void showCloseLessonRequestDialog() {
    AppDialog.construct(2,
        getResources().getString(R.string.dialog_close_lesson_request_text),
        getResources().getString(R.string.dialog_close_lesson_request_message),
        getResources().getString(R.string.button_text_yes_quit_now),
        getResources().getString(R.string.button_text_no), 0,
        new AppDialog.TwoButtonDialogListener() {
          @Override public void onDialogLeftButtonClick(Dialog dialog) {
            AnalyticsUtils.trackStudentClosedLessonRequest();
            finish();
          }

          @Override public void onDialogRightButtonClick(Dialog dialog) {
            dialog.dismiss();
          }
        }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
  }

  /**
   * If building or showing the dialog throws, a toast with the same message is shown instead.
   */
  private void showIncompleteFieldsDialog() {
    try {
      AppDialog.construct(1,
          getString(R.string.dialog_incomplete_fields_header),
          getString(R.string.dialog_incomplete_fields_message), null,
          getString(R.string.dialog_incomplete_fields_right_button_text), 0,
          new AppDialog.TwoButtonDialogListener() {
            @Override public void onDialogLeftButtonClick(Dialog dialog) {

            }

            @Override public void onDialogRightButtonClick(Dialog dialog) {
              dialog.dismiss();
            }
          }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    } catch (Exception e) {
      MsgUtils.displayToast(this, R.string.dialog_incomplete_fields_message);
    }
  }

  /**
   * With no usertype the screen closes. Type "0" stays only with stage "101", type "1" always
   * closes, and any other type stays.
   */
  private void validateUser() {
    String userType = PreferencesUtils.getString(this, "usertype", null);

    if (userType == null) {
      finish();
    } else {
      if (userType.contentEquals("0")) {
        String userStage = PreferencesUtils.getString(this, "stage", null);

        if (userStage == null) {
          finish();
        } else {
          if (!userStage.contentEquals("101")) {
            finish();
          }
        }
      } else if (userType.contentEquals("1")) {
        finish();
      }
    }
  }

  /**
   * The intent extra wins over the latest saved check-in. The result is stored as history, which
   * setupSelectedEST reads back in onStart.
   */
  private void setHistoryModel() {
    if (getIntent() != null && getIntent().hasExtra("selected_est_data")) {
      savedCheckinModel = getIntent().getParcelableExtra("selected_est_data");
    } else {
      savedCheckinModel = UserSessionUtil.getLatestSavedCheckInEST(this);
    }
    UserSessionUtil.saveHistoryCheckedInData(this, savedCheckinModel);
  }

  /**
   * A failed request re-enables the button that initiateTutorConnect disabled.
   */
  @Subscribe
  public void onDataLoadingFailed(StudentNewLessonRequestEvent.OnLoadingError event) {
    mConnectToTutorButton.setEnabled(true);
  }

  /**
   * Replaces the model; the top bar shows it at the next onResume.
   */
  @Subscribe
  public void onDataLoaded(SaveCheckInEvent.OnLoadingFinished event) {
    savedCheckinModel = event.getResponse();
  }

  /**
   * Shows each non-null picked path and records it; null results are ignored.
   */
  public class ImageHandlerListener implements ImageHandler.ImageHandlerFilePickedCallback {

    @Override public void onFilePicked(String filePath) {
      if (filePath != null) {
        setImageFromUri(filePath);
        finalImagePath = filePath;
      }
    }
  }

  /**
   * The intent extra wins, otherwise the stored history model is used.
   */
  private void setupSelectedEST() {
    if (getIntent() != null && getIntent().hasExtra("selected_est_data")) {
      savedCheckinModel = getIntent().getParcelableExtra("selected_est_data");
    } else {
      savedCheckinModel = UserSessionUtil.getSavedHistoryCheckInEST(this);
    }
  }


  /**
   * Falls back to the latest saved check-in. With exam "X" and no subject or topic, the bar reads
   * the formatted string with "Select subject" and "Select topic", and isTopicSelected becomes
   * false, so connect shows a toast. With no exam, neither the bar nor the flag changes.
   */
  private void setupTopBarView() {
    if (savedCheckinModel == null) {
      savedCheckinModel = UserSessionUtil.getLatestSavedCheckInEST(this);
    }
    if (savedCheckinModel != null) {
      if (savedCheckinModel.getExam() != null) {
        String exam = savedCheckinModel.getExam().getName();
        String subject = savedCheckinModel.getSubject() != null ?
            savedCheckinModel.getSubject().getName() : "Select subject";
        String topic = savedCheckinModel.getTopic() != null ?
            savedCheckinModel.getTopic().getName() : "Select topic";
        isTopicSelected = savedCheckinModel.getTopic() != null;

        String text = getResources().getString(R.string.check_in_details, exam, subject, topic);
        goToCheckinAppText.setText(text);
      }
    }
  }
}
