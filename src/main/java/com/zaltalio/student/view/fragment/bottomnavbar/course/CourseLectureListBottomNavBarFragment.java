/*
 * Shows the saved course's lectures as a list that pages in both directions in time, talking to
 * the network only through event-bus messages. onStart reads the course, resets the paging state
 * and posts a first request with both timestamps at zero. onDataLoaded hands each response to
 * updateViews, which records the boundary timestamps and adds the rows to the top or the bottom
 * according to scrollDirection. The scroll listener built in setupViews asks for more rows from
 * either end until an empty page marks that side done. isLoading allows only one request at a time
 * and is cleared by the finish or error event; preference values make the coach marks appear once.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.LectureListTwoWayScrollListener;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.customview.GuideView;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.events.networkevents.course.GetLectureListEvent;
import com.zaltalio.student.models.course.CourseLectureListModel;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.LectureListScreenResponse;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.course.CourseSelectionActivity;
import com.zaltalio.student.view.customview.course.LectureListView;
import com.zaltalio.student.view.fragment.bottomnavbar.BaseBottomNavBarItemFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CourseLectureListBottomNavBarFragment extends BaseNetworkFragment {
    /**
     * Read from preferences in onCreate and may be null; it goes straight into the request
     * parameters.
     */
    public String userId;
    @BindView(R.id.lecture_list_view)
    public LectureListView lectureListView;
    public BaseBottomNavBarItemFragment.OnFragmentInteractionListener mListener;
    @BindView(R.id.root)
    public RelativeLayout relativeLayout;
    /**
     * Paging cursors: beforeTimeStamp is sent when loading past rows and afterTimeStamp when
     * loading future rows; both start at zero and are first filled from the first response.
     */
    public long beforeTimeStamp, afterTimeStamp;
    public CourseModel currentCourse;
    public LectureListTwoWayScrollListener lectureListTwoWayScrollListener;
    // there are 2 scroll directions:
    // 1. scroll down ~ future ~ upcoming lectures
    // 2. scroll up ~ past ~ past lectures
    public int scrollDirection;
    /**
     * Set when a page in that direction comes back empty; no more fetches are made that way until
     * resetState clears the flag.
     */
    public boolean loadedAllFutureLectures = false, loadedAllPastLectures = false;
    /**
     * While true, each response overwrites both cursors and the list scrolls to its focus item; it
     * turns false after the first non-empty page.
     */
    public boolean firstNetworkCall = true;
    public int LECTURE_LIST_SCROLL_DIRECTION_DOWN = 0;
    public int LECTURE_LIST_SCROLL_DIRECTION_UP = 1;
    /**
     * Set in fetchData and cleared only by the finish or error event, so a request that never
     * answers blocks every later fetch until resetState.
     */
    public boolean isLoading = false;
    public String courseDiscussUrl = null;
    /**
     * Holds only the most recent page, replaced on every response; the full list lives in the
     * adapter.
     */
    public ArrayList<CourseLectureListModel> lectureModels;

    public CourseLectureListBottomNavBarFragment() {
        // Required empty public constructor
    }

    /**
     * Posts the request on the bus and returns; the result comes back through onDataLoaded or
     * onDataLoadingFailed. A call made while loading is dropped, not queued.
     */
    private void fetchData(CourseModel courseModel, long beforeTimeStamp, long afterTimeStamp) {
        if (!isLoading) {
            isLoading = true;
            BusProvider.getInstance().post(new GetLectureListEvent.OnLoadingStart(
                    StudentAPIRequestUtil.getLectureListParams(userId, courseModel, beforeTimeStamp, afterTimeStamp)
            ));
        }
    }

    /**
     * Runs on every onStart. The second start leaves the count at 2, the value
     * showNotifyBellIconCoachMarkIfNeeded waits for; that method then sets it to 3, so later
     * starts count 4, 5 and so on and the mark is never shown again.
     */
    private void incrementLectureListVisitCount() {
        int lectureScreenVisitCount = PreferencesUtils.getInt(getActivity(), "lecture_screen_visit_count", 0);
        lectureScreenVisitCount++;
        PreferencesUtils.setInt(getActivity(), "lecture_screen_visit_count", lectureScreenVisitCount);
    }

    /**
     * Needs mListener, which is only set in onAttach and cleared in onDetach.
     */
    private void setupTitle(CourseModel courseModel) {
        mListener.enableToolbarCourseExam();
        mListener.setCourseExamText(courseModel.getTitle());
        showTitleCoachMarkIfNeeded();
    }

    private void showNotifyBellIconCoachMarkIfNeeded() {
        int lectureScreenVisitCount = PreferencesUtils.getInt(getActivity(), "lecture_screen_visit_count", 0);
        if (lectureScreenVisitCount==2) {
            PreferencesUtils.setInt(getActivity(), "lecture_screen_visit_count", 3);
            new Handler().postDelayed(() -> lectureListView.showCoachMarkerForNotifyIcon(), 500);
        }
    }

    /**
     * The flag is written before the attempt, so the title mark is tried only once even if the
     * cast below throws or the toolbar view is null.
     */
    private void showTitleCoachMarkIfNeeded() {
        boolean shown = PreferencesUtils.getBoolean(getActivity(), "coach_marker_lecture_list_toolbar_title_shown", false);
        if (!shown) {
            PreferencesUtils.setBoolean(getActivity(), "coach_marker_lecture_list_toolbar_title_shown", true);
            try {
                if (getActivity() != null && ((StudentDashboardActivity) getActivity()).getToolbarCourseExamTextView() != null) {
                    // The 500 ms delay gives the toolbar time to lay out before the guide points
                    // at it.
                    new Handler().postDelayed(() -> {
                        new GuideView.Builder(getActivity())
                                .setTitle(getString(R.string.coach_marker_toolbar_title_text))
                                .setGravity(GuideView.Gravity.center)
                                .setTargetView(((StudentDashboardActivity) getActivity()).getToolbarCourseExamTextView())
                                .setDismissType(GuideView.DismissType.outside)
                                .build()
                                .show();
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateViews(LectureListScreenResponse response) {

        // A response with no or empty forum URL keeps the last one seen.
        if (response.getCourseForumUrl() != null && !response.getCourseForumUrl().isEmpty()) {
            courseDiscussUrl = response.getCourseForumUrl();
        }

        lectureModels = response.getLectureModels();

        // On the first response both cursors are taken as-is, even if the page is empty.
        if (firstNetworkCall) {
            afterTimeStamp = response.getAfterTimeStamp();
            beforeTimeStamp = response.getBeforeTimeStamp();
        }


        if (response.getLectureModels() != null && !response.getLectureModels().isEmpty()) {
            if (firstNetworkCall) {
                lectureListView.scrollToFocusItem(response.getLectureModels());
            }

            firstNetworkCall = false;

            // Example: at the bottom with afterTimeStamp = T, the request carries T; the
            // response's after value becomes the new cursor and its rows go to the bottom of the
            // adapter.
            if (scrollDirection == LECTURE_LIST_SCROLL_DIRECTION_DOWN) {
                afterTimeStamp = response.getAfterTimeStamp();
                lectureListView.getLectureListAdapter().setDataToBottom(response.getLectureModels());
            }
            if (scrollDirection == LECTURE_LIST_SCROLL_DIRECTION_UP) {
                beforeTimeStamp = response.getBeforeTimeStamp();
                lectureListView.getLectureListAdapter().setDataToTop(response.getLectureModels());
            }


            lectureListView.getLectureListAdapter().updateDecoratorText(response.getLiveNowText(), response.getUpcomingText(), response.getFutureText());
        } else {
            // An empty page ends paging on the side last asked for; on the first load
            // scrollDirection is still 0, so an empty course marks the future side done.
            if (scrollDirection == LECTURE_LIST_SCROLL_DIRECTION_DOWN) {
                loadedAllFutureLectures = true;
            } else if (scrollDirection == LECTURE_LIST_SCROLL_DIRECTION_UP) {
                loadedAllPastLectures = true;
            }
        }


        // Runs after every response, so the bell mark shows once the list has data to point at.
        showNotifyBellIconCoachMarkIfNeeded();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_student_course_lecture_list;
    }

    @Override
    public View getContentView() {
        return lectureListView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host activity does not implement the listener; on success the toolbar
        // action text is turned off at once.
        if (context instanceof Activity) {
            try {
                mListener = (BaseBottomNavBarItemFragment.OnFragmentInteractionListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString()
                        + " must implement DashboardFragmentListener");
            }
        }

        if (mListener!=null) {
            mListener.disableToolbarActionText();
        }
    }

    @Subscribe
    public void onBottomNavBarEvent(BottomNavBarEvent event) {
        // Action 0 scrolls back to the focus item if the adapter has rows, and action 2 opens
        // course selection; any other action is ignored.
        switch (event.getAction()) {
            case 0:
                if (lectureListView.getLectureListAdapter().getCourseLectureListModels() != null) {
                    lectureListView.scrollToFocusItem(lectureListView.getLectureListAdapter().getCourseLectureListModels());
                }
                break;

            case 2:
                startActivity(new Intent(getActivity(), CourseSelectionActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before onStart, which builds the first request with it.
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
    }

    /*
     * Called on after data loading is finished
     * parseResults and update UI accordingly
     */
    @Subscribe
    public void onDataLoaded(GetLectureListEvent.OnLoadingFinished onLoadingFinished) {
        // Cleared first so the next scroll can fetch even when the response is null and no views
        // are updated.
        isLoading = false;
        super.dismissProgressDialog();
        dismissProgressDialog();
        onDataLoadingFinished();
        if (onLoadingFinished.getResponse() != null) {
            updateViews(onLoadingFinished.getResponse());
        }
    }

    @Subscribe
    public void onDataLoadingFailed(GetLectureListEvent.OnLoadingError onLoadingError) {
        isLoading = false;
        dismissProgressDialog();
        onDataLoadingFinished();
        onDataLoadingError(onLoadingError.getErrorCode());
        // The error message is shown to the user as a toast, with no retry; the no-internet layout
        // tap retries instead.
        MsgUtils.displayToast(getActivity(),
                onLoadingError.getErrorMessage());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onEmptyContentLayoutTap() {
    }

    @Override
    public void onNoInternetLayoutTap() {
        // Retries with both cursors at zero but without resetState, so flags and cursors from
        // earlier pages stay as they were.
        fetchData(currentCourse, 0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        incrementLectureListVisitCount();
        currentCourse = UserSessionUtil.getSavedCourse(getActivity());
        // Reset comes before fetchData because it clears isLoading and the cursors; without it a
        // returning user would keep stale rows and exhausted flags.
        resetState();

        if (currentCourse != null) {
            fetchData(currentCourse, 0, 0);
            setupTitle(currentCourse);
            lectureListView.setCourseModel(currentCourse);
        }
        // Subscribed even when no course is saved; onStop undoes it.
        lectureListView.subscribeToEvents();
    }

    @Override
    public void onStop() {
        super.onStop();
        lectureListView.unSubscribeToEvents();
    }

    public void resetState() {
        if (lectureListView!=null) {
            lectureListView.resetLectureList();
        }
        loadedAllPastLectures = false;
        loadedAllFutureLectures = false;
        firstNetworkCall = true;
        beforeTimeStamp = 0;
        afterTimeStamp = 0;
        isLoading = false;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Reaching the bottom loads rows after afterTimeStamp, and reaching the top loads rows
        // before beforeTimeStamp, with zero for the unused cursor. The direction only changes
        // while idle, so a response in flight is placed on the side that asked for it.
        lectureListTwoWayScrollListener = new LectureListTwoWayScrollListener() {
            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                if (!isLoading) {
                    scrollDirection = LECTURE_LIST_SCROLL_DIRECTION_DOWN;
                }
                if (!loadedAllFutureLectures) {
                    fetchData(currentCourse, 0, afterTimeStamp);
                }
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                if (!isLoading) {
                    scrollDirection = LECTURE_LIST_SCROLL_DIRECTION_UP;
                }
                if (!loadedAllPastLectures) {
                    fetchData(currentCourse, beforeTimeStamp, 0);
                }
            }

            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
            }
        };
        // The list's own views are set up before the listener is attached to them.
        lectureListView.setupViews();
        lectureListView.setFragmentManager(getChildFragmentManager());

        lectureListView.setScrollListener(lectureListTwoWayScrollListener);
    }
}
