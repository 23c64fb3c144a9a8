/*
 * Shared screen logic for the evaluate homework and test lists. Subclasses supply the type string,
 * the view-all choice and the fetch call, then feed results back through onEvaluateItemLoaded or
 * onEvaluateItemLoadingFailed. A load rebuilds genericHomeWorkObjects as a flat list of header,
 * item and empty-placeholder rows in due-today, upcoming, past-due order and hands it to one
 * adapter. Fetches run on every onStart, on pull-to-refresh and on taps on the empty or
 * no-internet layouts.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.evaluate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.models.evaluate.EvaluateHeaderModel;
import com.zaltalio.student.models.evaluate.EvaluateListModel;
import com.zaltalio.student.utils.EvaluateUtils;
import com.zaltalio.student.view.adapter.evaluate.EvaluateHomeworkTestAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseEvaluateFragment extends BaseNetworkFragment {
	@BindView (R.id.list)
	public RecyclerView listView;
	@BindView (R.id.swipe_refresh)
	public SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Mixed rows for the adapter; stays null until the first successful load, which subclasses
	 * check before showing the loading state.
	 */
	public ArrayList<Object> genericHomeWorkObjects;
	public EvaluateHomeworkTestAdapter evaluateHomeworkTestAdapter;
	public String userId;

	@SuppressWarnings ("unused")
	@Subscribe
	public void onBottomNavBarEvent (BottomNavBarEvent bottomNavBarEvent) {
		// Action 0 scrolls the list back to the top, and only when it has rows to scroll through.
		if (bottomNavBarEvent.getAction() == 0) {
			if (!evaluateHomeworkTestAdapter.isEmpty() && listView != null)
				listView.smoothScrollToPosition(0);
		}
	}

	public abstract String getEvaluateType();

	public abstract boolean shouldShowViewAll();

	public abstract void fetchData();

	@Override
	public int getLayoutResource () {
		return R.layout.fragment_student_evaluate_homework_test;
	}

	@Override
	public void setupViews () {
		super.setupViews();
		// Item taps open either a dialog or a detail screen; view-all taps open the full list
		// screen for the tapped group.
		evaluateHomeworkTestAdapter = new EvaluateHomeworkTestAdapter(getActivity(), new EvaluateHomeworkTestAdapter.EvaluateItemTapListener() {
			@Override
			public void onItemTap (View view, EvaluateBaseModel evaluateBaseModel) {
				gotoItemDetailsScreen(evaluateBaseModel);
			}

			@Override
			public void onViewAllTap (String evaluateType) {
				gotoViewAllScreen(evaluateType);
			}
		});
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		listView.setLayoutManager(layoutManager);
		listView.setAdapter(evaluateHomeworkTestAdapter);

		// Pull-to-refresh refetches; the spinner is turned off again by either the success or the
		// failure callback.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh () {
				fetchData();
			}
		});
	}

	@Override
	public void onDestroyView () {
		// Detaching the adapter stops the expiry countdowns of its rows.
		listView.setAdapter(null);
		super.onDestroyView();
	}

	private void gotoItemDetailsScreen (EvaluateBaseModel evaluateBaseModel) {
		// Offline tests have no detail screen: the model's own message, or a default string, is
		// shown in a dialog and navigation stops here.
		if (evaluateBaseModel.getEvaluateType().contentEquals("test") && evaluateBaseModel.getAssignmentType().contentEquals("offline")) {

			String offlineTestMessage = null;
			if (evaluateBaseModel.getMessage() != null)
				offlineTestMessage = evaluateBaseModel.getMessage();
			else
				offlineTestMessage = getString(R.string.evaluate_offline_test_message);

			MsgUtils.displayMessageDialog(getActivity(), null, offlineTestMessage, new MsgUtils.AlertDialogCallback() {
				@Override
				public void onButtonClick (DialogInterface dialogInterface, int which, String type) {
					dialogInterface.dismiss();
				}
			});
			return;
		}
		EvaluateUtils.trackCardClicked(evaluateBaseModel.getEvaluateType(), evaluateBaseModel.getAssignmentId());
		// The detail activity class is chosen by the item's type, and the model travels as the
		// "evaluate_object" extra.
		Intent intent = new Intent(getActivity(), EvaluateUtils.getDetailActivity(evaluateBaseModel.getEvaluateType()));
		intent.putExtra("evaluate_object", evaluateBaseModel);
		startActivity(intent);
	}

	private void gotoViewAllScreen (String evaluateType) {
		// The list activity is chosen by this fragment's type, while the tapped group's due key
		// ("24_hours", "upcoming" or "past") goes in the "evaluate_due" extra.
		Intent intent = new Intent(getActivity(), EvaluateUtils.getListActivity(getEvaluateType()));
		intent.putExtra("evaluate_due", evaluateType);
		startActivity(intent);
	}

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once per creation; subclasses skip fetching while it is null.
		userId = PreferencesUtils.getString(getActivity(), "user_id", null);
	}

	@Override
	public void onEmptyContentLayoutTap () {
		fetchData();
	}

	@Override
	public void onNoInternetLayoutTap () {
		fetchData();
	}

	@Override
	public View getContentView () {
		return swipeRefreshLayout;
	}

	@Override
	public void onStart () {
		super.onStart();
		// Every return to the started state reloads the data, so the list is refreshed after
		// visiting a detail screen.
		fetchData();
	}

	@Override
	public void onStop () {
		super.onStop();
		// Clears a refresh spinner left running when the screen stops mid-request.
		stopRefreshing();
	}


	public void onEvaluateItemLoaded (EvaluateListModel evaluateListModel) {
		onDataLoadingFinished();
		dismissProgressDialog();
		stopRefreshing();
		updateViews(evaluateListModel);
	}

	public void onEvaluateItemLoadingFailed (int errorCode) {
		onDataLoadingError(errorCode);
		dismissProgressDialog();
		stopRefreshing();
	}

	private void stopRefreshing () {
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * A fresh list is built on each load, so rows from an earlier load never linger; a group whose
	 * part of the response is null is left out entirely, header included.
	 */
	private void updateViews (EvaluateListModel genericHomeWork) {
		genericHomeWorkObjects = new ArrayList<>();
		if (genericHomeWork.getDueTodayItems() != null)
			addDueTodayItems(genericHomeWork.getDueTodayItems());
		if (genericHomeWork.getUpcomingItems() != null)
			addUpcomingItems(genericHomeWork.getUpcomingItems());
		if (genericHomeWork.getPastDueItems() != null)
			addPastDueItems(genericHomeWork.getPastDueItems());
		refreshAdapter();
	}

	private void addDueTodayItems (EvaluateListModel.EvaluateListItemModel dueTodayItemList) {
		addItemsToGenericModel(getString(R.string.textview_evaluate_due_24_hours), "24_hours", dueTodayItemList);
	}

	private void addUpcomingItems (EvaluateListModel.EvaluateListItemModel upcomingItemsList) {
		addItemsToGenericModel(getString(R.string.textview_evaluate_upcoming), "upcoming", upcomingItemsList);
	}

	private void addPastDueItems (EvaluateListModel.EvaluateListItemModel pastDueItemsList) {
		addItemsToGenericModel(getString(R.string.textview_evaluate_past_due), "past", pastDueItemsList);
	}

	/**
	 * Each group adds one header and then its items, or a single placeholder row when it has no
	 * items. For example, 3 items with a total count of 12 give a header with view-all text built
	 * from "12" followed by 3 item rows, 4 rows in all.
	 */
	private void addItemsToGenericModel (String header, String evaluateDue, EvaluateListModel.EvaluateListItemModel itemModel) {
		EvaluateHeaderModel dueTodayHeader = new EvaluateHeaderModel();
		dueTodayHeader.setHeader(header);
		dueTodayHeader.setEvaluateDue(evaluateDue);
		// The view-all text appears only when the group has items and the subclass allows it;
		// otherwise the count text is cleared to null.
		if (!itemModel.getItemList().isEmpty() && shouldShowViewAll()) {
			String viewAllText = getString(R.string.textview_view_all_evaluate, String.valueOf(itemModel.getTotalItemCount()));
			dueTodayHeader.setCountText(viewAllText);
		} else
			dueTodayHeader.setCountText(null);
		genericHomeWorkObjects.add(dueTodayHeader);
		if (!itemModel.getItemList().isEmpty()) {
			for (EvaluateBaseModel evaluateBaseModel : itemModel.getItemList()) {
				// Each item is stamped with its group's due key so later screens can tell which
				// group it came from.
				evaluateBaseModel.setEvaluateDueStatus(evaluateDue);
				genericHomeWorkObjects.add(evaluateBaseModel);
			}
		} else {
			genericHomeWorkObjects.add(EvaluateUtils.getEmptyItemModel(getActivity(), evaluateDue, getEvaluateType()));
		}
	}

	private void refreshAdapter () {
		// The whole dataset is replaced with page 0 and redrawn in full.
		evaluateHomeworkTestAdapter.setDataset(genericHomeWorkObjects, 0);
		evaluateHomeworkTestAdapter.notifyDataSetChanged();
	}


}
