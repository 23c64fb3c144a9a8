/*
 * Shows a two-column grid of question packs for one pack type and topic, and loads more pages as
 * the user scrolls. onCreate reads the type, heading and topic id from the launching Intent,
 * builds the grid and its scroll pager, then requests page 0. Each request is posted as an event
 * on the shared bus, and results come back through the two @Subscribe handlers, which clear the
 * spinner or footer before filling the adapter or reporting the error. currentPageNo is shared
 * between the two halves: getQuestionPacks sets it before posting, and onDataLoaded hands it to
 * the adapter with the next response.
 */
package com.zaltalio.student.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.LoadContinuePracticingListEvent;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.adapter.QuestionPackListAdapter;
import com.zendesk.sdk.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentContinuePracticingListActivityV2 extends BaseQuestionPackStoreActivity {
    /**
     * Intent extra keys. startActivity writes all three and onCreate reads them back.
     */
    public static final String QUESTION_PACK_GROUP_TYPE = "question_pack_type";
    public static final String QUESTION_PACK_GROUP_HEADING = "question_pack_heading";
    public static final String EXTRA_TOPIC_ID = "EXTRA_TOPIC_ID";
    @BindView(com.zaltalio.R.id.title)
    public AppTextView mTitle;
    @BindView(com.zaltalio.now.R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.container)
    public LinearLayout linearLayout;

    public LinearLayoutManager mLayoutManager;
    public QuestionPackListAdapter questionPackListAdapter;
    /**
     * Page of the most recent request. It is paired with whichever response arrives next, not with
     * the request that produced it.
     */
    public int currentPageNo;
    public String questionPackHeading;
    public int questionPackType;
    /**
     * getStringExtra replaces this default, so the field becomes null when the launcher passed no
     * topic id.
     */
    public String mTopicId = "";

    @Override
    public int getLayoutResource() {
        return com.zaltalio.R.layout.activity_continue_practicing_list;
    }

    @Override
    public View getContentView() {
        return linearLayout;
    }

    /**
     * Any Context can launch this screen; the topic id may be null and is sent on as-is in each
     * request.
     */
    public static void startActivity(Context context, int packType, String heading, String topicId) {
        Intent intent = new Intent(context, StudentContinuePracticingListActivityV2.class);
        intent.putExtra(QUESTION_PACK_GROUP_TYPE, packType);
        intent.putExtra(QUESTION_PACK_GROUP_HEADING, heading);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an Intent there are no extras to read, so the screen closes and the return stops
        // the setup below from running.
        if (getIntent() == null) {
            finish();
            return;
        }

        mTopicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        // Falls back to 3 when the launcher did not supply a pack type.
        questionPackType = getIntent().getIntExtra(QUESTION_PACK_GROUP_TYPE, 3);
        questionPackHeading = getIntent().getStringExtra(QUESTION_PACK_GROUP_HEADING);

        // The grid and adapter must exist before the first request, because a fast response would
        // call setDataToAdapter on questionPackListAdapter.
        setUpRecyclerView();
        getQuestionPacks(questionPackType, 0);
        setUpToolbar();
    }

    private void setUpToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // A null or empty heading falls back to the qpstore_title string.
        if (questionPackHeading != null && !questionPackHeading.isEmpty()) {
            mTitle.setText(questionPackHeading);
        } else {
            mTitle.setText(com.zaltalio.R.string.qpstore_title);
        }
    }

    /**
     * Records the page, then posts a load-start event built from the stored username and user_id
     * (empty strings if unset), the topic id, type and page. Only page 0 shows the blocking
     * progress dialog; later pages rely on the footer that onLoadMore shows.
     */
    private void getQuestionPacks(int packType, int page) {
        currentPageNo = page;
        if (page == 0)
            showProgressDialog(getString(com.zaltalio.R.string.progress_dialog_loading_text), true);
        BusProvider.getInstance().post(new LoadContinuePracticingListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getQuestionPackListParams(PreferencesUtils.getString(this, "username", ""),
                        PreferencesUtils.getString(this, "user_id", ""),
                        mTopicId, packType, page,
                        null)));
    }

    private void setUpRecyclerView() {

        // Two columns per row. The same manager is handed to the pager, so it must be created
        // before setUpPagination runs.
        mLayoutManager = new GridLayoutManager(this,2);


        questionPackListAdapter = new QuestionPackListAdapter();
        // On a pack's action button, the tap is tracked as a practice pack opened from the
        // view-all source, then changeQuestionPack is started for that pack id behind a progress
        // dialog.
        questionPackListAdapter.setQuestionPackViewActionButtonTap(new QuestionPackListAdapter.OnQuestionPackActionButtonClicked() {
            @Override
            public void onQuestionPackActionButtonTap(QuestionPackModel questionPackModel) {
                trackStudentClickedOnQuestionPack(StudentContinuePracticingListActivityV2.this, questionPackModel,
                        getString(com.zaltalio.R.string.question_pack_type_practice),
                        getString(com.zaltalio.R.string.question_pack_source_view_all));

                showProgressDialog(getString(com.zaltalio.R.string.progress_dialog_loading_text));
                changeQuestionPack(userId, questionPackModel.getPackId());
            }
        });
        int horizontalMargin = getResources().getDimensionPixelSize(com.zaltalio.R.dimen.question_pack_group_section_horizontal_margin);
        // Only the first margin argument is non-zero, taken from the section horizontal margin
        // dimension.
        recyclerView.addItemDecoration(new GenericListDecorator(horizontalMargin, 0, 0, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(questionPackListAdapter);

        // Add scroll listener for pagination
        setUpPagination();
    }

    private void setUpPagination() {
        // The listener watches the same layout manager as the grid and calls onLoadMore with the
        // next page number near the end of the list.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // A footer is shown instead of the dialog, since getQuestionPacks only shows the
                // dialog for page 0.
                showLoadingfooter(true);
                getQuestionPacks(questionPackType, page);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Hands the list and its page number to the adapter together, then redraws the whole list.
     */
    private void setDataToAdapter(ArrayList<QuestionPackModel> list, int currentPageNo) {
        questionPackListAdapter.setData(list, currentPageNo);
        questionPackListAdapter.notifyDataSetChanged();
    }

    private void showLoadingfooter(boolean show) {
        questionPackListAdapter.showLoading(show);
        questionPackListAdapter.notifyDataSetChanged();
    }

    /**
     * Both loading indicators are cleared first, whatever page this response belongs to, and the
     * base class is told loading finished.
     */
    @Subscribe
    public void onDataLoaded(LoadContinuePracticingListEvent.OnLoadingFinished onLoadingFinished) {
        showLoadingfooter(false);
        dismissProgressDialog();
        onDataLoadingFinished();

        // A null or empty response leaves the adapter's data untouched, so an empty later page
        // keeps the pages already shown.
        if (onLoadingFinished.getResponse() != null && !onLoadingFinished.getResponse().isEmpty())
            setDataToAdapter((ArrayList<QuestionPackModel>) onLoadingFinished.getResponse(), currentPageNo);

        // The empty view appears only when the adapter ends up with no items at all.
        if (questionPackListAdapter.getItemCount() == 0) showEmptyContentView();
    }

    /**
     * Clears both indicators and passes the error code to the base class to show the matching
     * error state.
     */
    @Subscribe
    public void onDataLoadingFailed(LoadContinuePracticingListEvent.OnLoadingError onLoadingError) {
        showLoadingfooter(false);
        dismissProgressDialog();
        onDataLoadingError(onLoadingError.getErrorCode());
    }

    /**
     * Retrying from the empty layout starts over at page 0, with the blocking dialog.
     */
    @Override
    public void onEmptyContentLayoutTap() {
        getQuestionPacks(questionPackType, 0);
    }

    /**
     * Retrying from the offline layout also restarts at page 0.
     */
    @Override
    public void onNoInternetLayoutTap() {
        getQuestionPacks(questionPackType, 0);
    }

    /**
     * The close button finishes the screen.
     */
    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void closeButtonClicked()
    {
        finish();
    }

}
