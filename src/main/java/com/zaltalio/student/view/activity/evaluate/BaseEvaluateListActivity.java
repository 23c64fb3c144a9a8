/*
 * Shows a paged, pull-to-refresh list of homework or test items for the stored user, filtered by
 * the "evaluate_due" intent extra. Subclasses supply the item type and fetchData(int), which
 * records the page through onFetchList and then requests it; results come back through
 * onEvaluateListDataLoaded or onEvaluateListDataLoadingError. Page 0 is requested from onStart
 * while the adapter is empty, from a pull to refresh, and from the empty and no-internet layouts;
 * later pages come from the endless scroll listener. currentPageNo, set before each request, tells
 * the result handler which page arrived. Tapping a row opens the type's detail screen, except
 * offline tests, which only show a message.
 */
package com.zaltalio.student.view.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.utils.EvaluateUtils;
import com.zaltalio.student.view.adapter.evaluate.EvaluateHomeworkTestAdapter;
import com.zaltalio.student.view.adapter.evaluate.StudentEvaluateListAdapter;

import java.util.ArrayList;

public abstract class BaseEvaluateListActivity extends BaseNetworkActivity
{
    @BindView(R.id.item_list)
    public RecyclerView itemList;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced on each refresh; the old instance is removed first so only one listener drives
     * paging.
     */
    public EndlessRecyclerViewScrollListener mEndlessRecyclerViewScrollListener;
    public StudentEvaluateListAdapter studentEvaluateListAdapter;
    public String userId;
    /**
     * Page last passed to onFetchList, 0 for the first page; the result handler uses it to tell a
     * first page from a later one.
     */
    public int currentPageNo;
    public String evaluateDue;

    private void fetchData() {
        fetchData(0);
    }

