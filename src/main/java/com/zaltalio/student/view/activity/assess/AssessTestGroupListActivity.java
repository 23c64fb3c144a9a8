/*
 * Shows a paged two-column grid of assess items, either test groups or single tests, picked by
 * groupingType. onCreate reads the user from preferences and the section, plan and filter settings
 * from intent extras, and decodes the saved filter string into filterList. It then sets the title,
 * builds the grid with one of two adapters and an endless-scroll listener, and asks for page 0.
 * fetchData posts the same request inside one of two event types; the matching finished handler
 * passes results and currentPageNo to the adapter that exists. groupingType picks the adapter
 * once, so the later calls depend on it staying unchanged.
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
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupTestListEvent;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.adapter.assess.AssessTestGridListAdapter;
import com.zaltalio.student.view.adapter.assess.AssessTestGroupListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class AssessTestGroupListActivity extends BaseNetworkActivity {

    public String assessSectionType = null;
    public String homeSectionType = null;
    public String sectionHeading;
    public String userName;
    public String userId;
    /**
     * "test_groups" selects the group adapter and group events; any other value selects the
     * single-test grid.
     */
    public String groupingType = "test_groups";
    public String planCategoryId = "";
    /**
     * A serialized map of selected filters; setupFilterValues decodes it into filterList.
     */
    public String filterItemsString="";
    /**
     * Sent with every page request; it stays empty when no filter string is given.
     */
    public ArrayList<AssessFilterSectionItemModel.Filter> filterList = new ArrayList<>();


    public static final int GRID_SPAN_COUNT = 2;
    /**
     * The page of the latest request, read by the finished handlers when they pass results to an
     * adapter.
     */
    public int currentPageNo = 0;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(com.zaltalio.R.id.title)
    public AppTextView titleAppTextView;

    /**
     * Only the adapter that matches groupingType is created; the other stays null.
     */
    public AssessTestGroupListAdapter assessTestGroupListAdapter;
    public AssessTestGridListAdapter assessTestGridListAdapter;
    public LinearLayoutManager mLayoutManager;


    @Override
    public int getLayoutResource() {
        return com.zaltalio.R.layout.activity_asset_test_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = PreferencesUtils.getString(this, "user_id", null);
        userName = PreferencesUtils.getString(this, "username", null);
        // The return stops setup, since every request below needs the user id.
        if (userId == null) {
            finish();
            return;
        }

        if (getIntent() != null) {
            // Each field except groupingType is replaced by its extra, and becomes null when that
            // extra is absent, overriding the initial values above. groupingType keeps its default
            // when its extra is absent.
            this.assessSectionType = getIntent().getStringExtra("assess_section_type");
            this.homeSectionType = getIntent().getStringExtra("home_section_type");
            this.sectionHeading = getIntent().getStringExtra("section_heading");
            this.planCategoryId = getIntent().getStringExtra("plan_category_id");
            this.filterItemsString = getIntent().getStringExtra("selected_filter_items_string");
            String groupingTypeExtra = getIntent().getStringExtra("ASSESS_ALL_GROUPING_TYPE");
            if (groupingTypeExtra != null) {
                this.groupingType = groupingTypeExtra;
            }
            // Filters are decoded before fetchData(0) because each request includes filterList.
            setupFilterValues();

            setUpToolbar();

            // The grid is built before the first fetch because fetchData checks whether the chosen
            // adapter is empty.
            setUpRecyclerView();
            fetchData(0);
        } else {
            finish();
        }

    }

    private void setupFilterValues() {
        // A null string becomes empty; a non-empty one is decoded into a map whose values become
        // filterList, in the map's iteration order.
        if (filterItemsString==null){
            filterItemsString="";
        } else if (!filterItemsString.isEmpty()) {
            HashMap<String, AssessFilterSectionItemModel.Filter> tempMap = HLJsonUtils.getCustomMapFromString(filterItemsString);
            filterList = new ArrayList<>(tempMap.values());
        }
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    private void setUpRecyclerView() {
        mLayoutManager = new GridLayoutManager(AssessTestGroupListActivity.this, GRID_SPAN_COUNT);
        // Adds only a horizontal spacing from the dimension resource, with zero for the other
        // three sides.
        recyclerView.addItemDecoration(new GenericListDecorator(getResources().getDimensionPixelSize(com.zaltalio.R.dimen.question_pack_group_section_horizontal_margin), 0, 0, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);

        // groupingType is never null here, since its default is replaced only by a non-null extra.
        if (groupingType.equals("test_groups")) {
            this.assessTestGroupListAdapter = new AssessTestGroupListAdapter(this, assessSectionType, new AssessInterface.onAssessTestGroupItemTapListener() {
                @Override
                public void onItemTap(AssessTestGroupDetailModel assessTestGroupDetailModel) {
                    // Tapping a group opens the group screen for that group's product id.
                    AssessTestGroupActivity.startActivity(AssessTestGroupListActivity.this, assessTestGroupDetailModel.getProductId());
                }
            }, true);
            recyclerView.setAdapter(this.assessTestGroupListAdapter);
        } else {
            // Tapping a test opens its detail screen, passing this list's heading along.
            this.assessTestGridListAdapter = new AssessTestGridListAdapter(this, assessSectionType, assessTestModel -> gotoAssessTestDetailActivity(assessTestModel));
            recyclerView.setAdapter(this.assessTestGridListAdapter);
        }

        setupPagination();
    }

    private void setUpToolbar() {
        disableTitle();
        if (sectionHeading != null && !sectionHeading.isEmpty())
            titleAppTextView.setText(sectionHeading);
        else
            titleAppTextView.setText(com.zaltalio.R.string.assess_list_title);
    }

    private void gotoAssessTestDetailActivity(AssessTestModel assessTestModel) {
        Intent intent = IntentUtils.getAssessTestDetailIntent(AssessTestGroupListActivity.this, assessTestModel.getTestUUID(), sectionHeading);
        startActivity(intent);
    }

    private void setupPagination() {
        // The listener calls onLoadMore with a page number as the user scrolls near the end of the
        // grid, and each call fetches that page.
        EndlessRecyclerViewScrollListener onScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                fetchData(page);
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    private void fetchData(int currentPageNo) {
        // The page is saved so the finished handler can give it to the adapter with the results.
        this.currentPageNo = currentPageNo;
        if (groupingType.equals("test_groups")) {
            // The loading state shows only for a first page into an empty grid; later pages load
            // without it.
            if (currentPageNo == 0 && assessTestGroupListAdapter.isEmpty()) {
                onDataloadingStarted();
            }

            // Page size is 10; both branches send the same request and differ only in event type,
            // which decides which handler gets the reply.
            AssessTestGroupListEvent.OnLoadingStart startEvent = new AssessTestGroupListEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestGroupListEvent(userName, userId, assessSectionType, currentPageNo, 10, planCategoryId, filterList, homeSectionType, groupingType));
            BusProvider.getInstance().post(startEvent);
        } else {
            if (currentPageNo == 0 && assessTestGridListAdapter.isEmpty()) {
                onDataloadingStarted();
            }

            AssessTestGroupTestListEvent.OnLoadingStart startEvent = new AssessTestGroupTestListEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestGroupListEvent(userName, userId, assessSectionType, currentPageNo, 10, planCategoryId, filterList, homeSectionType, groupingType));
            BusProvider.getInstance().post(startEvent);
        }
    }

    @Override
    public void onEmptyContentLayoutTap() {
        fetchData(0);
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData(0);
    }

    @OnClick(2131362184)
    public void onBackClicked() {
        finish();
    }

    @Subscribe
    public void onDataLoaded(AssessTestGroupListEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        onDataLoadingFinished();
        // A non-empty page always goes to the adapter. An empty reply shows the empty view only
        // while the grid is still empty; an empty later page, with items already shown, leaves the
        // grid as it is.
        if ((!event.getResponse().isEmpty() || assessTestGroupListAdapter.isEmpty())) {
            if (event.getResponse().isEmpty()) {
                showEmptyContentView();
            } else {
                setData((ArrayList<AssessTestGroupDetailModel>) event.getResponse());
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestGroupListEvent.OnLoadingError event) {
        dismissProgressDialog();
        // The error code goes to the base class, which decides what to show.
        onDataLoadingError(event.getErrorCode());
    }

    private void setData(ArrayList<AssessTestGroupDetailModel> assessTestGroupDetailModelList) {
        assessTestGroupListAdapter.setData(assessTestGroupDetailModelList, currentPageNo);
        // The whole grid redraws after the adapter takes the page.
        assessTestGroupListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDataLoaded(AssessTestGroupTestListEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        onDataLoadingFinished();
        // Same rule as for groups: non-empty replies go to the grid adapter, and an empty reply
        // shows the empty view only while the grid is empty.
        if ((!event.getResponse().isEmpty() || assessTestGridListAdapter.isEmpty())) {
            if (event.getResponse().isEmpty()) {
                showEmptyContentView();
            } else {
                setDataList((ArrayList<AssessTestModel>) event.getResponse());
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestGroupTestListEvent.OnLoadingError event) {
        dismissProgressDialog();
        onDataLoadingError(event.getErrorCode());
    }

    private void setDataList(ArrayList<AssessTestModel> assessTestGroupDetailModelList) {
        // The grid adapter exists only when groupingType is not "test_groups".
        if (assessTestGridListAdapter != null) {
            assessTestGridListAdapter.setData(assessTestGroupDetailModelList, currentPageNo);
            assessTestGridListAdapter.notifyDataSetChanged();
        }
    }
}
