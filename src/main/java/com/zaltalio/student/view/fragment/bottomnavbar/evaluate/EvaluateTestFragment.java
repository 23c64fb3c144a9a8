/*
 * Test flavour of the evaluate list: it fixes the type to "test", enables view-all text and posts
 * a test request on the shared bus. Results come back as finished or error events, which are
 * passed to the base class's loaded and failed handlers.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.evaluate;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateTestEvent;

import org.greenrobot.eventbus.Subscribe;

public class EvaluateTestFragment extends BaseEvaluateFragment {

	@Override
	public String getEvaluateType () {
		return "test";
	}

	@Override
	public boolean shouldShowViewAll () {
		return true;
	}

	@Override
	public void fetchData () {
		fetchTestList();
	}

	private void fetchTestList () {
		// Fetching is skipped entirely when no user id is stored.
		if (userId != null) {
			// The loading state is shown only after a load produced an empty row list, since the
			// list is null before any response arrives.
			if (genericHomeWorkObjects != null && genericHomeWorkObjects.isEmpty())
				onDataloadingStarted();
			BusProvider.getInstance()
			           .post(new GetEvaluateTestEvent.OnLoadingStart(StudentAPIRequestUtil.getEvaluateTest(userId)));
		}
	}


	@SuppressWarnings ("unused")
	@Subscribe
	public void onDataLoaded (GetEvaluateTestEvent.OnLoadingFinished dataLoadedEvent) {
		onEvaluateItemLoaded(dataLoadedEvent.getResponse());

	}


	@SuppressWarnings ("unused")
	@Subscribe
	public void onDataLoadingFailed (GetEvaluateTestEvent.OnLoadingError dataLoadingErrorEvent) {
		onEvaluateItemLoadingFailed(dataLoadingErrorEvent.getErrorCode());
	}


}
