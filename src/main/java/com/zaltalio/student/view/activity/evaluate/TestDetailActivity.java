/*
 * Detail screen for one test item. fetchData posts a start event carrying the test-details request
 * for the inherited userId and the given id. The finish or error event arrives at the subscribers,
 * which pass the response or error code on to the base class. Challenges open through the test
 * loader in ChallengeUtils.
 */
package com.zaltalio.student.view.activity.evaluate;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.evaluate.GetTestDetailsEvent;
import com.zaltalio.student.utils.ChallengeUtils;

import org.greenrobot.eventbus.Subscribe;

public class TestDetailActivity extends BaseEvaluateDetailActivity
{
    @Override
    public void fetchData(String assignmentId) {
        BusProvider.getInstance().post(new GetTestDetailsEvent.OnLoadingStart(StudentAPIRequestUtil.getTestDetails(userId, assignmentId)));
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onDataLoaded(final GetTestDetailsEvent.OnLoadingFinished dataLoadingFinished)
    {
        onEvaluateDetailsLoaded(dataLoadingFinished.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(GetTestDetailsEvent.OnLoadingError dataLoadingError)
    {
        onEvaluateDetailsLoadingFailed(dataLoadingError.getErrorCode());
    }

    @Override
    public void startChallenge(String challengeId) {
        ChallengeUtils.loadTestChallenge(this, challengeId);
    }

    @Override
    public String getEvaluateType() {
        // The same type string that TestListActivity returns.
        return "test";
    }
}
