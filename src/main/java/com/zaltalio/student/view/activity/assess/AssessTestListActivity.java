/*
 * Shows a paged two-column grid of assess tests. onCreate reads the user from preferences and the
 * section, heading, plan category and filter extras from the intent. It then sets the title,
 * builds the grid with its adapter and endless-scroll listener, and requests page 0. Each request
 * is posted on the shared event bus, and the reply comes back as an OnLoadingFinished or
 * OnLoadingError event for the @Subscribe handlers. Each page of results goes to the adapter
 * together with the page number that the last fetchData call stored. Tapping a test opens its
 * detail screen.
 */
package com.zaltalio.student.view.activity.assess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.assess.AssessTestListEvent;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.adapter.assess.AssessTestGridListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class AssessTestListActivity extends BaseNetworkActivity {

    public static final int GRID_SPAN_COUNT = 2;

    public String assessSectionType = null;
    public String homeSectionType = null;
    public String sectionHeading;
    /**
     * These "" defaults are overwritten by getStringExtra, which returns null for a missing extra.
     * setupFilterValues turns a null filter string back into "", but a null planCategoryId is
     * passed on to the request unchanged.
     */
    public String planCategoryId = "";
    public String filterItemsString = "";
    public String userId;
    public String userName;
    public AssessTestGridListAdapter assessTestGridListAdapter;
    /**
     * Set by every fetchData call and handed to the adapter with the next result. Replies are not
     * matched to requests, so this always holds the most recently requested page.
     */
    public int currentPageNo;
    public ArrayList<AssessFilterSectionItemModel.Filter> filterList = new ArrayList<>();
    /**
     * Declared as a LinearLayoutManager but holds the GridLayoutManager subclass, which the
     * endless-scroll listener reads to find the end of the grid.
     */
    public LinearLayoutManager mLayoutManager;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(com.zaltalio.R.id.title)
    public AppTextView titleAppTextView;

    @Override
    public int getLayoutResource() {
        return com.zaltalio.R.layout.activity_asset_test_list;
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @OnClick(R.id.closeButton)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = PreferencesUtils.getString(this, "user_id", null);
        userName = PreferencesUtils.getString(this, "username", null);

        // With no stored user id no request can be built, so the screen closes before any view is
        // set up.
        if (userId == null) {
            finish();
            return;
        }

        if (getIntent() != null) {
            assessSectionType = getIntent().getStringExtra("assess_section_type");
            homeSectionType = getIntent().getStringExtra("home_section_type");
            sectionHeading = getIntent().getStringExtra("section_heading");
            planCategoryId = getIntent().getStringExtra("plan_category_id");
            filterItemsString = getIntent().getStringExtra("selected_filter_items_string");
            // The order matters. Filters are parsed before the first request because the request
            // carries filterList. The recycler view is set up before fetchData because fetchData
            // calls isEmpty on the adapter.
            setupFilterValues();
            setUpToolbar();
            setUpRecyclerView();
            fetchData(0);
        } else {
            finish();
        }
    }

    private void setUpRecyclerView() {
        mLayoutManager = new GridLayoutManager(this, GRID_SPAN_COUNT);
        assessTestGridListAdapter = new AssessTestGridListAdapter(this, assessSectionType, this::gotoAssessTestDetailActivity);
        recyclerView.addItemDecoration(new GenericListDecorator(getResources().getDimensionPixelSize(com.zaltalio.R.dimen.question_pack_group_section_horizontal_margin), 0, 0, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(assessTestGridListAdapter);
        setupPagination();
    }

    private void setUpToolbar() {
        disableTitle();
        if (sectionHeading != null && !sectionHeading.isEmpty()) {
            titleAppTextView.setText(sectionHeading);
        } else {
            titleAppTextView.setText(com.zaltalio.R.string.assess_list_title);
        }
    }

    private void setupFilterValues() {

        // A missing extra becomes "". A non-empty string is parsed into a map keyed by string, and
        // only the map's values are kept as the filter list. An empty string leaves filterList as
        // the empty list from the field's initializer.
        if (filterItemsString == null) {
            filterItemsString = "";
        } else if (!filterItemsString.isEmpty()) {
            HashMap<String, AssessFilterSectionItemModel.Filter> filterItems = (HashMap<String, AssessFilterSectionItemModel.Filter>)
                    HLJsonUtils
                            .getCustomMapFromString(filterItemsString);
            filterList = new ArrayList<>(filterItems.values());
        }
    }

    private void fetchData(int pageOffset) {
        currentPageNo = pageOffset;
        // The full loading state is shown only for a first-page request while the grid is empty.
        // Later pages, or a retry after results are on screen, keep the grid visible.
        if (pageOffset == 0 && assessTestGridListAdapter.isEmpty()) {
            onDataloadingStarted();
        }
        // Each request asks for 10 items, so fetchData(2) sends offset 2 with a limit of 10
        // together with the section, plan category, filters and home section type.
        BusProvider.getInstance().post(
                new AssessTestListEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestListEvent(userName,
                        userId, assessSectionType, pageOffset, 10,
                        planCategoryId, filterList, homeSectionType)));
    }

    private void setupPagination() {
        // When scrolling nears the end of the grid, the listener reports a page number. That
        // number goes to fetchData, which makes it the new currentPageNo.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                fetchData(page);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Both retry taps start again from page 0, which brings back the full loading state when the
     * grid is empty.
     */
    @Override
    public void onEmptyContentLayoutTap() {
        fetchData(0);
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData(0);
    }

    @Subscribe
    public void onDataLoaded(AssessTestListEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        onDataLoadingFinished();
        // An empty page while the adapter already has items is treated as the end of the list, so
        // the grid is left as it is. For example, an empty page 3 does nothing. An empty page 0
        // with nothing shown brings up the empty-content view.
        if (event.getResponse().isEmpty() && !assessTestGridListAdapter.isEmpty()) {
            return;
        } else if (event.getResponse().isEmpty()) {
            showEmptyContentView();
        } else {
            setData((ArrayList<AssessTestModel>) event.getResponse());
        }
    }

    private void setData(ArrayList<AssessTestModel> data) {
        // The adapter receives the page number with the rows. The whole grid is then redrawn, not
        // just the new range.
        assessTestGridListAdapter.setData(data, currentPageNo);
        assessTestGridListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestListEvent.OnLoadingError event) {
        dismissProgressDialog();
        onDataLoadingError(event.getErrorCode());
    }

    private void gotoAssessTestDetailActivity(AssessTestModel assessTestModel) {
        // Only the test's UUID and the section heading go to the detail screen.
        Intent intent = IntentUtils.getAssessTestDetailIntent(this, assessTestModel.getTestUUID(), sectionHeading);
        startActivity(intent);
    }

}
