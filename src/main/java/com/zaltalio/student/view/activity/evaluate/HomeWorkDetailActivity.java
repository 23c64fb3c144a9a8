/*
 * Detail screen for one homework item. fetchData posts a start event carrying the homework-details
 * request for the inherited userId and the given id. The bus delivers the finish or error event to
 * the two subscribers, which hand the response or the error code to the base class. Challenges
 * open through the homework loader in ChallengeUtils.
 */
package com.zaltalio.student.view.activity.evaluate;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.evaluate.GetHomeWorkDetailsEvent;
import com.zaltalio.student.utils.ChallengeUtils;

import org.greenrobot.eventbus.Subscribe;

public class HomeWorkDetailActivity extends BaseEvaluateDetailActivity
{
    @Override
    public void fetchData(String assignmentId) {
        BusProvider.getInstance().post(new GetHomeWorkDetailsEvent.OnLoadingStart(StudentAPIRequestUtil.getHomeWorkDetails(userId, assignmentId)));
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onDataLoaded(final GetHomeWorkDetailsEvent.OnLoadingFinished dataLoadingFinished)
    {
        onEvaluateDetailsLoaded(dataLoadingFinished.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(GetHomeWorkDetailsEvent.OnLoadingError dataLoadingError)
    {
        onEvaluateDetailsLoadingFailed(dataLoadingError.getErrorCode());
    }

    @Override
    public void startChallenge(String challengeId) {
        ChallengeUtils.loadHomeWorkChallenge(this, challengeId);
    }

    @Override
    public String getEvaluateType() {
        // The same type string that HomeWorkListActivity returns.
        return "homework";
    }
}
