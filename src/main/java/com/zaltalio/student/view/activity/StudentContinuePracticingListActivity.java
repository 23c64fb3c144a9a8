/*
 * Lists question packs in a paged two-column grid for the topic of the student's saved check-in.
 * onCreate leaves at once when there is no intent or no topic id; otherwise it builds the list,
 * requests page 0 and sets the title. Requests go out on the event bus as OnLoadingStart events,
 * and the results return through the two subscribed handlers. currentPageNo is recorded when a
 * request is sent and is passed to the adapter when the response arrives. Scrolling near the end
 * requests the next page behind a loading footer, and tapping a pack tracks it and calls
 * changeQuestionPack.
 */
package com.zaltalio.student.view.activity;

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
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.LoadContinuePracticingListEvent;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.adapter.QuestionPackListAdapter;
import com.zendesk.sdk.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentContinuePracticingListActivity
    extends BaseQuestionPackStoreActivity {

    /**
     * The ids come from three resource classes: com.zaltalio.R, the imported com.zendesk.sdk.R for
     * container, and com.zaltalio.now.R.
     */
    @BindView(com.zaltalio.R.id.title) public AppTextView mTitle;
    @BindView(R.id.container) public LinearLayout linearLayout;
    @BindView(com.zaltalio.now.R.id.recyclerView) public RecyclerView recyclerView;

    /**
     * Declared as LinearLayoutManager but assigned a GridLayoutManager with two spans in
     * setUpRecyclerView.
     */
    public LinearLayoutManager mLayoutManager;
    public QuestionPackListAdapter questionPackListAdapter;

    /**
     * Defaults to 3 when the intent has no question_pack_type extra.
     */
    public int questionPackType;
    /**
     * The page of the most recent request, read by onDataLoaded to tell the adapter which page the
     * data belongs to.
     */
    public int currentPageNo;
    public String questionPackHeading;
    public SavedCheckInModel savedCheckInModel;

    @OnClick(com.zaltalio.now.R.id.closeButton) public void closeButtonClicked() {
        finish();
    }

    @Override public int getLayoutResource() {
        return com.zaltalio.R.layout.activity_continue_practicing_list;
    }

    @Override public View getContentView() {
        return linearLayout;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // saving the required data and finish if its not available
        savedCheckInModel = UserSessionUtil.getSavedCheckInEST(this);
        // The whole topic id chain is checked because getQuestionPacks dereferences it on every
        // request.
        if (getIntent() == null || savedCheckInModel == null || savedCheckInModel.getTopic() == null
            || savedCheckInModel.getTopic().getId() == null) {
            finish();
            return;
        }

        questionPackType = getIntent().getIntExtra("question_pack_type", 3);
        questionPackHeading = getIntent().getStringExtra("question_pack_heading");

        // The adapter must exist before the first request, because both response handlers use it.
        setUpRecyclerView();
        getQuestionPacks(questionPackType, 0);
        setUpToolbar();
    }

    /*
     * Api responses handling
     * */
    @Subscribe public void onDataLoaded(LoadContinuePracticingListEvent.OnLoadingFinished event) {
        // The footer and the dialog are cleared on both success and failure.
        showLoadingfooter(false);
        dismissProgressDialog();
        onDataLoadingFinished();

        // A null or empty response leaves the adapter unchanged. For example, an empty page 0
        // leaves zero items and shows the empty view, while an empty later page after earlier data
        // shows nothing new.
        if (event.getResponse() != null && !event.getResponse().isEmpty()) {
            // The cast requires the event's list to be an ArrayList at runtime.
            setDataToAdapter((ArrayList<QuestionPackModel>) event.getResponse(), currentPageNo);
        }

        if (questionPackListAdapter.getItemCount() == 0) {
            showEmptyContentView();
        }
    }

    @Subscribe public void onDataLoadingFailed(LoadContinuePracticingListEvent.OnLoadingError event) {
        showLoadingfooter(false);
        dismissProgressDialog();
        onDataLoadingError(event.getErrorCode());
    }

    @Override public void onEmptyContentLayoutTap() {
        // Retrying restarts from page 0.
        getQuestionPacks(questionPackType, 0);
    }

    @Override public void onNoInternetLayoutTap() {
        getQuestionPacks(questionPackType, 0);
    }

    /*
     * Api calls helper methods
     * */
    private void getQuestionPacks(int packType, int pageNo) {
        currentPageNo = pageNo;
        // Only the first page shows the blocking dialog; later pages rely on the footer that
        // onLoadMore turns on.
        if (pageNo == 0) {
            showProgressDialog(getString(com.zaltalio.R.string.progress_dialog_loading_text), true);
        }
        // The request carries the username, user id, topic id, pack type and page number, with
        // null as the last parameter.
        BusProvider.getInstance().post(
            new LoadContinuePracticingListEvent.OnLoadingStart(StudentAPIRequestUtil.getQuestionPackListParams(
                PreferencesUtils.getString(this, "username", ""),
                PreferencesUtils.getString(this, "user_id", ""),
                savedCheckInModel.getTopic().getId(), packType, pageNo, null)));
    }

    /*
     * UI methods
     * */
    private void setUpToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Falls back to the store title when the heading extra is missing or empty.
        if (questionPackHeading != null && !questionPackHeading.isEmpty()) {
            mTitle.setText(questionPackHeading);
        } else {
            mTitle.setText(com.zaltalio.R.string.qpstore_title);
        }
    }

    private void setUpRecyclerView() {
        mLayoutManager = new GridLayoutManager(this, 2);
        questionPackListAdapter = new QuestionPackListAdapter();

        questionPackListAdapter.setQuestionPackViewActionButtonTap(new QuestionPackListAdapter.OnQuestionPackActionButtonClicked() {
            @Override public void onQuestionPackActionButtonTap(QuestionPackModel questionPackModel) {
                trackStudentClickedOnQuestionPack(StudentContinuePracticingListActivity.this, questionPackModel,
                    StudentContinuePracticingListActivity.this.getString(com.zaltalio.R.string.question_pack_type_practice),
                    StudentContinuePracticingListActivity.this.getString(com.zaltalio.R.string.question_pack_source_view_all));
                showProgressDialog(getString(com.zaltalio.R.string.progress_dialog_loading_text));
                // userId is not declared in this class, so it comes from the base activity.
                changeQuestionPack(userId, questionPackModel.getPackId());
            }
        });

        recyclerView.addItemDecoration(new GenericListDecorator(
            getResources().getDimensionPixelSize(com.zaltalio.R.dimen.question_pack_group_section_horizontal_margin), 0, 0, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(questionPackListAdapter);

        setUpPagination();
    }

    private void setDataToAdapter(ArrayList<QuestionPackModel> questionPackList, int pageNo) {
        // pageNo is the page recorded when the request was sent, not one read from the response.
        questionPackListAdapter.setData(questionPackList, pageNo);
        questionPackListAdapter.notifyDataSetChanged();
    }

    private void showLoadingfooter(boolean show) {
        questionPackListAdapter.showLoading(show);
        questionPackListAdapter.notifyDataSetChanged();
    }

    /**
     * The listener counts pages from the grid's layout manager and calls onLoadMore with the next
     * page number as the user nears the end.
     */
    private void setUpPagination() {
        EndlessRecyclerViewScrollListener scrollListener =
            new EndlessRecyclerViewScrollListener(mLayoutManager) {
                @Override public void onLoadMore(int page, int totalItemsCount) {
                    showLoadingfooter(true);
                    getQuestionPacks(questionPackType, page);
                }
            };
        recyclerView.addOnScrollListener(scrollListener);
    }
}
