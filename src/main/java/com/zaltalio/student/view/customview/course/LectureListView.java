/*
 * Shows a course's lectures in a RecyclerView and handles every click the adapter reports back
 * through LectureListener. A click on a video or test stores the chosen lecture and passes it to
 * LectureVerificationHandler. Its success callbacks either open the player or test screen, or show
 * a "not started" dialog, and video playback first waits on RTDBAuthHandler using request code
 * 105. "Notify me" requests go out as bus events, and their results come back to the @Subscribe
 * methods. setCourseModel and setupViews must run before clicks arrive, and subscribeToEvents
 * before a notify result can be delivered.
 */
package com.zaltalio.student.view.customview.course;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.DisplayUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.LectureSearchBottomScrollListener;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.GuideView;
import com.zaltalio.common.view.decorator.CourseSectionListDecorator;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.course.NotifyLectureEvent;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.BaseLectureModel;
import com.zaltalio.student.models.course.CourseLectureListModel;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.models.course.TestLectureModel;
import com.zaltalio.student.models.course.VideoLectureModel;
import com.zaltalio.student.utils.HLPlayerUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.utils.LectureVerificationHandler;
import com.zaltalio.student.view.adapter.course.LectureListAdapter;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.EducatorDetailsBottomSheet;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LectureListView extends RelativeLayout implements LectureListener, RTDBAuthHandler.RTDBAuthListener,
        LectureVerificationHandler.LectureVerificationListener {

    /**
     * Filled in by ButterKnife during init. It stays null if binding failed, because that
     * exception is only printed.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created in setupViews with this view as its listener, so verification results arrive in the
     * on...VerificationSuccess methods below.
     */
    public LectureVerificationHandler lectureVerificationHandler;

    public Context mContext;
    /**
     * Read from preferences in setupViews and passed to both handlers. It is null when the key is
     * absent.
     */
    public String userId;
    public LectureListAdapter lectureListAdapter;
    public LinearLayoutManager linearLayoutManager;
    public RTDBAuthHandler rtdbAuthHandler;

    /**
     * Remembered at click time because later asynchronous callbacks (auth completion, verification
     * success) open the screen for whichever lecture was stored last.
     */
    public VideoLectureModel selectedVideoLectureModel;
    public TestLectureModel selectedTestLectureModel;

    /**
     * Holds "video_upcoming" or "test_upcoming", set just before a notify request. The result
     * handler reads whichever value was set most recently to pick the adapter update.
     */
    public String markingLectureTypeAsNotified = "";

    public CourseModel courseModel;
    /**
     * Used only to show the educator bottom sheet, so setFragmentManager must be called before an
     * educator click.
     */
    public FragmentManager fragmentManager;

    public LectureListView(Context context) {
        super(context);
        init(context);
    }

    public LectureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates with this view as the root, so the layout's children attach directly to this
     * RelativeLayout before ButterKnife binds them.
     */
    private void init(Context context) {

        this.mContext = context;

        // Inflate for Layout
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_lecture_list_view, this);

        try {
            ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs setupViews and loaded data; -1 from the adapter means no upcoming item. The lookup
     * runs 500 ms later. If the row's view holder is not laid out by then, no guide is shown, and
     * the scroll happens only after the target view is found.
     */
    public void showCoachMarkerForNotifyIcon() {
        final int positionOfUpcomingItem = lectureListAdapter.getPositionOfUpcomingItem();

        if (positionOfUpcomingItem != -1) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {

                View view = getViewFromType(lectureListAdapter.getTypeOfUpcomingItem(), positionOfUpcomingItem);

                if (view == null)
                    return;

                recyclerView.scrollToPosition(positionOfUpcomingItem);

                new GuideView.Builder(mContext)
                        .setTitle(mContext.getString(R.string.coach_marker_lecture_notification_text))
                        .setGravity(GuideView.Gravity.center)
                        .setTargetView(view)
                        .setDismissType(GuideView.DismissType.outside)
                        .build()
                        .show();

            }, 500);
        }
    }

    /**
     * The holder is null when the position is not currently laid out. The cast assumes the adapter
     * uses UpcomingVideoView or UpcomingTestView as the item view for those two types, and any
     * other type string returns null.
     */
    private View getViewFromType(String type, int pos) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(pos);

        if (holder == null) {
            return null;
        }

        View view = null;

        switch (type) {
            case "video_upcoming":
                UpcomingVideoView videoView = (UpcomingVideoView) holder.itemView;
                if (videoView != null)
                    view = videoView.getNotifyImageView();
                break;
            case "test_upcoming":
                UpcomingTestView testView = (UpcomingTestView) holder.itemView;
                if (testView != null)
                    view = testView.getNotifyImageView();
                break;
        }
        return view;
    }

    /**
     * userId is read first because both the RTDB auth handler and the verification handler are
     * built from it. The same decorator instance goes to the RecyclerView and the adapter, so
     * section spacing can follow the adapter's data.
     */
    public void setupViews() {
        userId = PreferencesUtils.getString(mContext, "user_id", null);
        setupRTDBAuthHandler();

        recyclerView.setHasFixedSize(true);

        lectureListAdapter = new LectureListAdapter(mContext, LectureListView.this);

        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.lecture_list_vertical_spacing);
        int sectionHeight = DisplayUtils.convertDpToPixel(50.0F, getContext());

        CourseSectionListDecorator decorator =
                new CourseSectionListDecorator(sectionHeight, spaceInPixels);

        recyclerView.addItemDecoration(decorator);

        lectureListAdapter.setDecorator(decorator);
        recyclerView.setAdapter(lectureListAdapter);

        lectureVerificationHandler = new LectureVerificationHandler(this, mContext, userId);
    }

    /**
     * Thin delegates to the adapter; both need setupViews to have created it first.
     */
    public void setDataToTop(ArrayList<CourseLectureListModel> courseLectureListModels) {
        lectureListAdapter.setDataToTop(courseLectureListModels);
    }

    public void setDataToBottom(ArrayList<CourseLectureListModel> courseLectureListModels) {
        lectureListAdapter.setDataToBottom(courseLectureListModels);
    }

    public void subscribeToEvents() {
        BusProvider.getInstance().register(LectureListView.this);
    }

    public void unSubscribeToEvents() {
        BusProvider.getInstance().unregister(LectureListView.this);
    }

    private void setupRTDBAuthHandler() {
        rtdbAuthHandler = new RTDBAuthHandler(mContext, userId, this);
    }

    /**
     * The loop keeps the last index whose item needs focus, not the first. With flags at 2 and 5
     * in a 10-item list, index is 5: the view scrolls 5 to the top, then smooth-scrolls back up
     * 120 px so the row above shows. The final item uses a plain scrollToPosition instead. For an
     * empty list, index and size-1 are both -1, so the first branch runs with position -1. List
     * indices are treated as adapter positions.
     */
    public void scrollToFocusItem(ArrayList<CourseLectureListModel> list) {

        int index = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isNeedsFocus()) {
                index = i;
            }
        }

        if (index == list.size() - 1) {
            recyclerView.getLayoutManager().scrollToPosition(list.size() - 1);

        } else if (index != -1) {
            linearLayoutManager.scrollToPositionWithOffset(index, 0);
            recyclerView.smoothScrollBy(0, -120);
        }
    }

    /**
     * The selection is stored before verification because the success and auth callbacks read it
     * later. courseModel must already be set, or getId() throws.
     */
    @Override
    public void onLectureClicked(VideoLectureModel videoLectureModel) {
        AnalyticsUtils.trackUserClickedOnFutureClass();
        selectedVideoLectureModel = videoLectureModel;
        lectureVerificationHandler.verifyLecture(videoLectureModel, courseModel.getId(), "video");
    }

    /**
     * Called by LectureTimerView when a countdown reaches zero, so the adapter can flip that row
     * to live.
     */
    @Override
    public void onLectureTimeEnded(VideoLectureModel videoLectureModel) {
        lectureListAdapter.markVideoAsLive(videoLectureModel.getId());
    }

    /**
     * A LectureSearchBottomScrollListener is given the RecyclerView's layout manager, which exists
     * only after setupViews.
     */
    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {

        if (scrollListener instanceof LectureSearchBottomScrollListener) {
            ((LectureSearchBottomScrollListener) scrollListener)
                    .setmLayoutManager(recyclerView.getLayoutManager());
        }

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 105 is the code passed to checkFirebaseAuthentication in
     * handleVideoLectureAfterVerification; other codes are ignored.
     */
    @Override
    public void onAuthCompleted(int requestCode) {

        if (requestCode == 105) {
            if (selectedVideoLectureModel != null) {
                gotoPlayerScreen();
            }
        }
    }

    /**
     * Reads courseModel and the last selected video, so both must be non-null.
     */
    private void gotoPlayerScreen() {

        mContext.startActivity(IntentUtils.getHLPlayerIntent(mContext, courseModel.getId(),
                selectedVideoLectureModel.getId(),
                mContext.getString(R.string.user_viewed_class_source_lecture_list)));
    }

    private void gotoTestScreen() {

        mContext.startActivity(IntentUtils.getAssessTestDetailIntent(mContext,
                selectedTestLectureModel.getLiveTestUUID(),
                mContext.getString(R.string.textview_assess_test_details_header)));
    }

    /**
     * The cast assumes the hosting context is a BaseActivity. The isFinishing check skips the
     * dialog while the activity is closing; dismissProgressDialog below follows the same rule.
     */
    private void showProgressDialog() {
        BaseActivity baseActivity = (BaseActivity) mContext;
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.showProgressDialog(null);
        }
    }

    private void dismissProgressDialog() {
        BaseActivity baseActivity = (BaseActivity) mContext;
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.dismissProgressDialog();
        }
    }

    @Override
    public void onTestClicked(TestLectureModel testLectureModel) {
        AnalyticsUtils.trackUserClickedOnFutureClass();
        this.selectedTestLectureModel = testLectureModel;
        lectureVerificationHandler.verifyLecture(testLectureModel, courseModel.getId(), "test");
    }

    @Override
    public void onTestTimeEnded(TestLectureModel testLectureModel) {
        lectureListAdapter.markTestAsLive(testLectureModel.getId());
    }

    @Override
    public void onNotifyLectureClicked(VideoLectureModel videoLectureModel) {
        markingLectureTypeAsNotified = "video_upcoming";
        notifyLecture(videoLectureModel.getId());
    }

    @Override
    public void onNotifyTestClicked(TestLectureModel testLectureModel) {
        markingLectureTypeAsNotified = "test_upcoming";
        notifyLecture(testLectureModel.getId());
    }

    /**
     * Reads user_id again from preferences instead of the field. It shows progress, then posts
     * OnLoadingStart. The outcome returns on the bus as OnLoadingFinished or OnLoadingError, and
     * both handlers dismiss the progress dialog.
     */
    public void notifyLecture(int lectureId) {
        String userId = PreferencesUtils.getString(mContext, "user_id", null);

        showProgressDialog();
        BusProvider.getInstance().post(new NotifyLectureEvent.OnLoadingStart(StudentAPIRequestUtil.getNotifyLectureParams(
                userId, getCourseModel().getId(), lectureId)));
    }

    /**
     * A null response only dismisses progress, with no toast and no adapter change. Otherwise the
     * response's id, not the clicked id, picks the row to mark as notified.
     */
    @Subscribe
    public void onNotifyDataLoaded(NotifyLectureEvent.OnLoadingFinished onLoadingFinished) {

        dismissProgressDialog();

        if (onLoadingFinished.getResponse()  != null) {

            Toast.makeText(mContext, mContext.getString(R.string.lecture_subscribe_to_notification_success), Toast.LENGTH_LONG).show();

            if (markingLectureTypeAsNotified.equals("test_upcoming")) {
                lectureListAdapter.updateTestAsNotified(onLoadingFinished.getResponse().getId());

            } else if (markingLectureTypeAsNotified.equals("video_upcoming")) {
                lectureListAdapter.updateVideoAsNotified(onLoadingFinished.getResponse().getId());
            }
        }
    }

    /**
     * The toast is shown only when the error carries a message; otherwise the failure is silent
     * apart from dismissing progress.
     */
    @Subscribe
    public void onNotifyDataLoadingFailed(NotifyLectureEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();

        if (onLoadingError.getErrorMessage() != null) {
            Toast.makeText(mContext, onLoadingError.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Locked lectures get no action here; only unlocked ones go on to playback.
     */
    @Override
    public void onVideoLectureVerificationSuccess(BaseLectureModel baseLectureModel) {

        if (baseLectureModel.isUnlocked()) {
            handleVideoLectureAfterVerification(baseLectureModel);
        }
    }

    @Override
    public void onTestLectureVerificationSuccess(BaseLectureModel baseLectureModel) {

        if (baseLectureModel.isUnlocked()) {
            handleTestLectureAfterVerification(baseLectureModel);
        }
    }

    /**
     * A "not_started" broadcast state shows a dialog with the formatted start time and returns
     * early. The dialog is an AppDialog when a fragment manager is available, or a plain message
     * dialog otherwise. Any other state goes to the auth check, which either plays at once or
     * defers playback to onAuthCompleted(105).
     */
    public void handleVideoLectureAfterVerification(BaseLectureModel baseLectureModel) {

        String broadcastState = HLPlayerUtils.getBroadCastState(baseLectureModel.getStartsAt(),
                baseLectureModel.getEndsAt());

        if (broadcastState.contentEquals("not_started")) {

            FragmentManager fm = ((FragmentActivity) getContext())
                    .getSupportFragmentManager();

            if (getContext() != null && fm != null) {
                AppDialog.construct(1,
                        mContext.getString(R.string.error_message_video_lecture_not_started_header),
                        String.format(mContext
                                .getString(R.string.error_message_lecture_not_started_message),
                                DateAndTimeUtils.getHumanReadableTimeAndDate(baseLectureModel
                                        .getStartsAt())),
                        null,
                        mContext.getString(R.string.app_dialog_okay),
                        0, new AppDialog.TwoButtonDialogListener() {
                            @Override
                            public void onDialogRightButtonClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDialogLeftButtonClick(Dialog dialog) {

                            }
                        }).show(fm, AppConstants.APP_DIALOG_TAG);

            } else {
                MsgUtils.displayMessageDialog(getContext(),
                        null,
                        String.format(mContext
                                .getString(R.string.error_message_lecture_not_started_message),
                                DateAndTimeUtils.getHumanReadableTimeAndDate(baseLectureModel.getStartsAt())),
                        (dialog, which, input) -> dialog.dismiss());
            }
            return;
        }

        // Check RTDB auth and play video.
        // If already authenticated play video directly.
        if (!rtdbAuthHandler.isFirebaseAuthenticated()) {
            // Get RTDB auth and play video in onAuthCompleted.
            rtdbAuthHandler.checkFirebaseAuthentication(105);
        } else {
            gotoPlayerScreen();
        }
    }

    /**
     * The id is ignored; this always shows the single activity-level progress dialog.
     */
    @Override
    public void showProgress(String id) {
        showProgressDialog();
    }

    /**
     * Only "live" or "past" status opens the test screen. Every other status, including upcoming,
     * shows the same "not started" dialog used for videos, with the test header.
     */
    public void handleTestLectureAfterVerification(BaseLectureModel baseLectureModel) {

        if (baseLectureModel.getLecture_status().equals("live") ||
                baseLectureModel.getLecture_status().equals("past")) {
            gotoTestScreen();

        } else {
            FragmentManager fm = ((FragmentActivity) getContext())
                    .getSupportFragmentManager();

            if (getContext() != null && fm != null) {

                AppDialog.construct(1,
                        mContext.getString(R.string.error_message_test_lecture_not_started_header),
                        String.format(mContext
                                .getString(R.string.error_message_lecture_not_started_message),
                                DateAndTimeUtils.getHumanReadableTimeAndDate(baseLectureModel.getStartsAt())),
                        null,
                        mContext.getString(R.string.app_dialog_okay),
                        0,
                        new AppDialog.TwoButtonDialogListener() {
                            @Override
                            public void onDialogRightButtonClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDialogLeftButtonClick(Dialog dialog) {

                            }
                        }).show(fm, AppConstants.APP_DIALOG_TAG);

            } else {
                MsgUtils.displayMessageDialog(getContext(),
                        null,
                        String.format(mContext
                                .getString(R.string.error_message_lecture_not_started_message),
                                DateAndTimeUtils.getHumanReadableTimeAndDate(baseLectureModel.getStartsAt())),
                        (dialog, which, input) -> dialog.dismiss());
            }
        }
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * Always reports false, whether or not a dialog is showing.
     */
    @Override
    public boolean isProgressVisible() {
        return false;
    }

    public CourseModel getCourseModel() {
        return courseModel;
    }

    public void setCourseModel(CourseModel courseModel) {
        this.courseModel = courseModel;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the educator sheet on the manager supplied through setFragmentManager.
     */
    @Override
    public void onEducatorClicked(EducatorModel educatorModel) {
        EducatorDetailsBottomSheet educatorDetailsBottomSheet =
                new EducatorDetailsBottomSheet().newInstance(educatorModel);

        educatorDetailsBottomSheet.show(fragmentManager, educatorDetailsBottomSheet.getTag());
    }

    public LectureListAdapter getLectureListAdapter() {
        return lectureListAdapter;
    }

    /**
     * Does nothing before setupViews has created the adapter; afterwards it clears the rows and
     * redraws the whole list.
     */
    public void resetLectureList() {

        if (lectureListAdapter != null) {
            lectureListAdapter.clear();
            lectureListAdapter.notifyDataSetChanged();
        }
    }
}
