/*
 * Shows the assess-test sections for the current user in a vertical list and reloads them over an
 * event bus. fetchData posts a load-start event that carries a request built from the user's saved
 * id and name, the plan category and filters taken from the parent fragment, and the session's
 * study level and exam. The result comes back through onDataLoaded or onDataLoadingFailed, which
 * either fill the adapter or show the empty or error state. The parent is bound in onCreate and
 * the adapter is built in setupViews, and both are used later by fetchData, the tap listeners and
 * the scroll-to-top handler.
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
import com.zaltalio.student.events.networkevents.assess.AssessTestSectionListEvent;
import com.zaltalio.student.interfaces.AssessBottomNavBarInterface;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.assess.AssessTestSectionModel;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.adapter.assess.AssessTestSectionListAdapter;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.mukesh.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AssessTestFragment extends BaseNetworkFragment {

    /**
     * Filled by AssessTestFragment_ViewBinding and handed to the base class through getContentView
     * and getEmptyLayout, so the base class can switch between the list and the empty view.
     */
    @BindView(R.id.content)
    public RecyclerView contentList;
    @BindView(com.zaltalio.R.id.empty_view)
    public EmptyContentViewWithBook emptyView;

    public String userId;
    public String userName;
    /**
     * Stays null until setupViews creates it, so the bus handlers that use it expect the views to
     * be set up first.
     */
    public AssessTestSectionListAdapter assessTestSectionListAdapter;
    /**
     * Holds the parent fragment, set in onCreate, and supplies the plan category and filter values
     * for every request, every view-all intent and the choice of empty message.
     */
    public AssessBottomNavBarInterface bottomNavBarInterface;

    /**
     * Arguments are set to an empty Bundle, so the fragment reads nothing from them and takes its
     * state from preferences and the parent.
     */
    public static Fragment newInstance() {
        Fragment fragment = new AssessTestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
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
     * A parent that does not implement the interface fails the cast and is rethrown as
     * ClassCastException, with the parent's toString in the message.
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
        // Action 0 scrolls the list back to the top, but only when the adapter holds items and the
        // list view exists; any other action is ignored.
        if(event.getAction() == 0){
            if(!assessTestSectionListAdapter.isEmpty() && contentList != null)
                contentList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values default to null when the key is missing, and they are passed unchanged into
        // every request built by fetchData.
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
        userName = PreferencesUtils.getString(getActivity(), "username", null);
        // Runs in onCreate so the interface is in place before onStart calls fetchData.
        onAttachToParentFragment(getParentFragment());
    }

    @Subscribe
    public void onDataLoaded(AssessTestSectionListEvent.OnLoadingFinished onLoadingFinished){
        dismissProgressDialog();
        onDataLoadingFinished();
        // An empty response goes to the empty view with a filter-aware message. Otherwise the list
        // is cast to ArrayList, so the response must be an ArrayList at runtime or a
        // ClassCastException is thrown.
        if(onLoadingFinished.getResponse().isEmpty()) showEmptyContentView();
        else setData((ArrayList<AssessTestSectionModel>) onLoadingFinished.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestSectionListEvent.OnLoadingError onLoadingError){
        dismissProgressDialog();
        // The error code is passed to the base class unchanged, and the base class decides which
        // error layout to show.
        onDataLoadingError(onLoadingError.getErrorCode());
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // Tapping the empty view or the no-internet view retries the same request with the current
        // filters.
        fetchData();
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to this fragment sends a fresh request and picks
        // up any filter the parent changed meanwhile.
        fetchData();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The "assess_test" tag goes to the adapter. View-all passes the section name and key with
        // the parent's current plan category and filter string. A test card opens the detail
        // screen by its test UUID and section key, and both taps are logged to analytics first.
        assessTestSectionListAdapter = new AssessTestSectionListAdapter(getActivity(),
                "assess_test", new AssessInterface.onAssessTestSectionTapListener() {
            @Override
            public void onAssessTapViewAll(String section, String sectionKey) {
                AnalyticsUtils.trackUserClickedOnViewAllAssessTest();
                startActivity(IntentUtils.getAssessTestListIntent(getActivity(), section, sectionKey, bottomNavBarInterface.getPlanCategoryId(), bottomNavBarInterface.getFilterItemListString()));
            }

            @Override
            public void onAssessTestItemTap(AssessTestModel assessTestModel, String sectionKey) {
                AnalyticsUtils.trackUserClickedOnAssessTestCard(assessTestModel.getProductId(), assessTestModel.getProductName(),assessTestModel.getPublisherName());
                startActivity(IntentUtils.getAssessTestDetailIntent(getActivity(), assessTestModel.getTestUUID(), sectionKey));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        contentList.setLayoutManager(layoutManager);
        contentList.setAdapter(assessTestSectionListAdapter);
        // Adds the spacing between section cards. A decoration is added again each time setupViews
        // runs.
        contentList.addItemDecoration(new SpacesItemDecoration(getContext(), com.zaltalio.R.dimen.margin_top_bottom_home_section_card,
                true, false));
    }

    @Override
    public void showEmptyContentView() {
        // With a filter string set, the message suggests the filter caused the empty result;
        // otherwise the generic empty message is used.
        if(isFilterApplied()) emptyView.setText(getString(com.zaltalio.R.string.textview_empty_message_assess_test_with_filter));
        else emptyView.setText(getString(com.zaltalio.R.string.textview_empty_message_assess_test));
        super.showEmptyContentView();
    }

    private void setData(ArrayList<AssessTestSectionModel> data){
        // Replaces the adapter's data and then redraws the whole list, because no narrower change
        // notice is given.
        assessTestSectionListAdapter.setData(data);
        assessTestSectionListAdapter.notifyDataSetChanged();
    }

    private boolean isFilterApplied(){
        // True only for a non-null, non-empty filter string; for example null gives false, ""
        // gives false and any non-empty text gives true.
        return bottomNavBarInterface.getFilterItemListString() != null && !bottomNavBarInterface.getFilterItemListString().isEmpty();
    }

    private void fetchData() {
        // Marks loading as started before posting, so the loading state is in place before a
        // result event arrives.
        onDataloadingStarted();
        BusProvider.getInstance().post(new AssessTestSectionListEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getAssessTestSectionList(userName, userId,
                                bottomNavBarInterface.getPlanCategoryId(),
                                bottomNavBarInterface.getFilterItemList(),
                                UserSessionUtil.getCurrentStudyLevelId(getActivity()),
                                UserSessionUtil.getCurrentExamId(getContext())))
        );
    }
}
