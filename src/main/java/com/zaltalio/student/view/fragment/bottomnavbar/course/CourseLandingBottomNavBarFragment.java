/*
 * Shows the course landing screen: a poster, a study-level and exam filter button, and the courses
 * for the chosen filter, or an empty view when none match. Work goes over the event bus:
 * fetchData, checkIntoCourse and onNotifyButtonClicked post OnLoadingStart events, and the
 * @Subscribe handlers take the matching finished or error events, dismiss the progress dialog and
 * update the views. The two filter ids are shared state: onStart clears them, fetchData fills them
 * from the user session when the exam id is empty, and the filter sheet overwrites them. A
 * successful check-in saves the course and moves the dashboard to the live tab.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.customview.GuideView;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.events.networkevents.course.CheckIntoCourseEvent;
import com.zaltalio.student.events.networkevents.course.GetCourseListDataEvent;
import com.zaltalio.student.events.networkevents.course.NewCourseSubscribeNotificationEvent;
import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.ExamsFilterModel;
import com.zaltalio.student.models.course.CourseListResponseModel;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.course.CourseSelectionActivity;
import com.zaltalio.student.view.adapter.course.CourseListAdapter;
import com.zaltalio.student.view.customview.course.CourseFilterView;
import com.zaltalio.student.view.customview.course.CoursePosterView;
import com.zaltalio.student.view.customview.course.CourseView;
import com.zaltalio.student.view.customview.course.EmptyContentViewForCourseSelection;
import com.zaltalio.student.view.fragment.EducatorDetailsBottomSheet;
import com.zaltalio.student.view.fragment.bottomnavbar.BaseBottomNavBarItemFragment;
import com.zaltalio.student.view.fragment.bottomsheetfilters.ExamFilterFragment;
import com.zaltalio.student.view.fragment.course.CourseEnrollmentSuccessFragment;

import org.greenrobot.eventbus.Subscribe;

public class CourseLandingBottomNavBarFragment extends BaseNetworkFragment implements CourseInterface.CourseLandingTapListener, CourseInterface.CourseTapListener, CourseInterface.CourseEmptyScreenListener {

    @BindView(R.id.list)
    public RecyclerView coursesRecyclerView;
    @BindView(R.id.course_poster_view)
    public CoursePosterView coursePosterView;
    @BindView(R.id.course_filter_view)
    public CourseFilterView courseFilterView;
    @BindView(R.id.root)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.empty_view)
    public EmptyContentViewForCourseSelection emptyContentViewForCourseSelection;
    /**
     * Created in setupViews; onDataLoadingFailed uses its presence to choose between a toast and
     * the error layout.
     */
    public CourseListAdapter courseListAdapter;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so it is null while the fragment
     * is detached.
     */
    public BaseBottomNavBarItemFragment.OnFragmentInteractionListener mListener;
    public LinearLayoutManager layoutManager;
    /**
     * Stays null until a course list response arrives, and until then the filter button does
     * nothing.
     */
    public ExamsFilterModel examsFilterModel;
    /**
     * An empty exam id means no filter has been chosen, and fetchData then takes both ids from the
     * session; userId is read in onCreate and may be null, in which case no list is ever
     * requested.
     */
    public String filterStudyLevelId = "", filterExamId = "", userId;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_student_course_landing;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // This fragment receives the taps of the empty view, the adapter, the poster and the
        // filter view.
        emptyContentViewForCourseSelection.setCourseEmptyScreenListener(this);
        courseListAdapter = new CourseListAdapter(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity());
        coursesRecyclerView.setLayoutManager(layoutManager);
        coursesRecyclerView.setAdapter(courseListAdapter);
        coursePosterView.setCourseLandingTapListener(this);
        courseFilterView.setCourseLandingTapListener(this);
        // With nested scrolling off, the list moves with the outer NestedScrollView, whose
        // scrollTo calls below bring the filter and the list into view.
        coursesRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View getContentView() {
        // The scroll view is given to BaseNetworkFragment as the content view, and the
        // empty-selection view below as the empty layout.
        return nestedScrollView;
    }

    @Override
    public View getEmptyLayout() {
        return emptyContentViewForCourseSelection;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any attached Activity must implement the listener; otherwise the cast fails and is
        // rethrown with a message naming the activity.
        if (context instanceof Activity) {
            try {
                mListener = (BaseBottomNavBarItemFragment.OnFragmentInteractionListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString() + " must implement DashboardFragmentListener");
            }
        }
        if (mListener != null) {
            mListener.disableToolbarActionText();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Filters are cleared before every fetch, so a choice made in the filter sheet lasts only
        // until the fragment is stopped and started again, when the session's level and exam are
        // used.
        resetFilters();
        fetchData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per instance; a null result stops fetchData from posting.
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
    }

    private void resetFilters() {
        filterStudyLevelId = "";
        filterExamId = "";
    }

    @Override
    public void onSeeCourseListClicked() {
        Intent courseSelectIntent = new Intent(getActivity(), CourseSelectionActivity.class);
        startActivity(courseSelectIntent);
    }

    @Override
    public void onPosterButtonClicked() {
        AnalyticsUtils.trackUserClickedOnSelectCourseButtonFromCourseLanding();
        // Scrolls the outer view to the filter view's top offset before the coach marker points at
        // it.
        int yPointFilter = courseFilterView.getTop();
        nestedScrollView.scrollTo(0, yPointFilter);
        // The flag is written before the guide is shown, so the filter coach marker appears at
        // most once for the stored preferences, even if the delayed guide never shows.
        if (!PreferencesUtils.getBoolean(getActivity(), "coach_marker_course_filter_shown", false)) {
            PreferencesUtils.setBoolean(getActivity(), "coach_marker_course_filter_shown", true);
            Handler handler = new Handler();
            try {
                if (getActivity() != null) {
                    // Waits 500 ms after the scroll; when the guide is dismissed by a tap outside
                    // it, the enroll coach marker follows.
                    handler.postDelayed(() -> {
                        new GuideView.Builder(getActivity())
                                .setTitle(getString(R.string.coach_marker_filter_text))
                                .setGravity(GuideView.Gravity.center)
                                .setTargetView(courseFilterView.getFilter())
                                .setDismissType(GuideView.DismissType.outside)
                                .setGuideListener(view -> {
                                    showEnrollCoachMarker();
                                })
                                .build()
                                .show();
                    }, 500);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onFilterButtonClicked() {
        // The sheet opens only with a connection, and only after a list response has supplied
        // examsFilterModel.
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            if (examsFilterModel != null) {
                ExamFilterFragment fragment = new ExamFilterFragment();
                fragment = ExamFilterFragment.newInstance(examsFilterModel);
                ExamFilterFragment finalFragment = fragment;
                // Applying a filter stores both ids, so fetchData sends them instead of the
                // session values; the list is then reloaded and the sheet closed.
                finalFragment.setFilterButtonTapListener((filterStudyLevelId, filterExamId) -> {
                    this.filterStudyLevelId = filterStudyLevelId;
                    this.filterExamId = filterExamId;
                    fetchData();
                    finalFragment.dismiss();
                    AnalyticsUtils.trackUserClickedApplyForFilter();
                });
                fragment.show(getChildFragmentManager(), fragment.getTag());
            }
        } else {
            MsgUtils.displayToast(getActivity(), getString(R.string.error_internet_unavailable));
        }
    }

    @Override
    public void onNoInternetLayoutTap() {
        // Both the no-internet and the empty-content taps retry the list request with the current
        // filter ids.
        fetchData();
    }

    @Override
    public void onEmptyContentLayoutTap() {
        fetchData();
    }

    @Override
    public void onNotifyButtonClicked() {
        // filterExamId goes through Integer.parseInt, so it must hold a decimal integer here, or
        // NumberFormatException is thrown; the reply arrives in the
        // NewCourseSubscribeNotificationEvent handlers.
        showProgressDialog(null);
        BusProvider.getInstance().post(new NewCourseSubscribeNotificationEvent.OnLoadingStart(
            StudentAPIRequestUtil.getNewCourseSubscribeNotificationParams(userId, Integer.parseInt(filterExamId))));
    }

    @Override
    public void expandButtonClicked(CourseModel courseModel) {
    }

    @Override
    public void onCourseClicked(CourseModel courseModel) {
        // The reply arrives in onDataLoaded for CheckIntoCourseEvent.OnLoadingFinished.
        checkIntoCourse(courseModel);
    }

    @Override
    public void onEducatorClicked(EducatorModel educatorModel) {
        EducatorDetailsBottomSheet educatorDetailsBottomSheet = new EducatorDetailsBottomSheet().newInstance(educatorModel);
        // Shown on the activity's fragment manager, not this fragment's child manager.
        educatorDetailsBottomSheet.show(getActivity().getSupportFragmentManager(), educatorDetailsBottomSheet.getTag());
    }

    private void updateView(CourseListResponseModel courseListResponseModel) {
        // Replaces the adapter's whole list and redraws every row.
        courseListAdapter.setCourseModels(courseListResponseModel.getCourseModelArrayList());
        courseListAdapter.notifyDataSetChanged();
    }

    private void showEnrollCoachMarker() {
        // Runs only when the list has at least one course, because the marker points at the first
        // row.
        if (coursesRecyclerView.getAdapter().getItemCount() != 0) {
            if (getActivity() != null) {
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // Inside the delayed task the outer view scrolls to the list, and the
                        // marker targets the action button of the row at adapter position 0, whose
                        // item view must be a CourseView.
                        int yPointList = coursesRecyclerView.getTop();
                        nestedScrollView.scrollTo(0, yPointList);
                        new GuideView.Builder(getActivity())
                                .setTitle(getString(R.string.coach_marker_enroll_text))
                                .setGravity(GuideView.Gravity.center)
                                .setTargetView(((CourseView) coursesRecyclerView.findViewHolderForAdapterPosition(0).itemView).getCourseActionButton())
                                .setDismissType(GuideView.DismissType.outside)
                                .setGuideListener(view -> {
                                })
                                .build()
                                .show();
                    }, 500);
                } catch (Exception e) {
                }
            }
        }
    }

    private void fetchData() {
        // Example: right after onStart both ids are "", so the session's current level and exam
        // are sent; if the filter sheet set the exam id to 7, the session is not read and 7 is
        // sent.
        if (filterExamId == null || filterExamId.isEmpty()) {
            filterStudyLevelId = UserSessionUtil.getCurrentStudyLevelId(getActivity());
            filterExamId = UserSessionUtil.getCurrentExamId(getActivity());
        }
        // With no user id nothing is posted, and the screen gets no list response.
        if (userId != null) {
            BusProvider.getInstance().post(
                new GetCourseListDataEvent.OnLoadingStart(
                    StudentAPIRequestUtil.getCourseListParams(userId, filterStudyLevelId, filterExamId, false)));
        }
    }

    private void checkIntoCourse(CourseModel courseModel) {
        showProgressDialog(null);
        // The request carries the user id, the chosen course and the current exam id.
        BusProvider.getInstance()
            .post(new CheckIntoCourseEvent.OnLoadingStart(
            StudentAPIRequestUtil.getEnrollToCourseParams(userId, courseModel, filterExamId)));
    }

    @Subscribe
    public void onBottomNavBarEvent(BottomNavBarEvent event) {
        // Only action 0 is handled, and every other action is ignored.
        switch (event.getAction()) {
            // scroll the course list back to the top
            case 0:
                // Scrolls back only when there are courses in the list.
                if (courseListAdapter != null && !courseListAdapter.isEmpty()) {
                    if (coursesRecyclerView != null) coursesRecyclerView.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Subscribe
    public void onDataLoaded(GetCourseListDataEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // A null response changes nothing beyond dismissing the dialog.
        CourseListResponseModel courseListResponseModel = event.getResponse();
        if (courseListResponseModel != null) {
            coursePosterView.setData(courseListResponseModel.getLandingpageinfo());
            // Storing the filter model here is what lets onFilterButtonClicked open the sheet.
            examsFilterModel = courseListResponseModel.getExamsFilterModel();
            // The button label reads "<study level name>, <exam name>", taken from the response's
            // filter model.
            courseFilterView.setButtonText(courseListResponseModel.getExamsFilterModel().getSelectedStudyLevelName() + ", " + event.getResponse().getExamsFilterModel().getSelectedExamName());
            // An empty list shows the empty view in its "selection" mode with the subscription
            // info, which holds the notify button; otherwise the list is shown and updateView
            // fills it.
            if (courseListResponseModel.getCourseModelArrayList().isEmpty()) {
                emptyContentViewForCourseSelection.setVisibility(View.VISIBLE);
                emptyContentViewForCourseSelection.setUIBasedOnType("selection", courseListResponseModel.getSubscriptionInfo());
                coursesRecyclerView.setVisibility(View.GONE);
            } else {
                emptyContentViewForCourseSelection.setVisibility(View.GONE);
                coursesRecyclerView.setVisibility(View.VISIBLE);
                onDataLoadingFinished();
                updateView(courseListResponseModel);
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetCourseListDataEvent.OnLoadingError event) {
        dismissProgressDialog();
        // 102: no network connection
        if (event.getErrorCode() == 102) {
            if (courseListAdapter != null) {
                MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
            } else {
                onDataLoadingError(event.getErrorCode());
            }
        } else {
            onDataLoadingError(event.getErrorCode());
        }
    }

    @Subscribe
    public void onDataLoaded(CheckIntoCourseEvent.OnLoadingFinished onLoadingFinished) {
        dismissProgressDialog();
        if (onLoadingFinished.getResponse() != null) {
            CourseModel courseModel = onLoadingFinished.getResponse().getCourseModel();
            AnalyticsUtils.trackUserJoinedCourse(courseModel.title, courseModel.getId(), getString(R.string.course_joining_source_landing));
            // The check-in is saved before the listener is asked to refresh its check-in data.
            UserSessionUtil.saveCourseCheckIn(getActivity(), onLoadingFinished.getResponse());
            if (mListener != null) {
                mListener.refreshCheckInData();
            }
            // A new enrollment shows a success dialog whose callback dismisses it and opens the
            // live tab, but only while the host is a StudentDashboardActivity that is not
            // finishing; an existing enrollment opens the live tab at once, casting the host.
            if (courseModel.getEnrollmentStatus().isNewEnrollment()) {
                if (getActivity() instanceof StudentDashboardActivity
                    && !getActivity().isFinishing()) {
                    CourseEnrollmentSuccessFragment courseEnrollmentSuccessFragment =
                        CourseEnrollmentSuccessFragment.construct(String.format(getResources().getString(R.string.course_enroll_success), courseModel.getTitle()), alertDialog -> {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            ((StudentDashboardActivity) getActivity()).showSelectedTab(R.id.action_live);
                        });
                    courseEnrollmentSuccessFragment.show(getActivity().getSupportFragmentManager(), CourseEnrollmentSuccessFragment.TAG);
                }
            } else {
                ((StudentDashboardActivity) getActivity()).showSelectedTab(R.id.action_live);
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(CheckIntoCourseEvent.OnLoadingError onLoadingError) {
        // A failed check-in only dismisses the dialog and leaves the screen as it was.
        dismissProgressDialog();
    }

    @Subscribe
    public void onDataLoaded(NewCourseSubscribeNotificationEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // With a message, the empty view hides its notify button and shows that message instead.
        if (event.getResponse().getMessage() != null) {
            emptyContentViewForCourseSelection.hideButtonAndUpdateMessage(event.getResponse().getMessage());
        }

    }

    @Subscribe
    public void onDataLoadingFailed(NewCourseSubscribeNotificationEvent.OnLoadingError onLoadingError) {
        // A failed subscription request only dismisses the dialog.
        dismissProgressDialog();
    }
}
