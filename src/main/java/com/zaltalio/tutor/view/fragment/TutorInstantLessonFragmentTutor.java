/*
 * Shows a tutor's instant lesson requests in a list and opens a request's detail screen when one
 * is tapped. Loading starts by posting a request event on the shared bus. Results and errors come
 * back to the @Subscribe methods, which switch among the progress, list, empty and no-internet
 * views and fill the adapter. A tap stores the lesson in selectedLessonModel, then passes a
 * media-permission check and a realtime-database auth check. The permission and auth callbacks
 * reuse that stored lesson to resume navigation. The list reloads on every resume, on refresh, on
 * retry and on one lesson action status.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.Unbinder;
import butterknife.ViewCollections;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NotificationUtils;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorLessonRequestEvent;
import com.zaltalio.tutor.models.TutorLessonModel;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;
import com.zaltalio.tutor.view.activity.TutorInstantLessonRequestDetailActivity;
import com.zaltalio.tutor.view.adapter.TutorInstantLessonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both callback interfaces so that permission results and auth results return here and
 * can resume the pending navigation.
 */
public class TutorInstantLessonFragmentTutor extends BaseFragment implements PermissionsApi.PermissionCallback, RTDBAuthHandler.RTDBAuthListener {


    @BindView(R.id.tutor_instant_lesson_progress)
    public ProgressBar mInstantLessonProgressBar;

    @BindView(R.id.emptyListLayout)
    public RelativeLayout mEmptyListLayout;

    @BindView(R.id.instant_lessons_list)
    public RecyclerView mInstantLessonsListView;

    @BindView(R.id.no_internet_layout)
    public RelativeLayout mNoInternetLayout;

    @BindView(R.id.tutor_dashboard_message)
    public AppTextView mTutorDashboardMessage;

    // Adapter backing the instant lessons list
    public TutorInstantLessonAdapter mInstantLessonAdapter;

    // Releases the ButterKnife bindings
    public Unbinder mUnbinder;

    /**
     * The four state views, of which enableView shows exactly one and hides the other three; the
     * dashboard message is not in this group, so it keeps its own visibility.
     */
    @BindViews({
            R.id.tutor_instant_lesson_progress,
            R.id.emptyListLayout,
            R.id.no_internet_layout,
            R.id.instant_lessons_list
    })
    public List<View> availableViews;

    // Shows only the view that matches the given target, hides the others
    public static final Setter<View,View> ENABLED =new Setter<View,View>(){
        @Override
        public void set(View view, View targetView,int i){
            if(view!=null){
                // Matching is by view id, not by identity: enableView(mEmptyListLayout) leaves the
                // empty layout VISIBLE and sets the progress bar, the no-internet layout and the
                // list to GONE.
                view.setVisibility(view.getId() == targetView.getId() ?View.VISIBLE:View.GONE);
            }
        }
    };

    /**
     * Checked in moveToNextScreen and recreated there if it is null.
     */
    public RTDBAuthHandler rtdbAuthHandler;
    /**
     * Last tapped lesson; the permission and auth callbacks navigate with it, so it must be set
     * before any check that can defer navigation.
     */
    public TutorLessonModel selectedLessonModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The auth handler is built with the stored user id and this fragment as its listener.
        setupRTDB();
        mInstantLessonAdapter = new TutorInstantLessonAdapter(getActivity(), new TutorInstantLessonAdapter.TutorInstantLessonTapListener() {
            @Override
            public void onTap(View view, TutorLessonModel lessonModel) {

                // Stored before the permission check so that onPermissionGranted can navigate with
                // it; when hasPermission returns true, navigation happens at once.
                selectedLessonModel = lessonModel;
                if (PermissionUtils.hasPermission(getActivity(), CustomPermissionUtils.getMediaPermissions(), getString(R.string.message_rationale_storage_permission), 106)) {
                    moveToNextScreen(lessonModel);
                }
            }
        });

