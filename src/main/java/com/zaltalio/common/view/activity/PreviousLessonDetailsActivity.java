/*
 * Shows the chat transcript of one earlier lesson. onCreate reads the user id from preferences and
 * the lesson id and chapter title from the launching intent, then sets up the list and posts a
 * loading-start event on the shared bus. The result comes back through the two @Subscribe
 * handlers. Each closes the progress dialog, then either fills the adapter, shows the empty layout
 * or toasts the error. Tapping an image in a message opens it full screen, and the question-detail
 * button forwards the question text and image URL extras to QuestionDetailActivity.
 */
package com.zaltalio.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.PreviousLessonDetailsEvent;
import com.zaltalio.common.models.PreviousLessonMessage;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.adapters.PreviousLessonMessageAdapter;
import com.zaltalio.common.view.customview.AppTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PreviousLessonDetailsActivity extends BaseActivity {


    @BindView(R.id.previous_lessons_chat_list)
    RecyclerView mPreviousLessonChatList;

    @BindView(R.id.emptyListLayout)
    RelativeLayout mEmptyListLayout;

    @BindView(R.id.question_detail)
    AppTextView mQuestionDetailAppTextView;

    @BindView(R.id.title)
    AppTextView titleAppTextView;

    /**
     * Read from preferences with an empty-string default, so it is never null when passed into the
     * request params.
     */
    private String userId;
    private PreviousLessonMessageAdapter adapter;
    private String lessonId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_previous_lesson_details;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", "");
        // Null when the launching intent has no 'lessonid' extra; it is passed to the request
        // params without a check.
        lessonId = getIntent().getStringExtra("lessonid");
        // The views must be set up before loading starts, because the result handler fills the
        // adapter created in setupViews.
        setupViews();
        loadChatTranscript();
    }


    private void loadChatTranscript() {
        // The dialog stays up until one of the two @Subscribe handlers below dismisses it.
        showProgressDialog(getString(R.string.message_loading_chat_transcript), true);
        BusProvider.getInstance().post(new PreviousLessonDetailsEvent.OnLoadingStart(CommonAPIRequestUtil.getPreviousLessonMessageDetailsParams(userId, lessonId)));
    }

    @Subscribe
    public void onDataLoaded(PreviousLessonDetailsEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // A null response leaves both the list and the empty layout as they are; only a non-null
        // response switches between them.
        if (event.getResponse() != null) {
            if (!event.getResponse().isEmpty()) {
                showEmptyList(false);
                // The cast needs the response to be an ArrayList at runtime, since showMessages
                // and setDataset take that type.
                showMessages((ArrayList<PreviousLessonMessage>) event.getResponse());
            } else {
                showEmptyList(true);
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(PreviousLessonDetailsEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
    }


    private void setupViews() {
        disableTitle();
        titleAppTextView.setText(getIntent().getStringExtra("chapter"));
        mQuestionDetailAppTextView.setText(getString(R.string.text_question_detail_button));

        mPreviousLessonChatList.setHasFixedSize(true);
        // The third argument reverses the layout, so the first item of the dataset is drawn at the
        // bottom and the list starts there, as in a chat view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        mPreviousLessonChatList.setLayoutManager(layoutManager);

        adapter = new PreviousLessonMessageAdapter(this, new PreviousLessonMessageAdapter.ImageTapListener() {
            @Override
            public void onTap(View view, String url) {
                openFullImageActivity(url);
            }
        });

        mPreviousLessonChatList.setAdapter(adapter);

    }


    private void showEmptyList(boolean show) {
        if (show) {
            mPreviousLessonChatList.setVisibility(View.GONE);
            mEmptyListLayout.setVisibility(View.VISIBLE);
        } else {
            mPreviousLessonChatList.setVisibility(View.VISIBLE);
            mEmptyListLayout.setVisibility(View.GONE);
        }

    }

    private void showMessages(ArrayList<PreviousLessonMessage> list) {
        adapter.setDataset(list);
        adapter.notifyDataSetChanged();
    }

    private void openFullImageActivity(String url) {
        startActivity(new Intent(PreviousLessonDetailsActivity.this, FullImageActivity.class).putExtra("imageurl", url));
    }


    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.question_detail)
    public void viewQuestionDetails() {
        // The extras are read here under the '_extra' keys and passed on under the keys
        // QuestionDetailActivity reads, 'question_text' and 'imageurl'.
        if (getIntent() != null) {
            startActivity(new Intent(PreviousLessonDetailsActivity.this, QuestionDetailActivity.class).putExtra("question_text", getIntent().getStringExtra("question_text_extra")).putExtra("imageurl", getIntent().getStringExtra("image_url_extra")));
        }
    }

}
