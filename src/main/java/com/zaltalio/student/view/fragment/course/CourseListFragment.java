/*
 * Lists courses for the student, either courses to choose from or those already enrolled, and
 * handles enrolling, new-course notifications and educator details. The host activity supplies the
 * list type in onAttach. onCreate reads the user id from preferences and the study level and exam
 * filters from the arguments. onStart then posts a GetCourseListDataEvent request on the shared
 * bus when a user id is stored. Responses return through the @Subscribe handlers, which fill the
 * adapter or show the empty view. A successful course check-in finishes the host activity, after a
 * success dialog when the enrollment is new.
 */
package com.zaltalio.student.view.fragment.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.course.CheckIntoCourseEvent;
import com.zaltalio.student.events.networkevents.course.GetCourseListDataEvent;
import com.zaltalio.student.events.networkevents.course.NewCourseSubscribeNotificationEvent;
import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.course.CourseListResponseModel;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.view.activity.course.CourseSelectionActivity;
import com.zaltalio.student.view.adapter.course.CourseListAdapter;
import com.zaltalio.student.view.customview.course.EmptyContentViewForCourseSelection;
import com.zaltalio.student.view.fragment.EducatorDetailsBottomSheet;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class CourseListFragment extends BaseNetworkFragment implements CourseInterface.CourseTapListener, CourseInterface.CourseEmptyScreenListener {

    @BindView(R.id.courses_list) public RecyclerView coursesRecyclerView;
    @BindView(R.id.empty_view) public EmptyContentViewForCourseSelection emptyContentViewForCourseSelection;

    public CourseListAdapter courseListAdapter;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    public CourseInterface.CourseListFragmentTapListener listener;
    public LinearLayoutManager layoutManager;

    /**
     * Sent with every list request. A null or empty exam id is replaced by the saved check-in exam
     * before a check-in or subscribe request.
     */
    public String filterStudyLevelId = "";
    public String filterExamId = "";
    /**
     * Null when no user id is stored; fetchData then posts nothing.
     */
    public String userId;
    /**
     * True only for the enrolled list type, and sent with list requests so the request follows the
     * type.
     */
    public boolean isEnrolled = false;
    public String courseListType = COURSE_LIST_TYPE_SELECTION;

    public static final String COURSE_LIST_TYPE_SELECTION = "selection";
    public static final String COURSE_LIST_TYPE_ENROLLED = "enrolled";

    /**
     * onCreate reads these two arguments back under the same keys.
     */
    public static CourseListFragment newInstance(String selectedStudyLevelId, String selectedExamId) {
        final CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selected_study_level_id", selectedStudyLevelId);
        bundle.putString("selected_exam_id", selectedExamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This ensures that the mother activity is implementing FragmentTapListener to handle fragment events
        if (context instanceof Activity) {
            try {
                // A host activity that does not implement the listener interface makes this cast
                // throw ClassCastException, which is rethrown with the activity's name.
                listener = (CourseInterface.CourseListFragmentTapListener) this.getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString()
                        + " must implement DashboardFragmentListener");
            }
        }

        // An unmatched list type leaves isEnrolled at false, while courseListType still keeps the
        // returned value.
        if (listener != null) {
            courseListType = listener.getCourseListType();
            // Setting isEnrolled value by passed courseListType
            switch (courseListType) {
                case COURSE_LIST_TYPE_SELECTION :
                    isEnrolled = false;
                    break;
                case COURSE_LIST_TYPE_ENROLLED :
                    isEnrolled = true;
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onStart, which runs after onCreate, sends the first request and needs
        // the id.
        userId = PreferencesUtils.getString(this.getActivity(), "user_id", null);

        if (getArguments() != null) {
            // A missing key yields null, replacing the empty default; the check-in and subscribe
            // paths treat null the same as empty.
            filterStudyLevelId = getArguments().getString("selected_study_level_id");
            filterExamId = getArguments().getString("selected_exam_id");
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_course_list;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        emptyContentViewForCourseSelection.setCourseEmptyScreenListener(this);
        // Initializing recyclerview adapter
        courseListAdapter = new CourseListAdapter(getActivity(), CourseListFragment.this);
        layoutManager = new LinearLayoutManager(getActivity());
        coursesRecyclerView.setLayoutManager(layoutManager);
        coursesRecyclerView.setAdapter(courseListAdapter);
        coursesRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View getContentView() {
        return coursesRecyclerView;
    }

    @Override
    public View getEmptyLayout() {
        return emptyContentViewForCourseSelection;
    }

    @Override
    public void onEmptyContentLayoutTap() {
        fetchData();
    }

    @Override
    public void onStart() {
        // Reloads on each start, so returning to the screen refreshes the list with the current
        // filters.
        super.onStart();
        fetchData();
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData();
    }

    /**
     * This method is responsible for calling data api
     */
    public void fetchData(String filterStudyLevelId, String filterExamId) {
        // Stores the new filters before loading, so later check-in and subscribe requests also use
        // them.
        this.filterStudyLevelId = filterStudyLevelId;
        this.filterExamId = filterExamId;
        fetchData();
    }

    private void fetchData() {
        // Without a user id, neither the loading state nor a request happens.
        if (userId != null) {
            // The loading state starts before the request is posted; the list response or error
            // handler ends it.
            onDataloadingStarted();
            BusProvider.getInstance().post(new GetCourseListDataEvent.OnLoadingStart(
                    StudentAPIRequestUtil.getCourseListParams(userId, filterStudyLevelId, filterExamId, isEnrolled)
            ));
        }
    }

    private void checkIntoCourse(CourseModel courseModel) {
        showProgressDialog(null);

        // Falls back to the exam of the saved check-in. The fallback is stored in filterExamId and
        // reused by later requests.
        if (filterExamId == null || filterExamId.isEmpty()) {
            filterExamId = UserSessionUtil.getSavedCheckInEST(getActivity()).getExam().getId();
        }
        // Calling course checkIn API
        BusProvider.getInstance().post(new CheckIntoCourseEvent.OnLoadingStart(
                StudentAPIRequestUtil.getEnrollToCourseParams(userId, courseModel, filterExamId)
        ));
    }

    /**
     * This method is responsible for updating the UI with the data received from the server.
     *
     * @param courseListResponseModel
     */
    private void updateView(CourseListResponseModel courseListResponseModel) {
        // Replaces the adapter's list and redraws every row.
        courseListAdapter.setCourseModels(courseListResponseModel.getCourseModelArrayList());
        courseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void expandButtonClicked(CourseModel courseModel) {
        // -1 means the course is not in the adapter, and no scroll happens.
        int positionOfItemInList = courseListAdapter.getPositionOfItem(courseModel);

        // Scroll to visible only if not yet visible
        if (
                positionOfItemInList != -1 &&
                positionOfItemInList > ((LinearLayoutManager) coursesRecyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition()
        ) {
            // Scrolls only when the item lies below the last fully visible row. For example, with
            // rows 0 to 5 fully visible, item 7 scrolls and item 4 does not. Items above the
            // viewport are left in place.
            layoutManager.smoothScrollToPosition(coursesRecyclerView, new RecyclerView.State(), positionOfItemInList);
        }
    }

    @Override
    public void onCourseClicked(CourseModel courseModel) {
        // Tracked before the request, so the click counts even if the check-in fails.
        AnalyticsUtils.trackUserClickedOnSelectCourseFromCourseSelection();
        // Calling API to enroll into a course
        checkIntoCourse(courseModel);
    }

    @Override
    public void onEducatorClicked(EducatorModel educatorModel) {
        EducatorDetailsBottomSheet educatorDetailsBottomSheet = new EducatorDetailsBottomSheet();
        educatorDetailsBottomSheet = educatorDetailsBottomSheet.newInstance(educatorModel);
        // requireNonNull throws NullPointerException if the fragment is no longer attached to an
        // activity.
        educatorDetailsBottomSheet.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), educatorDetailsBottomSheet.getTag());
    }

    @Override
    public void onSeeCourseListClicked() {
        startActivity(new Intent(getActivity(), CourseSelectionActivity.class));
    }

    @Override
    public void onNotifyButtonClicked() {

        showProgressDialog(null);

        // Same fallback as in checkIntoCourse. The exam id must be a decimal integer, or
        // Integer.parseInt below throws NumberFormatException.
        if (filterExamId == null || filterExamId.isEmpty()) {
            filterExamId = UserSessionUtil.getSavedCheckInEST(getActivity()).getExam().getId();
        }
        // Calling Subscribe notification API
        BusProvider.getInstance().post(new NewCourseSubscribeNotificationEvent.OnLoadingStart(
                StudentAPIRequestUtil.getNewCourseSubscribeNotificationParams(userId, Integer.parseInt(filterExamId))
        ));
    }

    //Response Handling

    @Subscribe
    public void onDataLoaded(NewCourseSubscribeNotificationEvent.OnLoadingFinished response) {
        // Only a non-null message hides the empty view's button and replaces its text; otherwise
        // the view stays as it was.
        dismissProgressDialog();
        if (response.getResponse().getMessage() != null) {
            emptyContentViewForCourseSelection.hideButtonAndUpdateMessage(
                    response.getResponse().getMessage()
            );
        }
    }

    @Subscribe
    public void onDataLoaded(GetCourseListDataEvent.OnLoadingFinished response) {
        // Both the dialog and the loading state end before choosing which view to show.
        dismissProgressDialog();
        onDataLoadingFinished();
        final CourseListResponseModel courseListResponseModel = response.getResponse();
        // The list from the response must be non-null. An empty list shows the empty view, styled
        // by list type and subscription info, and hides the recycler.
        if (courseListResponseModel.getCourseModelArrayList().isEmpty()) {
            emptyContentViewForCourseSelection.setVisibility(View.VISIBLE);
            // Update UI based on course list type
            emptyContentViewForCourseSelection.setUIBasedOnType(
                    courseListType, courseListResponseModel.getSubscriptionInfo()
            );
            coursesRecyclerView.setVisibility(View.GONE);
        } else {
            emptyContentViewForCourseSelection.setVisibility(View.GONE);
            coursesRecyclerView.setVisibility(View.VISIBLE);
            onDataLoadingFinished();
            updateView(courseListResponseModel);
        }
    }

    @Subscribe
    public void onDataLoaded(CheckIntoCourseEvent.OnLoadingFinished response) {
        dismissProgressDialog();

        // A null response only closes the dialog; nothing is saved and the activity stays open.
        if (response.getResponse() != null) {
            final CourseModel checkedInCourseModel = response.getResponse().getCourseModel();
            // Saving course check-in
            UserSessionUtil.saveCourseCheckIn(getActivity(), response.getResponse());

            // Notify activity about new enrollment
            if (
                    !checkedInCourseModel.getEnrollmentStatus().isNewEnrollment()
            ) {
                // A course that is not a new enrollment finishes the host at once, without the
                // dialog or join tracking; the check-in is still saved above.
                getActivity().finish();
            } else {
                // Analytics track : user joined course
                AnalyticsUtils.trackUserJoinedCourse(
                        checkedInCourseModel.getTitle(),
                        checkedInCourseModel.getId(),
                        getString(R.string.course_joining_source_course_selection)
                );

                // Showing message that user has joined course successfully
                final CourseEnrollmentSuccessFragment dialogFragment = CourseEnrollmentSuccessFragment.construct(
                        String.format(
                                getResources().getString(R.string.course_enroll_success),
                                checkedInCourseModel.getTitle()
                        ),
                        dialog -> Objects.requireNonNull(getActivity()).finish()
                );
                // The activity is not finished here but by the callback passed to construct, so
                // the success message can stay visible until that callback runs.
                dialogFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), CourseEnrollmentSuccessFragment.TAG);
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(CheckIntoCourseEvent.OnLoadingError response) {
        dismissProgressDialog();
        // Unlike a subscribe error, a check-in error is also passed to the base error handling.
        onDataLoadingError(response.getErrorCode());
    }
    @Subscribe
    public void onDataLoadingFailed(NewCourseSubscribeNotificationEvent.OnLoadingError response) {
        // Only the dialog closes; the empty view keeps its button and message.
        dismissProgressDialog();
    }

    @Subscribe
    public void onDataLoadingFailed(GetCourseListDataEvent.OnLoadingError response) {
        dismissProgressDialog();
        onDataLoadingFinished();
        final int loadingError = response.getErrorCode();

        // 102: no internet connection
        if (loadingError == 102 && courseListAdapter != null) {
            // 102 is the no-internet code. The toast shows only once setupViews has created the
            // adapter, and onDataLoadingError below runs for every error code.
            MsgUtils.displayToast(
                    getActivity(),
                    R.string.error_internet_unavailable
            );
        }
        onDataLoadingError(loadingError);
    }
}
