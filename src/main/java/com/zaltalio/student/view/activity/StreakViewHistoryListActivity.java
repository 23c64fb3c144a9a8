package com.zaltalio.student.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.SpacesItemDecoration;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.StreakHistoryListEvent;
import com.zaltalio.student.models.streak.StreakDataModel;
import com.zaltalio.student.models.streak.StreakHistoryModel;
import com.zaltalio.student.view.adapter.streak.StreakHistoryListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the user's streak history page by page. Each request is keyed by a start date, and the end
 * date of each response becomes the start date of the next page.
 */
public class StreakViewHistoryListActivity extends BaseNetworkActivity {

    /**
     * Start date of the first page
     */
    public static final long DEFAULT_START_DATE = 0;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(com.zaltalio.R.id.title)
    public AppTextView titleAppTextView;

    public StreakHistoryListAdapter streakHistoryListAdapter;

    public String userId;
    public LinearLayoutManager mLayoutManager;

    /**
     * The start date will get updated with every pagination call.
     * Store the start date in order to know, from where to begin fetching data.
     */
    public long startDate = DEFAULT_START_DATE;

    @Override
    public int getLayoutResource() {
        return com.zaltalio.R.layout.activity_streak_view_history_list;
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the userId from the shared preference
        userId = PreferencesUtils.getString(this, "user_id", null);

        // If the userId is null, finish the activity
        if (userId == null) {
            finish();
            return;
        }

        setupToolbar();
        setupViews();

        // The first page always starts from DEFAULT_START_DATE.
        fetchData(DEFAULT_START_DATE);

    }

    @OnClick(R.id.closeButton)
    public void onBackClicked() {
        finish();
    }

    private void setupToolbar() {
        disableTitle();
        titleAppTextView.setText(com.zaltalio.R.string.title_streak_history_list);
    }

    private void setupViews() {
        mLayoutManager = new LinearLayoutManager(this);
        streakHistoryListAdapter = new StreakHistoryListAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(streakHistoryListAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(this, com.zaltalio.R.dimen.margin_top_bottom_home_section_card, true, false));
        setupPagination();
    }

    /**
     * Sets the scroll listener of recycler view to  implement pagination
     */
    private void setupPagination() {
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // page and totalItemsCount are ignored; paging depends only on startDate, which
                // onDataLoaded advances after each successful page.
                fetchData(startDate);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

    }

    private void fetchData(long date) {
        // Records the requested date; on a non-empty response onDataLoaded replaces it with the
        // response end date.
        this.startDate = date;
        // The full-screen loading state is shown only for a first-page load with an empty list, so
        // pagination and retries never hide rows already shown.
        if (date == DEFAULT_START_DATE && streakHistoryListAdapter.isEmpty()) {
            onDataloadingStarted();
        }
        // The request goes out on the event bus; the result comes back through onDataLoaded or
        // onDataLoadingFailed.
        BusProvider.getInstance().post(new StreakHistoryListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getStreakHistoryListParam(userId, date)));
    }

    @Subscribe
    public void onDataLoaded(StreakHistoryListEvent.OnLoadingFinished event) {

        dismissProgressDialog();

        // Dismiss the loading progress
        onDataLoadingFinished();

        // If the response is empty but the adapter had some
        // Data it means the pagination call response was empty
        // simply return. No need to add or update anything
        // as there were no data
        if (event.getResponse().getStreakDataList().isEmpty() && !streakHistoryListAdapter.isEmpty()) {
            return;
        }

        // If the response is empty and the adapter is also empty
        // there is no history to show
        if (event.getResponse().getStreakDataList().isEmpty()) {
            MsgUtils.displayToast(this,
                    getString(com.zaltalio.R.string.message_no_streak_history_available));

            // Nothing to show at all, so the screen closes right after the toast.
            finish();

        } else {

            // Updating the startDate with the new date to get further ongoing data
            this.startDate = event.getResponse().getEndDate();
            setData(event.getResponse().getStreakDataList());
        }


    }

    @Subscribe
    public void onDataLoadingFailed(StreakHistoryListEvent.OnLoadingError event) {
        dismissProgressDialog();
        onDataLoadingError(event.getErrorCode());
    }

    private void setData(ArrayList<StreakDataModel> streakDataModelArrayList) {

        // startDate is already the end date of the page just received, because onDataLoaded
        // updates it before calling this.
        streakHistoryListAdapter.setDataset(streakDataModelArrayList, startDate);
        // Redraws the whole list rather than only the appended rows.
        streakHistoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // Retry taps always restart from the first page.
        fetchData(DEFAULT_START_DATE);
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData(DEFAULT_START_DATE);
    }
}
