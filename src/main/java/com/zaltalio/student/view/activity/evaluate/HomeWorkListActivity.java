/*
 * Homework list screen. Each page request first records the page through onFetchList, then posts a
 * start event with the homework-list request for userId and evaluateDue. The bus delivers the
 * finish or error event back to the subscribers below.
 */
package com.zaltalio.student.view.activity.evaluate;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.evaluate.GetHomeWorkListEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class HomeWorkListActivity extends BaseEvaluateListActivity
{
    private void fetchHomeWorkList(int pageNo) {
        super.onFetchList(pageNo);
        // Requests 10 items per page; pageNo is 0 for the first page and comes from the base class
        // or its scroll listener.
        BusProvider.getInstance().post(new GetHomeWorkListEvent.OnLoadingStart(StudentAPIRequestUtil.getHomeworkList(userId, evaluateDue, pageNo, 10)));
    }

    @Override
    public String getEvaluateType() {
        return "homework";
    }

    @Override
    public void fetchData(int pageNo) {
        fetchHomeWorkList(pageNo);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onDataLoaded(final GetHomeWorkListEvent.OnLoadingFinished dataLoadingFinished)
    {
        // The response is cast to a raw ArrayList before being handed to the base class handler.
        onEvaluateListDataLoaded((ArrayList) dataLoadingFinished.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(GetHomeWorkListEvent.OnLoadingError dataLoadingError)
    {
        onEvaluateListDataLoadingError(dataLoadingError.getErrorCode());
    }
}
