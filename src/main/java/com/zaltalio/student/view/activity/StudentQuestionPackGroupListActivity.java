/*
 * Lists question pack groups for the saved check-in topic in a two-column grid, loaded page by
 * page. onCreate closes the screen unless a saved check-in with a topic id exists; otherwise it
 * reads the pack type (default 3), heading and home section type from the intent, builds the grid,
 * requests page 0 and sets the title. Each request is posted on the event bus as
 * LoadQuestionPackGroupListEvent.OnLoadingStart, and the results come back to onDataLoaded or
 * onDataLoadingFailed. Scrolling near the end asks for the next page while a loading footer shows,
 * and tapping a group opens its detail screen.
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
import com.zaltalio.student.events.networkevents.LoadQuestionPackGroupListEvent;
import com.zaltalio.student.interfaces.QPGTapListenerLegacy;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.adapter.QuestionPackGroupListAdapter;
import com.zendesk.sdk.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentQuestionPackGroupListActivity extends BaseQuestionPackStoreActivity {

    @BindView(com.zaltalio.R.id.title)
    public AppTextView mTitle;

    /**
     * R here is the imported com.zendesk.sdk.R, so this id is read from that class, while the
     * other ids name their R class in full.
     */
    @BindView(R.id.container)
    public LinearLayout linearLayout;
    @BindView(com.zaltalio.now.R.id.recyclerView)
    public RecyclerView recyclerView;
    public String questionPackHeading;
    public QuestionPackGroupListAdapter questionPackGroupListAdapter;
    public int questionPackType;
    /**
     * Set to the page of the latest request, and overwritten by each new one; onDataLoaded passes
     * this value on with the rows that arrive.
     */
    public int currentPageNo;
    /**
     * Declared as LinearLayoutManager but given a GridLayoutManager, which the endless scroll
     * listener also takes.
     */
    public LinearLayoutManager mLayoutManager;
    public SavedCheckInModel savedCheckInModel;
    public String homeSectionType;

    @Override
    public View getContentView() {
        return linearLayout;
    }

    @Override
    public int getLayoutResource() {
        return com.zaltalio.R.layout.activity_question_pack_group_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedCheckInModel = UserSessionUtil.getSavedCheckInEST(this);
        // The topic id goes into every page request, so without it the screen closes instead of
        // loading.
        if (getIntent() == null || savedCheckInModel == null || savedCheckInModel.getTopic() == null || savedCheckInModel.getTopic().getId() == null) {
            finish();
        } else {
            // A missing type extra falls back to 3.
            questionPackType = getIntent().getIntExtra("question_pack_type", 3);
            questionPackHeading = getIntent().getStringExtra("question_pack_heading");
            homeSectionType = getIntent().getStringExtra("home_section_type");
            setUpRecyclerView();
            getQuestionPacks(questionPackType, 0);
            setUpToolbar();
        }
    }

    private void getQuestionPacks(int type, int pageNo) {
        currentPageNo = pageNo;
        // The full-screen progress dialog appears only for page 0; later pages rely on the list's
        // loading footer.
        if (currentPageNo == 0)
            showProgressDialog(getString(com.zaltalio.R.string.progress_dialog_loading_text), true);
        // Request parameters are the stored username and user id (empty strings when absent), the
        // topic id, pack type, page number and home section type.
        BusProvider.getInstance().post(new LoadQuestionPackGroupListEvent.OnLoadingStart(StudentAPIRequestUtil.getQuestionPackListParams(PreferencesUtils.getString(this, "username", ""), PreferencesUtils.getString(this, "user_id", ""), savedCheckInModel.getTopic().getId(), type, pageNo, homeSectionType)));
    }

    private void setUpToolbar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (questionPackHeading != null && !questionPackHeading.isEmpty()) {
            mTitle.setText(questionPackHeading);
        } else {
            mTitle.setText(com.zaltalio.R.string.qpstore_title);
        }
    }

    @Subscribe
    public void onDataLoaded(LoadQuestionPackGroupListEvent.OnLoadingFinished onLoadingFinished) {
        // The footer and dialog are cleared on every result; a null or empty page leaves the
        // adapter unchanged, so the rows already shown stay.
        showLoadingfooter(false);
        dismissProgressDialog();
        onDataLoadingFinished();
        if (onLoadingFinished.getResponse() != null && !onLoadingFinished.getResponse().isEmpty()) {
            setDataToAdapter((ArrayList<QuestionPackGroupModel>) onLoadingFinished.getResponse(), currentPageNo);
        }
    }

    private void setDataToAdapter(ArrayList<QuestionPackGroupModel> response, int currentPageNo) {
        questionPackGroupListAdapter.setData(response, currentPageNo);
        questionPackGroupListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDataLoadingFailed(LoadQuestionPackGroupListEvent.OnLoadingError onLoadingError) {
        // Clears both loading indicators so a failed page does not leave the footer spinning.
        showLoadingfooter(false);
        dismissProgressDialog();
        onDataLoadingError(onLoadingError.getErrorCode());
    }

    private void setUpRecyclerView() {
        mLayoutManager = new GridLayoutManager(this, 2);
        // The view-all tap is ignored on this screen, and a group tap opens its detail screen by
        // product id.
        questionPackGroupListAdapter = new QuestionPackGroupListAdapter(this, homeSectionType, new QPGTapListenerLegacy() {
            @Override
            public void onTapViewAll(int sourceSectionIndex, String packType) {
                //Currently this operation is not supported for this screen
            }

            @Override
            public void onQPGItemTap(QuestionPackGroupModel questionPackGroupModel) {
                // Analytics are logged only when a topic is known; the navigation below happens
                // either way.
                if (savedCheckInModel != null && savedCheckInModel.getTopic() != null) {
                    trackQuestionPackGroupClickAnalytics(savedCheckInModel.getTopic().getName(), questionPackHeading, questionPackGroupModel, getString(com.zaltalio.R.string.question_pack_group_source_view_all));
                }
                ChallengeUtils.goToQPGDetail(StudentQuestionPackGroupListActivity.this, questionPackGroupModel.getProductId());
            }
        });
        // Only the first GenericListDecorator value is non-zero, set to the section horizontal
        // margin dimension.
        int horizontalPadding = getResources().getDimensionPixelSize(com.zaltalio.R.dimen.question_pack_group_section_horizontal_margin);
        recyclerView.addItemDecoration(new GenericListDecorator(horizontalPadding, 0, 0, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(questionPackGroupListAdapter);
        setUpPagination();
    }

    private void setUpPagination() {
        //Recyclerview Pagination
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Triggered only when new data needs to be appended to the list
                //Show pagination progress bar
                showLoadingfooter(true);
                // The page number from the scroll listener becomes currentPageNo, so onDataLoaded
                // hands the adapter the page just fetched.
                getQuestionPacks(questionPackType, page);
            }
        };
        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // Retrying starts again from page 0, which also shows the full-screen progress dialog.
        getQuestionPacks(questionPackType, 0);
    }

    @Override
    public void onNoInternetLayoutTap() {
        getQuestionPacks(questionPackType, 0);
    }

    private void showLoadingfooter(boolean show) {
        // Toggles the footer and then refreshes the whole list so the change shows at once.
        questionPackGroupListAdapter.showLoading(show);
        questionPackGroupListAdapter.notifyDataSetChanged();
    }

    @OnClick(com.zaltalio.R.id.close_button)
    public void closeButtonClicked() {
        finish();
    }
}