        setHasOptionsMenu(true);
        // Registers this fragment on the shared PermissionsApi instance so permission results
        // reach onPermissionGranted and onPermissionDenied.
        PermissionsApi.getInstance().setPermissionCallback(TutorInstantLessonFragmentTutor.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view =  inflater.inflate(R.layout.fragment_tutor_instant_lesson, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Must run after binding, because it uses the bound list and message views and attaches
        // the adapter created in onCreate.
        setupListView();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_tutor_instant_lesson_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the refresh item is handled here; any other item returns false.
        if (item.getItemId() == R.id.menu_item_refresh_action) {
            downloadInstantLessons();
            return true;
        }
        return false;
    }
    @Override
    public void onPermissionGranted(int requestCode) {
        // Any request code leads to navigation, provided a lesson was tapped earlier.
        if(selectedLessonModel != null) {
            moveToNextScreen(selectedLessonModel);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // App is at the foreground
        ZaltaLioApp.activityResumed();
        setTitle(R.string.title_activity_tutor_instant_lesson_request);
        // Reloads on every resume, so returning from the detail screen shows the current list.
        downloadInstantLessons();
        if (getActivity() instanceof TutorDashboardActivity) {
            ((TutorDashboardActivity) getActivity()).setDrawerItemSelected(R.id.nav_home);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // App is in background
        ZaltaLioApp.activityPaused();
    }

    @Override
    public void showProgress(String message) {
        showProgressDialog(message);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public boolean isProgressVisible() {
        return isProgressDialogVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, including availableViews, so later enableView calls do
        // nothing.
        mUnbinder.unbind();
    }


    @OnClick({R.id.retry, R.id.no_internet_layout})
    public void downloadLessons() {
        downloadInstantLessons();
    }

    private void downloadInstantLessons() {
        // Skips the load when the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        // The spinner stays visible until a finish event or a handled error event swaps in another
        // view.
        enableView(mInstantLessonProgressBar);
        BusProvider.getInstance().post(new TutorLessonRequestEvent.OnLoadingStart(TutorAPIRequestUtil.getTutorLessonRequestParams(getUserId())));
    }

    @Subscribe
    public void onDataLoaded(TutorLessonRequestEvent.OnLoadingFinished event) {
        // A null response shows the empty layout and leaves the adapter unchanged.
        if(event.getResponse() != null ) {
            if(event.getResponse().isEmpty()){
                enableView(mEmptyListLayout);
            }else{
                enableView(mInstantLessonsListView);
                // Saves the createdAt of the last element; with three lessons, that is the element
                // at index 2.
                UserSessionUtil.updateSavedLessonTimeStamp(getActivity(),event.getResponse().get(event.getResponse().size()-1).getCreatedAt());

            }
            // Also runs for an empty list, so rows from an earlier load are cleared.
            setDataSetToAdapter((ArrayList<TutorLessonModel>) event.getResponse());
        } else {
            enableView(mEmptyListLayout);
        }
    }


    @Subscribe
    public void onDataLoadingFailed(TutorLessonRequestEvent.OnLoadingError event) {
        // Code 101 shows the empty layout and code 102 the no-internet layout. Any other code
        // leaves the current view, possibly still the spinner, while the toast is shown in every
        // case.
        switch (event.getErrorCode()) {
            case 101:
                enableView(mEmptyListLayout);
                break;
            case 102:
                enableView(mNoInternetLayout);
                break;

        }
        MsgUtils.displayToast(getActivity(), event.getErrorMessage());
    }

    @Subscribe
    public void onLessonActionEvent(LessonActionEvent event) {
        // Only status 9 triggers a reload; other statuses are ignored.
        if(event.getStatusMessage() == 9) {
            clearNotificatonAndDownloadLessons();
        }
    }

    /**
     * Clears every notification before reloading the list.
     */
    private void clearNotificatonAndDownloadLessons() {
        NotificationUtils.clearAllNotifications(getActivity());
        downloadInstantLessons();

    }

    private String getUserId() {
        // Falls back to an empty string when no user id is stored.
        return PreferencesUtils.getString(getActivity(), "user_id", "");
    }

    private void setDataSetToAdapter(ArrayList<TutorLessonModel> allLessons) {
        mInstantLessonAdapter.setDataSet(allLessons);
        mInstantLessonAdapter.notifyDataSetChanged();
    }

    private void enableView(View targetView){
        if(availableViews!=null&&targetView!=null){
            ViewCollections.set(availableViews,ENABLED,targetView);
        }
    }


    private void setupListView() {
        mInstantLessonsListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mInstantLessonsListView.setLayoutManager(layoutManager);
        mInstantLessonsListView.setAdapter(mInstantLessonAdapter);
        // Uses the stored dashboard message when one exists, otherwise the default no-lessons
        // text.
        mTutorDashboardMessage.setText(PreferencesUtils.getString(getActivity(), "tutor_dashboard_message", getResources().getString(R.string.textview_no_instant_lessons_msg)));
    }

    private void moveToNextScreen(TutorLessonModel lessonModel) {

        // An expiry time of 0 skips the check; an expired request shows a toast and reloads the
        // list instead of opening the detail screen.
        if (lessonModel.getExpiryTime() != 0 && DateAndTimeUtils.isTimeStampExpired(lessonModel.getExpiryTime())) {
            MsgUtils.displayToast(getActivity(), getString(R.string.message_lesson_req_expired));
            downloadInstantLessons();
            return;
        }

        // Recreated when missing, so the auth check below always has a handler.
        if (rtdbAuthHandler == null) {
            setupRTDB();
        }
        // Without auth, checkFirebaseAuthentication(104) is called, and onAuthCompleted with 104
        // reruns this method for the stored lesson.
        if (rtdbAuthHandler.isFirebaseAuthenticated()) {
            Intent intent = new Intent(getActivity(), TutorInstantLessonRequestDetailActivity.class);
            intent.putExtra("chapter", lessonModel.getChapter());
            intent.putExtra("subject", lessonModel.getSubject());
            intent.putExtra("exam", lessonModel.getExam());
            intent.putExtra("lessonid", lessonModel.getLessonId());
            intent.putExtra("lesson_id_token", lessonModel.getLessonIdToken());
            intent.putExtra("student_name", lessonModel.getStudentName());
            intent.putExtra("student_username", lessonModel.getStudentId());
            intent.putExtra("question_text", lessonModel.getQuestionText());
            intent.putExtra("imageurl", lessonModel.getQuestionImageUrl());
            intent.putExtra("is_first_session", lessonModel.getIsFirstSession());
            // Category, class and plan extras are added only when they are non-null and non-empty,
            // so the detail screen finds them absent rather than empty.
            if (lessonModel.getCategoryName() != null && !lessonModel.getCategoryName().isEmpty()) {
                intent.putExtra("exam_category", lessonModel.getCategoryName());
            }
            if (lessonModel.getStudentClass() != null && !lessonModel.getStudentClass().isEmpty()) {
                intent.putExtra("student_class", lessonModel.getStudentClass());
            }
            if (lessonModel.getStudentPlanName() != null && !lessonModel.getStudentPlanName().isEmpty()) {
                intent.putExtra("student_plan_name", lessonModel.getStudentPlanName());
            }
            // Passed even when it is 0.
            intent.putExtra("expiry_time", lessonModel.getExpiryTime());
            startActivity(intent);
        }else {
            rtdbAuthHandler.checkFirebaseAuthentication(104);
        }
    }

    private void setupRTDB() {
        // Ties the handler to the user id stored at the moment it is created.
        rtdbAuthHandler = new RTDBAuthHandler(getActivity(), getUserId(), TutorInstantLessonFragmentTutor.this);
    }

    @Override
    public void onAuthCompleted(int resultCode) {
        // Only result 104, the code passed by moveToNextScreen, resumes navigation; other results
        // are ignored.
        switch (resultCode) {
            case 104:
                if (selectedLessonModel != null) {
                    moveToNextScreen(selectedLessonModel);
                }
                break;
        }
    }
}
