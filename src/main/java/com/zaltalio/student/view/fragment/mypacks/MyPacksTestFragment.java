/*
 * Test tab of the library: it uses the same paging and bus flow as the practice tab, but with
 * MyPacksTestAdapter and GetMyLibTestEvent. A component tap that reaches the base class either
 * opens an assessment test group directly or, for a single assessment test, first fetches an
 * assignment id. This fragment's type tag decides whether it handles that reply.
 */
package com.zaltalio.student.view.fragment.mypacks;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibTestEvent;
import com.zaltalio.student.models.mypacks.MyPacksBaseBookModel;
import com.zaltalio.student.models.mypacks.MyPacksTestModel;
import com.zaltalio.student.view.adapter.mypacks.MyPacksBaseBookAdapter;
import com.zaltalio.student.view.adapter.mypacks.MyPacksTestAdapter;

import org.greenrobot.eventbus.Subscribe;

public class MyPacksTestFragment extends BaseMyPacksFragment {

    public MyPacksTestAdapter mySubsTestAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_packs_test;
    }

    @Override
    public String getFragmentType() {
        // Type tag and list type for this tab. It matches the group component type, and
        // getAssignmentId stores it as the pending tag.
        return "assessment_test_group";
    }

    private void setData(MyPacksTestModel model) {
        mySubsTestAdapter.setDataset(model.getData(), currentPageNo);
        mySubsTestAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isAdapterEmpty() {
        return mySubsTestAdapter.isEmpty();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        this.mySubsTestAdapter = new MyPacksTestAdapter(getActivity(), new MyPacksBaseBookAdapter.MySubsBookTapListener() {
            @Override
            public void onActionButtonTap(boolean isRenewTapped, String bookId, String bookName) {
                // Renew and view-all taps are logged separately, and then the base class picks the
                // destination.
                if(isRenewTapped){
                    AnalyticsUtils.trackUserClickedOnRenewFromLibTest();
                }else{
                    AnalyticsUtils.trackUserClickedOnViewAllFromLibTest();
                }
                MyPacksTestFragment.this.handleActionButtonTap(isRenewTapped, bookId, bookName);
            }

            @Override
            public void onBookComponentTap(boolean isRenewTapped, String componentId, String componentType, int position, MyPacksBaseBookModel.Data bookData, MyPacksBaseBookModel.Data.Components component) {
                AnalyticsUtils.trackUserClickedOnAssessmentFromLib(componentId);
                // Every tap is logged, but the base class navigates only when isRenewTapped is
                // true.
                MyPacksTestFragment.this.handleBookComponentTap(isRenewTapped, componentId, componentType);
            }
        });
        contentList.setAdapter(mySubsTestAdapter);
    }

    @Override
    public void onFetchData(int pageIndex) {
        super.onFetchData(pageIndex);
        // The page size is 10, and super has already recorded pageIndex for setData.
        BusProvider.getInstance().post(new GetMyLibTestEvent.OnLoadingStart(StudentAPIRequestUtil.getMySubsTestParams(userId, pageIndex, 10)));
    }

    @Subscribe
    public void onDataLoaded(GetMyLibTestEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        onDataLoadingFinished();
        stopRefreshing();
        // An empty reply keeps the current list and shows the empty view only when that list has
        // no items.
        if (event.getResponse().getData().isEmpty()) {
            if(mySubsTestAdapter.isEmpty()){
                showEmptyContentView(event.getResponse().getEmptyDataMessage());
            }
        } else {
            setData(event.getResponse());
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetMyLibTestEvent.OnLoadingError event) {
        dismissProgressDialog();
        stopRefreshing();
        // After the progress dialog and the refresh spinner are cleared, the error code goes to
        // the base class's error handling.
        onDataLoadingError(event.getErrorCode());
    }
}
