/*
 * Base for the library tabs that list a user's packs in a paged RecyclerView with pull-to-refresh
 * and an empty-state view. Subclasses supply the adapter, the fragment type and the request. Each
 * subclass calls onFetchData here first, which records the page and may show the loading state,
 * and then posts its own request on the event bus. Refresh, the empty and no-internet taps,
 * onStart with an empty adapter and the endless scroll listener all lead into onFetchData. Tapping
 * an assessment test posts an assignment-id request tagged with mDstFragment, and only a fragment
 * whose type matches that tag handles the reply.
 */
package com.zaltalio.student.view.fragment.mypacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.assess.AssessTestAssignmentIdEvent;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.assess.AssessTestGroupActivity;
import com.zaltalio.student.view.activity.mypacks.StudentMyPacksComponentListActivity;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.mukesh.R;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMyPacksFragment<T extends BaseMyPacksFragment> extends BaseNetworkFragment {

    @BindView(R.id.content)
    public RecyclerView contentList;

    @BindView(com.zaltalio.R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(com.zaltalio.R.id.empty_subs_view)
    public EmptyContentViewWithBook emptyMySubsView;

    /**
     * Page index stored by the last onFetchData call; 0 is the first page, which refresh and both
     * retry taps request.
     */
    public int currentPageNo;
    public String userId;
    public String userName;
    /**
     * Names which fragment type is waiting for an assignment-id reply, and is empty when none is.
     * The reply handlers compare it with getFragmentType and clear it, so other subscribers that
     * receive the same bus event ignore it.
     */
    public String mDstFragment = "";

    @Override
    public int getLayoutResource() {
        return 0;
    }

    private void getAssignmentId(String componentId) {
        showProgressDialog(null);
        mDstFragment = getFragmentType();
        BusProvider.getInstance().post(new AssessTestAssignmentIdEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestAssignment(userId,componentId)));
    }

    @Override
    public void onEmptyContentLayoutTap() {
        onFetchData(0);
    }

    @Override
    public void onNoInternetLayoutTap() {
        onFetchData(0);
    }

    public abstract String getFragmentType();

    /**
     * Renew opens the dashboard on the publisher store tab. Otherwise the book's component list
     * opens, with getFragmentType passed as its list type.
     */
    public void handleActionButtonTap(boolean isRenewTapped, String bookId, String bookName) {
        if (isRenewTapped) {
            Intent intent = new Intent(getActivity(), StudentDashboardActivity.class);
            intent.putExtra("select_tab_extra", "store_publisher");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), StudentMyPacksComponentListActivity.class);
            intent.putExtra("book_id", bookId);
            intent.putExtra("book_name", bookName);
            intent.putExtra("EXTRA_LIST_TYPE", getFragmentType());
            startActivity(intent);
        }
    }

    /**
     * Only renew taps do anything here, and a component type outside the three cases is ignored.
     * componentType must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public void handleBookComponentTap(boolean isRenewTapped, String componentId, String componentType) {
        if (isRenewTapped) {
            switch(componentType) {
                case "question_pack_group":
                    ChallengeUtils.goToQPGDetail(getActivity(), componentId);
                    break;
                case "assessment_test":
                    getAssignmentId(componentId);
                    break;
                case "assessment_test_group":
                    AssessTestGroupActivity.startActivity(getContext(), componentId);
                    break;
            }
        }
    }

    @Override
    public View getContentView() {
        return swipeRefreshLayout;
    }

    @Override
    public View getEmptyLayout() {
        return emptyMySubsView;
    }

    public abstract boolean isAdapterEmpty();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
        userName = PreferencesUtils.getString(getActivity(), "username", null);
        // Without a stored user id the host activity is finished, but this method still returns
        // normally and userId stays null.
        if (userId == null) {
            getActivity().finish();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        contentList.setLayoutManager(linearLayoutManager);
        contentList.addItemDecoration(new GenericListDecorator(getResources().getDimensionPixelSize(com.zaltalio.R.dimen.card_list_vert_decorator), 0, 0, 0));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            onFetchData(0);
        });
        setupPagination(linearLayoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isAdapterEmpty reads the subclass adapter, which the subclasses create in setupViews. A
        // list that already has items is kept and not fetched again.
        if (isAdapterEmpty()) {
            onFetchData(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshing();
    }

    public void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void onFetchData(int pageIndex) {
        currentPageNo = pageIndex;
        // The full loading state appears only for a first-page load into an empty list, so
        // refreshes and later pages keep the current content on screen. For example,
        // onFetchData(2) from scrolling sets currentPageNo to 2 and shows nothing extra.
        if (currentPageNo == 0 && isAdapterEmpty()) {
            onDataloadingStarted();
        }
    }

    public EndlessRecyclerViewScrollListener mEndlessRecyclerViewScrollListener;

    public void setupPagination(LinearLayoutManager linearLayoutManager) {
        // The previous listener is detached first so that calling setup again does not stack
        // listeners and load the same page twice.
        contentList.removeOnScrollListener(mEndlessRecyclerViewScrollListener);
        mEndlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                BaseMyPacksFragment.this.onFetchData(page);
            }
        };
        contentList.addOnScrollListener(mEndlessRecyclerViewScrollListener);
    }

    @Subscribe
    public void onDataLoaded(AssessTestAssignmentIdEvent.OnLoadingFinished event) {
        // Returns early when the tag names another fragment type or when no request is pending,
        // since an empty tag never matches a type.
        if(!mDstFragment.equalsIgnoreCase(getFragmentType())) {
            return;
        }
        mDstFragment = "";
        dismissProgressDialog();
        ChallengeUtils.loadMockTest(getActivity(), event.getResponse().getAssignmentId());
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestAssignmentIdEvent.OnLoadingError event) {
        if(!mDstFragment.equalsIgnoreCase(getFragmentType())) {
            return;
        }
        mDstFragment = "";
        dismissProgressDialog();
        // A 410 response shows a dismissible dialog with the server message, and any other error
        // shows a toast.
        if (event.getResponseCode() == 410) {
            MsgUtils.displayMessageDialog(getActivity(), null, event.getErrorMessage(),
                    (dialog, which, positiveText) -> dialog.dismiss());
        }else{
            MsgUtils.displayToast(getActivity(), event.getErrorMessage());
        }
    }

    public void showEmptyContentView(String message) {
        emptyMySubsView.setText(message);
        super.showEmptyContentView();
    }
}
