/*
 * Shows the assess section list as groups of test groups and single tests, loaded over an event
 * bus in the same way as the plain test list. fetchData posts a group-list load-start event with a
 * request built from the saved user id and name, the parent's plan category and filters, and the
 * session's study level and exam. Results arrive in onDataLoaded or onDataLoadingFailed, which
 * fill the group adapter or show the empty or error state. The adapter's four tap callbacks send
 * group cards to the group screen and test cards to the test detail screen. The two view-all taps
 * open the same list screen and differ only in a type string.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.assess;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.SpacesItemDecoration;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestSectionGroupListEvent;
import com.zaltalio.student.interfaces.AssessBottomNavBarInterface;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestGroupModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.activity.assess.AssessTestGroupActivity;
import com.zaltalio.student.view.adapter.assess.AssessTestGroupSectionAdapter;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.mukesh.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AssessTestGroupsFragment extends BaseNetworkFragment {

    /**
     * Bound by AssessTestGroupsFragment_ViewBinding and handed to the base class, which switches
     * between this list and the empty view.
     */
    @BindView(R.id.content)
    public RecyclerView contentList;
    @BindView(com.zaltalio.R.id.empty_view)
    public EmptyContentViewWithBook emptyView;

    public String userId;
    public String userName;
    /**
     * Null until setupViews runs; the scroll, data and refresh paths all use it.
     */
    public AssessTestGroupSectionAdapter assessTestGroupSectionAdapter;
    /**
     * Set from the parent fragment in onCreate and read for the plan category and filters in
     * requests, in view-all intents and in the empty-message choice.
     */
    public AssessBottomNavBarInterface bottomNavBarInterface;

    /**
     * The empty arguments Bundle carries nothing, so all inputs come from preferences, the session
     * and the parent.
     */
    public static Fragment newInstance() {
        Fragment fragment = new AssessTestGroupsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        // Uses the same layout as the plain test list, so both fragments need the same content and
        // empty-view ids.
        return com.zaltalio.R.layout.fragment_assess_test;
    }

    @Override
    public View getContentView() {
        return contentList;
    }

    @Override
    public View getEmptyLayout() {
        return emptyView;
    }

    /**
     * A parent that lacks AssessBottomNavBarInterface makes the cast fail, and the failure is
     * rethrown with the parent's description in the message.
     */
    public void onAttachToParentFragment(Fragment fragment) {
        try {
            bottomNavBarInterface = (AssessBottomNavBarInterface) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString()
                    + " must implement AssessBottomNavBarInterface");
        }
    }

    @Subscribe
    public void onBottomNavBarEvent(BottomNavBarEvent event){
        // Action 0 scrolls to the first item, but only when the adapter has data and the list view
        // is still bound.
        if(event.getAction() == 0){
            if(!assessTestGroupSectionAdapter.isEmpty() && contentList != null)
                contentList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fall back to null when the key is not stored and are forwarded into each request.
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
        userName = PreferencesUtils.getString(getActivity(), "username", null);
        // Binding the parent here, before onStart, makes sure fetchData can read the plan category
        // and filters.
        onAttachToParentFragment(getParentFragment());
    }

    @Subscribe
    public void onDataLoaded(AssessTestSectionGroupListEvent.OnLoadingFinished onLoadingFinished){
        dismissProgressDialog();
        onDataLoadingFinished();
        // An empty list shows the empty view. Otherwise the response is cast to ArrayList of group
        // models, which needs that runtime type to avoid a ClassCastException.
        if(onLoadingFinished.getResponse().isEmpty()) showEmptyContentView();
        else setData((ArrayList<AssessTestGroupModel>) onLoadingFinished.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestSectionGroupListEvent.OnLoadingError onLoadingError){
        dismissProgressDialog();
        // Forwards only the error code; the base class picks the layout for it.
        onDataLoadingError(onLoadingError.getErrorCode());
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // Both retry taps resend the request with whatever filters the parent holds now.
        fetchData();
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart issues a new request, so the list reloads whenever the fragment starts
        // again.
        fetchData();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The last argument of the list intent tells the list screen what to show: "test_groups"
        // for the group view-all and "tests" for the test view-all. The section, key, plan
        // category and filter string are the same in both.
        assessTestGroupSectionAdapter = new AssessTestGroupSectionAdapter(getActivity(),
                "assess_test", new AssessInterface.onAssessTestGroupSectionTapListener() {
            @Override
            public void onAssessGroupTapViewAll(String section, String sectionKey) {
                AnalyticsUtils.trackUserClickedOnViewAllAssessGroupTest();
                startActivity(IntentUtils.getAssessTestGroupListIntent(getActivity(), section, sectionKey, bottomNavBarInterface.getPlanCategoryId(), bottomNavBarInterface.getFilterItemListString(), "test_groups"));
            }

            @Override
            public void onAssessTapViewAll(String section, String sectionKey) {
                AnalyticsUtils.trackUserClickedOnViewAllAssessTest();
                startActivity(IntentUtils.getAssessTestGroupListIntent(getActivity(), section, sectionKey, bottomNavBarInterface.getPlanCategoryId(), bottomNavBarInterface.getFilterItemListString(), "tests"));
            }

            @Override
            public void onAssessTestItemTap(AssessTestGroupDetailModel assessTestGroupDetailModel, String sectionKey) {
                AnalyticsUtils.trackUserClickedOnAssessTestGroupCard(assessTestGroupDetailModel.getProductId(), assessTestGroupDetailModel.getProductName(),assessTestGroupDetailModel.getPublisherName());
                // Group cards open the group screen by product id, while the overload below opens
                // a single test by its test UUID and section key; each tap is logged to analytics
                // first.
                AssessTestGroupActivity.startActivity(getActivity(), assessTestGroupDetailModel.getProductId());
            }

            @Override
            public void onAssessTestItemTap(AssessTestModel assessTestModel, String sectionKey) {
                AnalyticsUtils.trackUserClickedOnAssessTestCard(assessTestModel.getProductId(), assessTestModel.getProductName(),assessTestModel.getPublisherName());
                startActivity(IntentUtils.getAssessTestDetailIntent(getActivity(), assessTestModel.getTestUUID(), sectionKey));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        contentList.setLayoutManager(layoutManager);
        contentList.setAdapter(assessTestGroupSectionAdapter);
        // Spacing between section cards; running setupViews again adds another decoration.
        contentList.addItemDecoration(new SpacesItemDecoration(getContext(), com.zaltalio.R.dimen.margin_top_bottom_home_section_card,
                true, false));
    }

    @Override
    public void showEmptyContentView() {
        // Picks the filter-specific message when a filter string is present, so users can tell
        // filtering from a truly empty catalogue.
        if(isFilterApplied()) emptyView.setText(getString(com.zaltalio.R.string.textview_empty_message_assess_test_with_filter));
        else emptyView.setText(getString(com.zaltalio.R.string.textview_empty_message_assess_test));
        super.showEmptyContentView();
    }

    private void setData(ArrayList<AssessTestGroupModel> data){
        // Swaps in the new group list and asks for a full redraw of the RecyclerView.
        assessTestGroupSectionAdapter.setData(data);
        assessTestGroupSectionAdapter.notifyDataSetChanged();
    }

    private boolean isFilterApplied(){
        // Returns true only for a non-null, non-empty filter string, so "" and null both count as
        // no filter.
        return bottomNavBarInterface.getFilterItemListString() != null && !bottomNavBarInterface.getFilterItemListString().isEmpty();
    }

    private void fetchData() {
        onDataloadingStarted();
        // Uses the same request builder as the plain test list but wraps it in the group-list
        // event, so results return through the group-list handlers here.
        BusProvider.getInstance().post(new AssessTestSectionGroupListEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getAssessTestSectionList(userName, userId, bottomNavBarInterface.getPlanCategoryId(),
                                bottomNavBarInterface.getFilterItemList(),
                                UserSessionUtil.getCurrentStudyLevelId(getActivity()),
                                UserSessionUtil.getCurrentExamId(getContext())))
        );
    }
}
