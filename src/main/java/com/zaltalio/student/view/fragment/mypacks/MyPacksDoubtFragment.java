/*
 * Doubt tab of the library: it lists the user's doubt packs ten per page and routes a card's
 * button either to renewal or to starting a doubt. setupViews creates the adapter. Each fetch
 * posts a GetMyLibDoubtEvent request, and the finished or error event that comes back fills the
 * list or reports the failure.
 */
package com.zaltalio.student.view.fragment.mypacks;

import android.content.Intent;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibDoubtEvent;
import com.zaltalio.student.models.mypacks.MyPacksDoubtModel;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.adapter.mypacks.MyPacksDoubtAdapter;

import org.greenrobot.eventbus.Subscribe;

public class MyPacksDoubtFragment extends BaseMyPacksFragment {

    public MyPacksDoubtAdapter myPacksDoubtAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_packs_doubt;
    }

    @Override
    public String getFragmentType() {
        // The class name serves as this tab's type tag, which the base class uses to match
        // assignment-id replies.
        return MyPacksDoubtFragment.class.getName();
    }

    private void handleButtonTap(int position, boolean isRenewTapped){
        // Renew opens the dashboard on the plan store tab, and any other tap starts the doubt
        // flow.
        if(isRenewTapped){
            AnalyticsUtils.trackUserClickedRenewFromLibDoubt();
            Intent intent = new Intent(getActivity(), StudentDashboardActivity.class);
            intent.putExtra("select_tab_extra", "store_plan");
            startActivity(intent);
        }else{
            AnalyticsUtils.trackUserClickedConnectTutorLib();
            startActivity(IntentUtils.getDoubtIntentFromStart(getActivity()));
        }
    }

    private void setData(MyPacksDoubtModel model) {
        // Passes the rows together with the page that the last onFetchData call recorded.
        myPacksDoubtAdapter.setDataset(model.getData(), currentPageNo);
        myPacksDoubtAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isAdapterEmpty() {
        return myPacksDoubtAdapter.isEmpty();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        myPacksDoubtAdapter = new MyPacksDoubtAdapter(getActivity(), (position, isRenewTapped) -> {
            handleButtonTap(position, isRenewTapped);
        });
        contentList.setAdapter(myPacksDoubtAdapter);
    }

    @Override
    public void onFetchData(int pageIndex) {
        super.onFetchData(pageIndex);
        // Posted after super, which has already stored the page and shown any loading state; 10 is
        // the page size.
        BusProvider.getInstance().post(new GetMyLibDoubtEvent.OnLoadingStart(StudentAPIRequestUtil.getMySubsDoubtParams(userId, pageIndex, 10)));
    }

    @Subscribe
    public void onDataLoaded(GetMyLibDoubtEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        onDataLoadingFinished();
        stopRefreshing();
        // An empty page shows the empty view with the server's message only when nothing is listed
        // yet. Otherwise the items already loaded stay as they are.
        if (event.getResponse().getData().isEmpty()) {
            if(myPacksDoubtAdapter.isEmpty()){
                showEmptyContentView(event.getResponse().getEmptyDataMessage());
            }
        } else {
            setData(event.getResponse());
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetMyLibDoubtEvent.OnLoadingError event) {
        dismissProgressDialog();
        stopRefreshing();
        onDataLoadingError(event.getErrorCode());
    }


}
