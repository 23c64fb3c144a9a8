/*
 * Shows the user's assessment reports as a paged list fed through the event bus. fetchData posts a
 * loading-start event carrying a request for a page of 10, and the subscriber methods handle the
 * finished and error events. Page 0 is requested on every onStart, on pull-to-refresh and on a tap
 * of the empty or no-internet layout. Later pages come from the endless scroll listener.
 * currentPageNo is shared between the request and response paths, so each response is applied as
 * the page last requested. The parent fragment must implement AssessBottomNavBarInterface;
 * onCreate casts it.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.assess;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.events.networkevents.assess.AssessReportListEvent;
import com.zaltalio.student.interfaces.AssessBottomNavBarInterface;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessReportModel;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.adapter.assess.AssessReportListAdapterV2;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.zaltalio.student.view.fragment.AssessReportDetailsBottomSheet;
import com.mukesh.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AssessReportFragment extends BaseNetworkFragment {

    @BindView(R.id.content)
    public RecyclerView contentList;
    public AssessReportListAdapterV2 assessReportListAdapter;
    public EndlessRecyclerViewScrollListener mEndlessRecyclerViewScrollListener;
    @BindView(com.zaltalio.R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    public int currentPageNo;
    public String userId;
    @BindView(com.zaltalio.R.id.empty_view)
    public EmptyContentViewWithBook emptyView;
    public AssessBottomNavBarInterface bottomNavBarInterface;

    /**
     * The loading view appears only when the previous request was for page 0 and the adapter is
     * empty. For example, a refresh after page 2 has loaded skips it, because currentPageNo is
     * still 2 when the check runs.
     */
    private void fetchData(int pageNo) {
        if (currentPageNo == 0 && assessReportListAdapter.isEmpty())
            onDataloadingStarted();
        currentPageNo = pageNo;
        BusProvider.getInstance().post(new AssessReportListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getAssessReportList(userId, pageNo, 10)));
    }

    private void setData(ArrayList<AssessReportModel> response) {
        // Passes currentPageNo, the page of the most recent request, along with the rows.
        assessReportListAdapter.setDataset(response, currentPageNo);
        assessReportListAdapter.notifyDataSetChanged();
    }

    private void setupPagination(LinearLayoutManager linearLayoutManager) {
        // The previous listener is removed first, so calling setupViews again does not stack
        // scroll listeners on the list.
        contentList.removeOnScrollListener(mEndlessRecyclerViewScrollListener);
        mEndlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page number comes from the scroll listener's own count and goes straight
                // into the next request.
                fetchData(page);
            }
        };
        contentList.addOnScrollListener(mEndlessRecyclerViewScrollListener);
    }

    private void showBottomSheetReportDetails(AssessReportModel assessReportModel) {
        AnalyticsUtils.trackUserClickedOnViewDetailsReport();
        AssessReportDetailsBottomSheet assessReportDetailsBottomSheet = new AssessReportDetailsBottomSheet().newInstance(assessReportModel);
        assessReportDetailsBottomSheet.show(getActivity().getSupportFragmentManager(), assessReportDetailsBottomSheet.getTag());
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View getContentView() {
        return swipeRefreshLayout;
    }

    @Override
    public View getEmptyLayout() {
        return emptyView;
    }

    @Override
    public int getLayoutResource() {
        return com.zaltalio.R.layout.fragment_assess_report;
    }

    public void onAttachToParentFragment(Fragment fragment) {
        // A non-implementing parent fails with a more descriptive ClassCastException. A null
        // parent casts without error and leaves the field null.
        try {
            bottomNavBarInterface = (AssessBottomNavBarInterface) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement AssessBottomNavBarInterface");
        }
    }

    @Subscribe
    public void onBottomNavBarEvent(BottomNavBarEvent event) {
        // Reacts only to action 0. Lists of more than 30 items jump straight to the top, for
        // example at 45 items, while shorter ones, such as 20 items, scroll there smoothly.
        if (event.getAction() == 0 && !assessReportListAdapter.isEmpty() && contentList != null) {
            if (assessReportListAdapter.getItemCount() > 30)
                contentList.scrollToPosition(0);
            else
                contentList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the preference is absent; it is passed into every report request as it is.
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
        onAttachToParentFragment(getParentFragment());
    }

    @Subscribe
    public void onDataLoaded(AssessReportListEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        onDataLoadingFinished();
        stopRefreshing();
        // An empty response on page 0 shows the empty view. An empty later page changes nothing,
        // so the rows already shown stay.
        if (event.getResponse().isEmpty()) {
            if (currentPageNo == 0)
                showEmptyContentView();
        } else
            setData((ArrayList<AssessReportModel>) event.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(AssessReportListEvent.OnLoadingError errorEvent) {
        dismissProgressDialog();
        stopRefreshing();
        // The base class decides how the error code is shown.
        onDataLoadingError(errorEvent.getErrorCode());
    }

    @Override
    public void onEmptyContentLayoutTap() {
        fetchData(0);
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 0 each time the fragment becomes visible, not only the first time.
        fetchData(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves no refresh spinner running while the fragment is not visible.
        stopRefreshing();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The adapter is created here, and fetchData dereferences it, so this method must have run
        // before any fetch.
        assessReportListAdapter = new AssessReportListAdapterV2(getActivity(), "assess_report", new AssessInterface.onAssessReportItemTapListener() {
            @Override
            public void onItemAttemptTap(AssessReportModel assessReportModel) {
                AnalyticsUtils.trackUserClickedOnReportReAttempt(assessReportModel.getAssignmentId());
                startActivity(IntentUtils.getAssessTestDetailIntent(getContext(), assessReportModel.getAssessmentTestUuid(), assessReportModel.getTestName()));
            }

            @Override
            public void onItemTap(AssessReportModel assessReportModel) {
                showBottomSheetReportDetails(assessReportModel);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        contentList.setLayoutManager(linearLayoutManager);
        contentList.setAdapter(assessReportListAdapter);
        // Pull-to-refresh requests page 0; onDataLoaded or onDataLoadingFailed then stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchData(0));
        setupPagination(linearLayoutManager);
    }

    @Override
    public void showEmptyContentView() {
        // The message is set before the base class shows the empty layout.
        emptyView.setText(getString(com.zaltalio.R.string.textview_empty_message_assess_report));
        super.showEmptyContentView();
    }
}
