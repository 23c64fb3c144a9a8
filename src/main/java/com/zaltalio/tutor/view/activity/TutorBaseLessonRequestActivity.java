/*
 * Base screen for a tutor's incoming lesson request: it reads the lesson and question details from
 * the launching intent, shows them, and passes lesson events to a DoubtHandler. onCreate reads the
 * stored user id and first name and closes the screen if the user id or connectionId is null. It
 * then loads the intent extras through setValuesFromIntentData and builds the DoubtHandler from
 * those values. bindViewsWithData and setupImage read the fields filled there, so they give
 * correct output only after onCreate. EventBus subscribers forward doubt events to the handler
 * and, when a chat starts, clear the progress dialog and move on to TutorChatActivity.
 */
package com.zaltalio.tutor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.FullImageActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.rtdb.chat.handler.DoubtHandler;
import com.zaltalio.firebase.rtdb.chat.models.ActiveLessonModel;
import com.zaltalio.firebase.rtdb.rbsevents.eventbus.DoubtEvent;
import com.zaltalio.student.utils.lessonutils.BaseLessonUtil;
import com.squareup.picasso.Callback;

import org.greenrobot.eventbus.Subscribe;

public abstract class TutorBaseLessonRequestActivity extends BaseActivity {

    // Bind views with butterknife
    @BindView(R.id.question_image)
    public ImageView mQuestionImageView;

    @BindView(R.id.image_progress_bar)
    public ProgressBar mImageLoadingBar;

    @BindView(R.id.chapter_name)
    public AppTextView mChapterNameTextView;

    @BindView(R.id.subject_name)
    public AppTextView mSubjectNameTextView;

    @BindView(R.id.question_text)
    public AppTextView mQuestionTextTextView;

    public DoubtHandler doubtHandler;

    public String mLessonId;
    public String mLessonIdToken;
    public String mChapterName;
    public String mSubjectName;
    public String mQuestionText;
    public String mQuestionImage;
    public String mStudentName;
    public String userId;

    public boolean isFirstSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = PreferencesUtils.getString(this, "user_id", null);
        String name = PreferencesUtils.getString(this, "first_name","");
        if (userId == null || connectionId == null) {
            finish();
        }

        setValuesFromIntentData();
        // Create a Doubt Handler
        this.doubtHandler = new DoubtHandler(userId,name,UserSessionUtil.getUserDbId(this),connectionId,mLessonIdToken,mLessonId);
    }

    @Override
    public void onDestroy() {
        // Dismisses any progress dialog before the base class tears the activity down.
        clearBlockers();
        super.onDestroy();
    }

    public void bindViewsWithData(){
        // The chapter row is hidden when the name is null or empty, for example when there is no
        // chapter extra; subject and question text are set without such a check.
        if (mChapterName != null && !mChapterName.isEmpty()) {
            mChapterNameTextView.setVisibility(View.VISIBLE);
            mChapterNameTextView.setText(mChapterName);
        } else {
            mChapterNameTextView.setVisibility(View.GONE);
        }
        mSubjectNameTextView.setText(mSubjectName);
        mQuestionTextTextView.setText(mQuestionText);

        setupImage();
    }

    public void clearBlockers() {
        dismissProgressDialog();
    }

    @Override
    public int getLayoutResource() {
        // Gives no layout id of its own (0).
        return 0;
    }

    @Subscribe
    public void onDoubtEvent(DoubtEvent event) {
        // A DoubtEvent delivered before the handler exists is dropped rather than dereferencing
        // null.
        if(doubtHandler!=null) {
            this.doubtHandler.handleDoubtEvent(event);
        }
    }

    @Subscribe
    public void onChatStarted(ActiveLessonModel activeLessonModel) {
        clearBlockers();
        // The progress dialog is cleared first, then BaseLessonUtil gets the active lesson with
        // TutorChatActivity as the screen to use.
        BaseLessonUtil.handleActiveLesson(this,activeLessonModel, TutorChatActivity.class);
    }

    public void setupImage(){
        // mQuestionImage and the URL loaded below both come from the imageurl extra, so the check
        // and the load use the same value.
        if(mQuestionImage != null && !mQuestionImage.equals("")) {
            setImageView(getIntent().getStringExtra("imageurl"));
            mQuestionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image opens FullImageActivity with the same imageurl extra.
                    startActivity(new Intent(TutorBaseLessonRequestActivity.this, FullImageActivity.class).putExtra("imageurl", getIntent().getStringExtra("imageurl")));
                }
            });
        }
        else {
            // With no image, both the spinner and the image view are hidden, so neither empty
            // space nor an endless spinner remains.
            mImageLoadingBar.setVisibility(View.GONE);
            mQuestionImageView.setVisibility(View.GONE);
        }
    }

    public void setImageView(String url) {
        // A null or empty url leaves the views unchanged, including a visible progress bar.
        if(url != null && !url.isEmpty()) {
            HLImageLoader
                    .getPicassoInstance(this)
                    .load(url)
                    .placeholder(R.drawable.no_previous_lessons)
                    .into(mQuestionImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            mImageLoadingBar.setVisibility(View.GONE);
                            mQuestionImageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load is handled like a successful one: the spinner goes
                            // away and the image view stays visible.
                            mImageLoadingBar.setVisibility(View.GONE);
                            mQuestionImageView.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    public void setValuesFromIntentData(){
        mLessonId = getIntent().getStringExtra("lessonid");
        mLessonIdToken = getIntent().getStringExtra("lesson_id_token");
        if (mLessonId == null || mLessonIdToken == null) {
            finish();
        }

        mChapterName = getIntent().getStringExtra("chapter");
        mSubjectName = getIntent().getStringExtra("subject");
        mStudentName = getIntent().getStringExtra("student_name");
        mQuestionText = getIntent().getStringExtra("question_text");
        mQuestionImage = getIntent().getStringExtra("imageurl");
        // The hasExtra check leaves isFirstSession unchanged when the key is absent.
        if(getIntent().hasExtra("is_first_session"))
            isFirstSession = getIntent().getBooleanExtra("is_first_session", false);
    }
}
