/*
 * Shows a tutor's earnings in a RecyclerView. It requests them by posting an event on the bus and
 * fills the list from the event that reports the result. onCreateView binds the views and starts a
 * download. A download checks connectivity, builds a fresh adapter, shows the progress bar and
 * posts a load-start event with the stored user id. The finished and error subscribers hide the
 * progress bar. Only the finished subscriber fills the adapter, and only when every part of the
 * response is present.
 */
package com.zaltalio.tutor.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorEarningsEvent;
import com.zaltalio.tutor.models.TutorEarning;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;
import com.zaltalio.tutor.view.adapter.TutorEarningsAdapter;

import org.greenrobot.eventbus.Subscribe;

public class TutorEarningsFragmentTutor extends BaseFragment {

    @BindView(R.id.tutor_earning_list)
    public RecyclerView mTutorEarningList;

    @BindView(R.id.no_internet_layout_with_refresh)
    public RelativeLayout mNoInternetLayoutWithRefresh;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public TutorEarningsAdapter mTutorEarningsAdapter;

    public Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* Inflate the layout for this fragment */
        View view = inflater.inflate( R.layout.fragment_tutor_earnings, container, false);
        // Kept so that onDestroyView can clear the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        // Runs after bind because downloadEarnings uses the bound views.
        downloadEarnings();
        return view;
    }

    /**
     * Called by clicks on the retry view and the no-internet layout through the generated binding,
     * as well as directly from onCreateView.
     */
    @OnClick({R.id.retry, R.id.no_internet_layout_with_refresh})
    public void downloadEarnings() {
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            // Each online attempt makes a new adapter, which replaces any earlier one and its
            // rows.
            setUpListView(mTutorEarningList);
            getTutorEarnings();
        } else {
            // When offline, the progress bar is hidden and the refreshable no-internet layout is
            // shown. The list's visibility is left as it was.
            progressBar.setVisibility(View.GONE);
            mNoInternetLayoutWithRefresh.setVisibility(View.VISIBLE);
            MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners. A second unbind would throw.
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.title_activity_tutor_earnings);
        // The drawer item is marked only when the host is the dashboard activity.
        if (getActivity() instanceof TutorDashboardActivity) {
            ((TutorDashboardActivity)getActivity()).setDrawerItemSelected(R.id.nav_plans);
        }
    }

    public void setUpListView(RecyclerView listView) {

        // Tells RecyclerView that adapter changes do not change its own size.
        listView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        mTutorEarningsAdapter = new TutorEarningsAdapter(getActivity());
        listView.setAdapter(mTutorEarningsAdapter);
    }


    private void hideLoadingProgressBar() {

        mNoInternetLayoutWithRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        mTutorEarningList.setVisibility(View.VISIBLE);
    }

    private void showLoadingProgressBar() {

        mNoInternetLayoutWithRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mTutorEarningList.setVisibility(View.GONE);
    }

    @Subscribe
    public void onDataLoaded(TutorEarningsEvent.OnLoadingFinished event) {

        // The list becomes visible again before the new data is set.
        hideLoadingProgressBar();
        dismissProgressDialog();
        populateListWithResponse(event.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(TutorEarningsEvent.OnLoadingError event) {

        // On failure the list is shown again with whatever it held, and the event's message is
        // shown as a toast.
        hideLoadingProgressBar();
        dismissProgressDialog();
        MsgUtils.displayToast(getActivity(), event.getErrorMessage());
    }

    private void getTutorEarnings() {

        showLoadingProgressBar();
        // The user id is read from preferences with "" as the default when none is stored.
        BusProvider.getInstance().post(new TutorEarningsEvent.OnLoadingStart(
                TutorAPIRequestUtil.getTutorEarningsParams(
                        PreferencesUtils.getString(getActivity(), "user_id", ""))));
    }

    private void populateListWithResponse(TutorEarning tutorEarnings) {

        // All four parts must be non-null. If any is missing, the adapter is left unchanged and a
        // long generic error toast is shown.
        if (null != tutorEarnings.getTutorEarningRows() && null != tutorEarnings.getGrossEarnings() &&
        null != tutorEarnings.getTaxDeductible() && null != tutorEarnings.getNetPayable()) {
            mTutorEarningsAdapter.setDataset(tutorEarnings.getTutorEarningRows(), tutorEarnings.getGrossEarnings(),
                    tutorEarnings.getTaxDeductible(), tutorEarnings.getNetPayable());
            // Redraws the list with the new rows and totals.
            mTutorEarningsAdapter.notifyDataSetChanged();
        } else {
            MsgUtils.displayToast(getActivity(), R.string.generic_error_message, Toast.LENGTH_LONG);
        }

    }
}
