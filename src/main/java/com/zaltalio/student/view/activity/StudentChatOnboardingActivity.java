/*
 * Shows a one-time lesson onboarding screen and, when its button is tapped, sends a lesson request
 * built from the intent extras. onCreate reads the saved user name and copies the extras into
 * fields, or closes the screen when there are no extras. onResume closes the screen if the
 * shown-flag preference is already set, then sets it. A tap disables the button and either sends
 * the image value as it is or first uploads a local file and sends the returned URL. A failed
 * upload or a loading-error event turns the button back on.
 */
package com.zaltalio.student.view.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.CloudImageUploadUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.student.events.networkevents.StudentNewLessonRequestEvent;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.utils.lessonutils.LessonUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class StudentChatOnboardingActivity extends BaseActivity {

     /**
      * Bound to R.id.gotIt by the binding class; while it is disabled, no second lesson request
      * can be started from this screen.
      */
     @BindView(R.id.gotIt) public AppButton connectToTutorButton;
    /**
     * These "" defaults are replaced in populateExtras, and Bundle.getString returns null for a
     * missing key, so userId, questionText and imageUrl can become null.
     */
    public String userId = "";
    public String userName;
    public String questionText = "";
    public String imageUrl = "";
    public String challengeUUId;
    public SavedCheckInModel savedCheckInModel;



    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_chat_onboarding_screen;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed as the owner of any image upload; it is null if no user name was ever saved.
        userName = PreferencesUtils.getString(StudentChatOnboardingActivity.this, "username", null);
        // With no extras there is nothing to request, so the screen closes and the onboarding view
        // is not tracked.
        if (getIntent()!=null&&getIntent().getExtras()!=null) {
            AnalyticsUtils.trackStudentSawLessonBehaviorOnboarding();
            populateExtras();
        }else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the flag is false, so the screen stays and the flag is set; on any
        // later resume, such as coming back from the background, the screen closes.
        if (PreferencesUtils.getBoolean(StudentChatOnboardingActivity.this,"is_first_time_lesson_tutorial_shown",false)){
            finish();
        }
        // This also runs after finish() has been called, which leaves the flag true either way.
        PreferencesUtils.setBoolean(StudentChatOnboardingActivity.this,"is_first_time_lesson_tutorial_shown",true);
    }

    @OnClick(R.id.gotIt)
    public void gotInClicked(){
        AnalyticsUtils.trackStudentClickedLessonBehaviorOnboardingGotIt();
        // The button is turned off only after the request or upload has started.
        uploadImageAndMakeLessonRequest();
        // Disabled to block duplicate requests. It is re-enabled by a lesson request loading
        // error event or a failed image upload.
        connectToTutorButton.setEnabled(false);
    }

    private void populateExtras(){
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userid_extra");
        questionText = bundle.getString("question_text_extra");
        imageUrl = bundle.getString("image_url_extra");
        // Null when the key is missing, and passed on to the request as it is.
        savedCheckInModel = (SavedCheckInModel) bundle.getParcelable("selected_est_data");
        challengeUUId = bundle.getString("challenge_uuid");

    }

    private void uploadImageAndMakeLessonRequest(){
        if (imageUrl==null||imageUrl.contains("http")||imageUrl.contains("https")||imageUrl.isEmpty()){
            //No need to upload Image url
            makeLessonRequest(userId, questionText, imageUrl);

        }else {
            //Upload image and get url and then make request
            showProgressDialog(null);
            // Read once here and captured for use in the failure callback.
            final String trackingString = getString(R.string.lesson_request_image_upload_failed);
            File image = new File(imageUrl);
            CloudImageUploadUtils cloudImageUploadUtils = new CloudImageUploadUtils(new CloudImageUploadUtils.UploadStatus() {
                @Override
                public void onProgress(int id, long uploadedBytes, long totalBytes) {
                    // Byte counts are narrowed to int for the notification.
                    NotificationUtils.showFileUploadOngoingNotification(StudentChatOnboardingActivity.this, id, (int) uploadedBytes, (int) totalBytes);
                }

                @Override
                public void onSuccess(int id, String uploadedImageUrl) {
                    NotificationUtils.showFileUploadFinishedNotification(StudentChatOnboardingActivity.this,id,getString(R.string.content_text_image_upload_completed));
                    // The uploaded URL takes the place of the local path in the request.
                    makeLessonRequest(userId, questionText, uploadedImageUrl);

                }

                @Override
                public void onFailed(int id, Exception e) {
                    // Undoes the dialog and the disabled button from the tap so the user can try
                    // again.
                    dismissProgressDialog();
                    connectToTutorButton.setEnabled(true);
                    AnalyticsUtils.trackImageUploadFailed(trackingString);
                    NotificationUtils.showFileUploadFinishedNotification(StudentChatOnboardingActivity.this,id,getString(R.string.content_text_image_upload_failed));
                    MsgUtils.showImageUploadFailedToast(StudentChatOnboardingActivity.this);
                    e.printStackTrace();

                }

                @Override
                public void onPaused(int id) {
                    NotificationUtils.showFileUploadQueuedNotification(StudentChatOnboardingActivity.this, id);
                }
            });
            // The results come back through the callbacks above, which either continue to
            // makeLessonRequest or reset the screen.
            cloudImageUploadUtils.uploadLessonRequestImage(userName,image);
        }
    }

    private void makeLessonRequest(String userId, String questionText, String imageUrl) {

       // Builds the request from this screen's fields, with queue status false, and start() sends
       // it. Failures come back as StudentNewLessonRequestEvent.OnLoadingError.
       LessonUtil.withContext(StudentChatOnboardingActivity.this)
                .withQuestionText(questionText)
                .withQuestionImageUrl(imageUrl)
                .withUserId(userId)
                .withSavedCheckinModel(savedCheckInModel)
                .withQueueStatus(false)
                .withChallengeId(challengeUUId)
                .build()
                .start();
    }


    /**
     * EventBus handler that undoes the disabling done in gotInClicked so another request can be
     * made.
     */
    @Subscribe
    public void onDataLoadingFailed(StudentNewLessonRequestEvent.OnLoadingError event) {
        connectToTutorButton.setEnabled(true);
    }





}
