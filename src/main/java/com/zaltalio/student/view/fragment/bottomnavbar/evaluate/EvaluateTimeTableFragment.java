/*
 * Shows a paged timetable starting from a chosen date, with a filter for classes, tests or both.
 * Requests go out on the shared bus ten rows at a time, and each response sets the date picker's
 * bounds and either adds rows or shows the empty view. Picking a date, changing the filter or
 * tapping the empty or no-internet layout clears the adapter, installs a fresh scroll listener and
 * refetches from page 0. Scrolling near the end asks the endless listener for the next page.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.evaluate;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateTimeTableEvent;
import com.zaltalio.student.models.evaluate.timetable.EvaluateTimeTableData;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.adapter.evaluate.EvaluateTimeTableAdapter;
import com.zaltalio.student.view.customview.evaluate.EvaluateEmptyContentForTimeTableCustomView;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

public class EvaluateTimeTableFragment extends BaseNetworkFragment {

	@BindView (R.id.list)
	public RecyclerView listView;
	@BindView (R.id.date_picker)
	public AppTextView datePickerTextView;
	@BindView (R.id.evaluate_empty_content_view)
	public EvaluateEmptyContentForTimeTableCustomView emptyContentView;
	public String userId;

	/**
	 * Date bounds from the latest response; 0 means no bound has been received and none is applied
	 * to the picker.
	 */
	public long datePickerStartLimit = 0L;
	public long datePickerEndLimit = 0L;
	/**
	 * Start date in milliseconds sent with every request; it defaults to the current moment.
	 */
	public long selectedStartDate = 0L;
	public EvaluateTimeTableAdapter evaluateTimeTableAdapter;
	public EndlessRecyclerViewScrollListener mEndlessRecyclerViewScrollListener;
	public LinearLayoutManager layoutManager;
	/**
	 * Page of the most recent request, used when that request's rows are handed to the adapter.
	 */
	public int currentPageNo;
	public int datePickerYear;
	public int datePickerMonth;
	public int datePickerDay;
	/**
	 * Filter value sent to the server: "all", "class" or "test".
	 */
	public String selectedContentValue = "all";

	@Override
	public View getContentView () {
		return listView;
	}

	@Override
	public View getEmptyLayout () {
		return emptyContentView;
	}

	@Override
	public int getLayoutResource () {
		return R.layout.fragment_evaluate_time_table;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = PreferencesUtils.getString(getActivity(), "user_id", null);
		setupDefaultDate();
		// The first request goes out before the views exist; the adapter is still null then, so
		// fetchData skips the loading state.
		fetchData(0);
	}

	private void setupDefaultDate () {
		Calendar calendar = Calendar.getInstance();
		datePickerYear = calendar.get(Calendar.YEAR);
		datePickerMonth = calendar.get(Calendar.MONTH);
		datePickerDay = calendar.get(Calendar.DAY_OF_MONTH);
		selectedStartDate = calendar.getTimeInMillis();
		// When called from onCreate the text view is not bound yet, so setupViews fills in the
		// text later.
		if (datePickerTextView != null)
			datePickerTextView.setText(DateAndTimeUtils.getHumanReadableDateFromMilli(selectedStartDate));
	}

	@Override
	public void setupViews () {
		super.setupViews();
		datePickerTextView.setText(DateAndTimeUtils.getHumanReadableDateFromMilli(selectedStartDate));
		evaluateTimeTableAdapter = new EvaluateTimeTableAdapter();
		listView.setAdapter(evaluateTimeTableAdapter);
		listView.addItemDecoration(new GenericListDecorator(getResources().getDimensionPixelSize(R.dimen.card_list_vert_decorator), 0, 0, 0));
		setupPagination();
	}

	private void resetListStatusAndFetchData () {
		// Order matters: rows are cleared, the scroll listener is replaced so its page count
		// restarts, and then page 0 is requested.
		evaluateTimeTableAdapter.clear();
		setupPagination();
		onDataloadingStarted();
		fetchData(0);
	}

	private void setupPagination () {
		layoutManager = new LinearLayoutManager(getActivity());
		listView.setLayoutManager(layoutManager);
		// The old listener is removed first so that only one listener asks for more pages.
		listView.removeOnScrollListener(mEndlessRecyclerViewScrollListener);
		mEndlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
			@Override
			public void onLoadMore (int page, int totalItemsCount) {
				fetchData(page);
			}
		};
		listView.addOnScrollListener(mEndlessRecyclerViewScrollListener);
	}

	private void fetchData (int page) {
		currentPageNo = page;
		if (evaluateTimeTableAdapter != null && evaluateTimeTableAdapter.isEmpty())
			onDataloadingStarted();
		BusProvider.getInstance()
		           .post(new GetEvaluateTimeTableEvent.OnLoadingStart(StudentAPIRequestUtil.getEvaluateTimetable(userId, selectedStartDate, page, 10, selectedContentValue)));
	}

	@SuppressWarnings ("unused")
	@Subscribe
	public void onDataLoaded (GetEvaluateTimeTableEvent.OnLoadingFinished dataLoadedEvent) {
		onDataLoadingFinished();
		datePickerStartLimit = dataLoadedEvent.getResponse().getLimitStartsAt();
		datePickerEndLimit = dataLoadedEvent.getResponse().getLimitEndsAt();
		ArrayList<EvaluateTimeTableData> evaluateTimeTableDataArrayList = dataLoadedEvent.getResponse().getDataList();
		// An empty page while rows are already shown means paging has run out, so the existing
		// rows stay and the empty view is not shown.
		if (evaluateTimeTableDataArrayList.isEmpty() && !evaluateTimeTableAdapter.isEmpty()) {
			return;
		}
		if (evaluateTimeTableDataArrayList.isEmpty()) {
			// A server-provided message replaces the empty view's text only when present.
			if (dataLoadedEvent.getResponse().getNoContentMessage() != null)
				emptyContentView.setMessage(dataLoadedEvent.getResponse().getNoContentMessage());
			showEmptyContentView();
		} else {
			evaluateTimeTableAdapter.setDataset(evaluateTimeTableDataArrayList, currentPageNo);

		}
	}

	@SuppressWarnings ("unused")
	@Subscribe
	public void onDataLoadingFailed (GetEvaluateTimeTableEvent.OnLoadingError dataLoadingErrorEvent) {
		// The error layout replaces the list only when nothing is shown yet; a toast reports the
		// failure in every case.
		if (evaluateTimeTableAdapter.isEmpty())
			onDataLoadingError(dataLoadingErrorEvent.getErrorCode());
		MsgUtils.displayToast(getActivity(), dataLoadingErrorEvent.getErrorMessage());
	}

	@Override
	public void onEmptyContentLayoutTap () {
		setupDefaultDate();
		resetListStatusAndFetchData();
	}

	@Override
	public void onNoInternetLayoutTap () {
		setupDefaultDate();
		resetListStatusAndFetchData();
	}

	@OnClick (R.id.date_picker)
	public void onDatePickerClicked () {
		DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
			datePickerDay = dayOfMonth;
			datePickerMonth = month;
			datePickerYear = year;

			Calendar calendar = Calendar.getInstance();
			// Only the date fields are set, so the time of day is taken from the current moment.
			calendar.set(year, month, dayOfMonth);
			selectedStartDate = calendar.getTimeInMillis();
			datePickerTextView.setText(DateAndTimeUtils.getHumanReadableDateFromMilli(selectedStartDate));
			resetListStatusAndFetchData();
		};
		if (getActivity() != null) {
			DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, datePickerYear, datePickerMonth, datePickerDay);
			// Bounds apply only after a response has supplied them; before that the picker is
			// unbounded.
			if (datePickerStartLimit != 0L) {
				datePickerDialog.getDatePicker().setMinDate(datePickerStartLimit);
			}
			if (datePickerEndLimit != 0L) {
				datePickerDialog.getDatePicker().setMaxDate(datePickerEndLimit);
			}
			datePickerDialog.show();
		}
	}

	public void onFilterApplied (String filterText) {
		// Labels are matched against the localized filter strings; unmatched text keeps the
		// previous filter but still triggers a reload.
		if (filterText.contentEquals(getString(R.string.evaluate_time_table_filter_classes))) {
			selectedContentValue = "class";
		} else if (filterText.contentEquals(getString(R.string.evaluate_time_table_filter_test))) {
			selectedContentValue = "test";
		} else if (filterText.contentEquals(getString(R.string.evaluate_time_table_filter_test_and_class))) {
			selectedContentValue = "all";
		}
		resetListStatusAndFetchData();
	}
}