    private void gotoItemDetailScreen(View sharedView, EvaluateBaseModel selectedEvaluateObject) {
        // Offline tests get no detail screen: the item's own message is shown, or a default text
        // when it has none.
        if(selectedEvaluateObject.getEvaluateType().contentEquals("test") &&
                selectedEvaluateObject.getAssignmentType().contentEquals("offline")) {
            String message = selectedEvaluateObject.getMessage() != null ? selectedEvaluateObject.getMessage() : getString(R.string.evaluate_offline_test_message);
            MsgUtils.displayMessageDialog(this, null, message, (dialog, which, payload) -> dialog.dismiss());
        } else {
            // The detail activity class is chosen from this screen's type, not from the tapped
            // item's type.
            Intent intent = new Intent(this, EvaluateUtils.getDetailActivity(getEvaluateType()));
            intent.putExtra("evaluate_object", selectedEvaluateObject);

            // The tapped row's view becomes a shared element, so the detail screen animates out of
            // it.
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, getString(R.string.transition_name_evaluate_object)).toBundle());
        }
    }

    private void setupListView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemList.setLayoutManager(layoutManager);
        itemList.setAdapter(studentEvaluateListAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh without connectivity only stops the spinner and shows a toast; the
                // current rows stay as they are.
                if(NetworkUtil.getConnectivityStatusString(BaseEvaluateListActivity.this)) {
                    // A new scroll listener is installed before page 0 is fetched again, so no
                    // paging state from the old list carries over.
                    setupPagination(layoutManager);
                    fetchData();
                } else {
                    stopRefreshing();
                    MsgUtils.displayToast(BaseEvaluateListActivity.this, getString(R.string.no_internet_message));
                }
            }
        });

        setupPagination(layoutManager);
    }

    private void setupPagination(final LinearLayoutManager layoutManager) {
        itemList.removeOnScrollListener(mEndlessRecyclerViewScrollListener);

        // When the user nears the end of the list, the footer spinner is shown and the page number
        // supplied by the listener is fetched.
        mEndlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                showLoadingfooter(true);
                fetchData(page);
            }
        };

        itemList.addOnScrollListener(mEndlessRecyclerViewScrollListener);
    }

    private void setupViews() {
        enableHomeButtonIcon();
        setTitle(EvaluateUtils.getTitle(evaluateDue));

        // Only row taps are handled; the view-all callback does nothing on this screen.
        studentEvaluateListAdapter = new StudentEvaluateListAdapter(this, new EvaluateHomeworkTestAdapter.EvaluateItemTapListener() {
            @Override
            public void onItemTap(View sharedView, EvaluateBaseModel selectedEvaluateObject) {
                gotoItemDetailScreen(sharedView, selectedEvaluateObject);
            }
            @Override
            public void onViewAllTap(String assignmentType) {}
        });

        // Must follow adapter creation, since setupListView attaches studentEvaluateListAdapter to
        // the RecyclerView.
        setupListView();
    }

    private void showLoadingfooter(boolean isLoadingFooterVisible) {
        studentEvaluateListAdapter.showLoadingFooter(isLoadingFooterVisible);
        // Redraws the whole list so the footer row appears or disappears.
        studentEvaluateListAdapter.notifyDataSetChanged();
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public abstract String getEvaluateType();

    public abstract void fetchData(int pageNo);

    @Override
    public View getContentView() {
        return swipeRefreshLayout;
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_homework_test_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every request uses userId and evaluateDue, and the title depends on evaluateDue, so both
        // are read before the views are built.
        userId = PreferencesUtils.getString(this, "user_id", null);
        if(userId == null) {
            finish();
        }

        evaluateDue = getIntent().getStringExtra("evaluate_due");
        // Without a due value the screen closes at once and setupViews is never reached.
        if(evaluateDue == null) {
            finish();
            return;
        }

        setupViews();
    }

    public void onEvaluateListDataLoaded(ArrayList<EvaluateBaseModel> evaluateList) {
        // The loading state, the swipe spinner and the footer are all cleared before the content
        // is chosen.
        onDataLoadingFinished();
        stopRefreshing();
        showLoadingfooter(false);

        // An empty later page after items were already shown means the end of the list
        if(evaluateList.isEmpty() && currentPageNo > 0 && !studentEvaluateListAdapter.isEmpty()) {
            return;
        }

        // Example: page 0 returning nothing shows the empty view; page 3 returning nothing while
        // rows are shown hits the return above and keeps the list; page 3 returning nothing on an
        // empty adapter also shows the empty view.
        if(evaluateList.isEmpty()) {
            showEmptyContentView();
        } else {
            setData(evaluateList, currentPageNo, getEvaluateType());
        }
    }

    public void onEvaluateListDataLoadingError(int errorCode) {
        stopRefreshing();
        showLoadingfooter(false);
        onDataLoadingError(errorCode);
    }

    public void onFetchList(int pageNo) {
        // Subclasses call this before each request, so currentPageNo matches the page being
        // fetched when its result arrives.
        this.currentPageNo = pageNo;

        // The full-screen loading state is used only for a first page on an empty list; refreshes
        // and later pages rely on the swipe spinner or the footer.
        if(currentPageNo == 0 && studentEvaluateListAdapter.isEmpty()) {
            onDataloadingStarted();
        }
    }

    @Override
    public void onEmptyContentLayoutTap()
    {
        fetchData();
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if(id == android.R.id.home)
        {
            // Closes with the reverse shared-element transition; the event still goes on to the
            // superclass.
            supportFinishAfterTransition();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Loads only when nothing is shown, so coming back to the screen keeps the current rows
        // and page.
        if(studentEvaluateListAdapter.isEmpty()) {
            fetchData();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Clears a refresh spinner that is still running when the screen is hidden.
        stopRefreshing();
    }

    @Override
    public void onDestroy()
    {
        // Detaching the adapter stops the expiry countdowns of its rows.
        itemList.setAdapter(null);
        super.onDestroy();
    }

    public void setData(ArrayList<EvaluateBaseModel> data, int currentPage, String assignmentType) {
        studentEvaluateListAdapter.setData(data, currentPage, assignmentType);
        studentEvaluateListAdapter.notifyDataSetChanged();
    }
}
