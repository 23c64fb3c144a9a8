/*
 * Practice tab of the library: it lists the user's books with their question pack groups, ten per
 * page, loaded through GetMyLibPracticeEvent on the event bus. Taps on a book's action button or
 * on one of its components are logged to analytics and then handed to the base class. The base
 * class opens the store, the component list or the pack detail.
 */
package com.zaltalio.student.view.fragment.mypacks;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibPracticeEvent;
import com.zaltalio.student.models.mypacks.MyPacksBaseBookModel;
import com.zaltalio.student.models.mypacks.MyPacksPracticeModel;
import com.zaltalio.student.view.adapter.mypacks.MyPacksBaseBookAdapter;
import com.zaltalio.student.view.adapter.mypacks.MyPacksPracticeAdapter;

import org.greenrobot.eventbus.Subscribe;

public class MyPacksPracticeFragment extends BaseMyPacksFragment {

    public MyPacksPracticeAdapter mySubsPracticeAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_packs_practice;
    }

    @Override
    public String getFragmentType() {
        // This value serves both as the list type sent to the component list and as the tag that
        // the base class matches against assignment-id replies. It equals the component type that
        // the base class maps to a pack detail.
        return "question_pack_group";
    }

    @Override
    public boolean isAdapterEmpty() {
        return mySubsPracticeAdapter.isEmpty();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        mySubsPracticeAdapter = new MyPacksPracticeAdapter(getActivity(), new MyPacksBaseBookAdapter.MySubsBookTapListener() {
            @Override
            public void onActionButtonTap(boolean isRenewTapped, String bookId, String bookName) {
                if(isRenewTapped){
                    AnalyticsUtils.trackUserClickedOnRenewFromLibPractice();
                }else{
                    AnalyticsUtils.trackUserClickedOnViewAllFromLibPractice();
                }
                // Both branches are logged before the shared navigation in the base class.
                MyPacksPracticeFragment.this.handleActionButtonTap(isRenewTapped, bookId, bookName);
            }

            @Override
            public void onBookComponentTap(boolean isRenewTapped, String componentId, String componentType, int position, MyPacksBaseBookModel.Data bookData, MyPacksBaseBookModel.Data.Components component) {
                // Every tap is logged, though the base class navigates only on renew taps.
                AnalyticsUtils.trackUserClickedOnQPGFromLibrary(componentId);
                MyPacksPracticeFragment.this.handleBookComponentTap(isRenewTapped, componentId, componentType);
            }
        });
        contentList.setAdapter(mySubsPracticeAdapter);
    }

    @Override
    public void onFetchData(int pageIndex) {
        super.onFetchData(pageIndex);
        // Posted after super so that the page is already stored before the reply arrives; the page
        // size is 10 items.
        BusProvider.getInstance().post(new GetMyLibPracticeEvent.OnLoadingStart(StudentAPIRequestUtil.getMySubsPracticeParams(userId, pageIndex, 10)));
    }

    private void setData(MyPacksPracticeModel model) {
        mySubsPracticeAdapter.setDataset(model.getData(), currentPageNo);
        mySubsPracticeAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onDataLoaded(GetMyLibPracticeEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        onDataLoadingFinished();
        stopRefreshing();
        // An empty reply shows the empty view only if the adapter holds nothing, so an empty later
        // page leaves the list intact.
        if (event.getResponse().getData().isEmpty()) {
            if(mySubsPracticeAdapter.isEmpty()){
                showEmptyContentView(event.getResponse().getEmptyDataMessage());
            }
        } else {
            setData(event.getResponse());
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetMyLibPracticeEvent.OnLoadingError event) {
        dismissProgressDialog();
        stopRefreshing();
        onDataLoadingError(event.getErrorCode());
    }
}
