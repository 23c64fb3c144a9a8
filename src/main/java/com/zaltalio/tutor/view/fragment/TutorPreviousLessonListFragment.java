/*
 * Shows the tutor's past lessons as a paged list and opens a detail screen when a lesson is
 * tapped. downloadPreviousLessons posts a loading-start event carrying the user id and the current
 * offset. The matching finished or error event arrives in onDataLoaded or onDataLoadingFailed,
 * which pass rows to the adapter and switch between the list, empty and no-internet layouts. The
 * scroll listener sets offsetValue to the number of rows already shown before asking for the next
 * page. isEndOfList stops further requests once a short or empty page comes back, and a menu
 * refresh clears both before reloading from offset zero.
 */
package com.zaltalio.tutor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaltalio.R;
import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.PreviousLessonEndlessScrollListener;
import com.zaltalio.common.view.activity.PreviousLessonDetailsActivity;
import com.zaltalio.common.view.adapters.PreviousLessonsAdapter;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorGetPreviousLessonListEvent;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for showing tutor their previous lessons
 */
public class TutorPreviousLessonListFragment extends BaseFragment implements
    PermissionsApi.PermissionCallback {

  @BindView(R.id.previous_lessons_list) public RecyclerView mPreviousLessonsList;
  @BindView(R.id.emptyListLayout) public RelativeLayout emptyListLayout;
  @BindView(R.id.no_internet_layout) public RelativeLayout mNoInternetLayout;
  public Unbinder mUnbinder;
  /**
   * Set when a page returns fewer than five rows, or when a later page comes back empty. While
   * true, onLoadMore fetches nothing until reset clears it.
   */
  public boolean isEndOfList;

  /**
   * Number of rows already loaded, sent to the server as the paging offset. Zero marks the first
   * page, which decides whether the progress dialog shows and how an empty response is treated.
   */
  public int offsetValue = 0;
  public String userId;

  public PreviousLessonsAdapter mPreviousLessonsAdapter;
  public PreviousLessonEndlessScrollListener mPreviousLessonEndlessScrollListener;
  public LinearLayoutManager mLayoutManager;

  public TutorPreviousLessonListFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Falls back to an empty string when no id is stored, and that value is sent as is in the
    // request params.
    userId = PreferencesUtils.getString(getActivity(), "user_id", "");

    // Without this, onCreateOptionsMenu is not called and the refresh item never appears.
    setHasOptionsMenu(true);

    // The adapter is built before any view exists, so it lives as long as the fragment and keeps
    // its rows when the view is recreated. setUpViews attaches it to each new RecyclerView.
    mPreviousLessonsAdapter = new PreviousLessonsAdapter(getActivity(),
        new PreviousLessonsAdapter.PreviousLessonTapListener() {
          @Override
          public void onTap(View view, final BaseLessonModel previousLessonModel) {
            // When hasPermission returns false, this tap does nothing more. onPermissionGranted
            // below is empty, so the user must tap the lesson again after granting.
            if (PermissionUtils.hasPermission(getActivity(),
                CustomPermissionUtils.getMediaPermissions(),
                getString(R.string.message_rationale_storage_permission),
                106)) {
              //Analytics Event
              AnalyticsUtils.trackPreviousLessonDetailsClicked(previousLessonModel.getLessonId());
              moveToNextScreen(previousLessonModel);

            }
          }

          @Override
          public void onReinitiateLessonTap(BaseLessonModel previousLessonModel) {

          }

        });

    // Makes this fragment the receiver of permission results on the shared PermissionsApi
    // instance.
    PermissionsApi.getInstance().setPermissionCallback(this);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);

    menuInflater.inflate(R.menu.fragment_previous_lessons_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tutor_previous_lessons_list, container, false);
    // Binding must come before setUpViews, which uses the bound RecyclerView. The returned
    // Unbinder is released in onDestroyView.
    mUnbinder = ButterKnife.bind(this, view);

    setUpViews();
    // Loads with whatever offsetValue currently holds, because the field survives view recreation.
    // After scrolling, that is the last paged offset rather than zero.
    downloadPreviousLessons();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Unbinding sets the bound view fields to null. That is why enableNoInternetView and
    // showEmptyList check for null before a late response touches the views.
    mUnbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    setTitle(R.string.title_fragment_previous_lessons);
    // The drawer item is highlighted only when the host is the dashboard; any other host just gets
    // the title.
    if (getActivity() instanceof TutorDashboardActivity)
      ((TutorDashboardActivity) getActivity()).setDrawerItemSelected(R.id.nav_lessons);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);

    // Paging state is cleared first, so the request goes out at offset 0 with the progress dialog
    // and the scroll listener counts from the start.
    if (item.getItemId() == R.id.menu_item_refresh_action) {
      reset();
      downloadPreviousLessons();
      return true;
    }

    // Returns false for any other item, so it stays unhandled here.
    return false;
  }

  /**
   * Both views retry at the current offset, which is 0 unless a later page was the one that
   * failed.
   */
  @OnClick(value = {R.id.no_internet_layout, R.id.retry})
  public void retryDownload() {
    downloadPreviousLessons();
  }

  /**
   * Download previous lessons from server
   **/
  private void downloadPreviousLessons() {
    // When offline with no rows loaded, the full-screen no-internet view replaces the list. When
    // rows are already shown, only a toast appears, so the loaded lessons stay visible.
    if (NetworkUtil.getConnectivityStatusString(getActivity())) {
      enableNoInternetView(false);

      // Show loading progress only for the first page
      if (offsetValue == 0) {
        showProgressDialog(getString(R.string.message_loading_previous_lesson_list), true);
      }
      // The offset is sent as a string. The result comes back later as an OnLoadingFinished or
      // OnLoadingError event.
      BusProvider.getInstance().post(new TutorGetPreviousLessonListEvent.OnLoadingStart(
          TutorAPIRequestUtil.getPreviousLessonListParams(userId, String.valueOf(offsetValue))));
    }
    else {
      if (mPreviousLessonsAdapter.getItemCount() == 0) {
        enableNoInternetView(true);
      } else {
        MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
      }
    }
  }

  private void enableNoInternetView(boolean shouldEnable) {
    // Returns early once the view is unbound, for example when a download starts after
    // onDestroyView.
    if (mNoInternetLayout == null || mPreviousLessonsList == null) {
      return;
    }

    if (shouldEnable) {
      mNoInternetLayout.setVisibility(View.VISIBLE);
      mPreviousLessonsList.setVisibility(View.GONE);
    } else {
      mNoInternetLayout.setVisibility(View.GONE);
      mPreviousLessonsList.setVisibility(View.VISIBLE);
    }


  }

  @Subscribe
  public void onDataLoaded(TutorGetPreviousLessonListEvent.OnLoadingFinished event) {
    dismissProgressDialog();

    // A null response is treated like a failure with no rows. showEmptyList acts only when the
    // adapter is empty, so pages already shown stay on screen.
    if (event.getResponse() == null) {
      showEmptyList(true);
    }
    else if (event.getResponse().isEmpty()) {
      // Empty data returned from server
      if (offsetValue == 0) {
        // On the first page, an empty result still replaces the adapter's rows with an empty list,
        // clearing rows kept from before a refresh. That lets showEmptyList see zero items and
        // show the empty layout.
        setDataToAdapter(new ArrayList<BaseLessonModel>());
        showEmptyList(true);
      } else {
        isEndOfList = true;
      }
    } else {
      // Example: a page of 3 rows sets isEndOfList at once. A page of exactly 5 leaves paging
      // open, and if the next page then comes back empty, the branch above sets the flag.
      if (event.getResponse().size() < 5) {
        //We shouldn't load anymore
        isEndOfList = true;
      }
      // This runs before the rows are set, so with an empty adapter it swaps the empty layout for
      // the list. Once rows exist, showEmptyList returns at once.
      showEmptyList(false);
      // The cast requires the response to be an ArrayList at runtime; otherwise it throws
      // ClassCastException.
      setDataToAdapter((ArrayList<BaseLessonModel>) event.getResponse());
    }
  }

  @Subscribe
  public void onDataLoadingFailed(TutorGetPreviousLessonListEvent.OnLoadingError event) {
    dismissProgressDialog();
    // The empty layout appears only if no rows were loaded before, while the error toast shows
    // either way.
    showEmptyList(true);
    MsgUtils.displayToast(getActivity(), event.getErrorMessage());
  }

  @Override
  public void onPermissionGranted(int requestCode) {

  }

  @Override
  public void onPermissionDenied(int requestCode) {

  }

  private void showEmptyList(boolean shouldShow) {

    // Returning early while rows exist keeps an error or an empty later page from hiding lessons
    // already shown.
    if (mPreviousLessonsAdapter.getItemCount() != 0) {
      return;
    }

    if (emptyListLayout == null || mPreviousLessonsList == null) {
      return;
    }

    if (shouldShow) {
      emptyListLayout.setVisibility(View.VISIBLE);
      mPreviousLessonsList.setVisibility(View.GONE);
    }
    else {
      emptyListLayout.setVisibility(View.GONE);
      mPreviousLessonsList.setVisibility(View.VISIBLE);
    }
  }

  private void setDataToAdapter(ArrayList<BaseLessonModel> previousLessons) {
    // The adapter receives the current offset along with the rows, and the whole list is then
    // redrawn with notifyDataSetChanged.
    mPreviousLessonsAdapter.setDataSet(previousLessons, offsetValue);
    mPreviousLessonsAdapter.notifyDataSetChanged();
  }

  private void setUpViews() {
    // Setup recycler view
    mPreviousLessonsList.setHasFixedSize(true);
    // Kept in a field because setupPagination builds the endless scroll listener from this layout
    // manager.
    mLayoutManager = new LinearLayoutManager(getActivity());
    mPreviousLessonsList.setLayoutManager(mLayoutManager);
    mPreviousLessonsList.setAdapter(mPreviousLessonsAdapter);
    setupPagination();
  }

  private void setupPagination() {
    mPreviousLessonEndlessScrollListener =
        new PreviousLessonEndlessScrollListener(mLayoutManager) {

          @Override
          public void onLoadMore(int page, int totalItemsCount) {

            // Example: with 3 rows on screen the first page was already short, so nothing is
            // fetched. With 10 rows and isEndOfList false, offsetValue becomes 10 and the next
            // page is requested from row 10.
            if (totalItemsCount < 5 || isEndOfList) {
              return;
            }

            offsetValue = totalItemsCount;

            // Continue with loading
            downloadPreviousLessons();
          }
        };

    // A new listener is added each time the view is created, and the field always holds the one
    // for the current list.
    mPreviousLessonsList.addOnScrollListener(mPreviousLessonEndlessScrollListener);
  }

  private void reset() {
    offsetValue = 0;
    isEndOfList = false;

    // The scroll listener is reset along with the fragment's own paging fields, so both start
    // again from zero.
    mPreviousLessonEndlessScrollListener.reset(0, false);
  }

  private void moveToNextScreen(BaseLessonModel previousLessonModel) {
    // Opening the details screen needs a connection; when offline, only a toast is shown. The
    // lesson's fields travel as intent extras under fixed string keys.
    if (NetworkUtil.getConnectivityStatusString(getActivity())) {
      Intent intent = new Intent(getActivity(), PreviousLessonDetailsActivity.class);
      intent.putExtra("image_url_extra", previousLessonModel.getLessonImage());
      intent.putExtra("question_text_extra", previousLessonModel.getLessonText());
      intent.putExtra("chapter", previousLessonModel.getChapter());
      intent.putExtra("tutor_name", previousLessonModel.getTutorName());
      intent.putExtra("tutor_college", previousLessonModel.getTutorCollege());
      intent.putExtra("lessonid", previousLessonModel.getId());
      intent.putExtra("student_name", previousLessonModel.getStudentName());
      // The description extra is left out entirely when it is null, so the receiver finds no such
      // key rather than a null value.
      if (previousLessonModel.getTutorDescription() != null) {
        intent.putExtra("tutor_description", previousLessonModel.getTutorDescription());
      }
      startActivity(intent);
    } else {
      MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
    }
  }
}
