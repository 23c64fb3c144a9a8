/*
 * Walks a student through choosing an exam, then a subject, then a topic from Firebase realtime
 * database queries, and posts the chosen trio as a save request on the event bus. Each level's
 * list is loaded by handleGoToSelector and shown by showSelectorFragment, which pushes a selector
 * fragment onto the back stack under that level's tag. onEstItemSelected stores each pick in exam,
 * subject or topic and opens the next level. Bus events keep the bottom-bar indicators in step
 * with the visible level. Bus events also deliver the save result, which is stored in the session
 * before the activity finishes.
 */
package com.zaltalio.student.ui.doubt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zaltalio.R;
import com.zaltalio.common.events.genericevents.CheckinHistoryLoadedEvent;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.student.data.local.CheckInModel;
import com.zaltalio.student.data.local.FbaseStudyLevel;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.CheckInBottomBarDisplayEvent;
import com.zaltalio.student.events.networkevents.SaveCheckInEvent;
import com.zaltalio.student.events.networkevents.StudentGetCheckinHistoryEvent;
import com.zaltalio.student.models.CheckInResponseModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.view.activity.StudentCheckInPracticeQnActivity;
import com.zaltalio.student.view.customview.CheckInIndicatorView;
import com.zaltalio.student.view.fragment.GoToSelectorFragmentEvent;
import com.zaltalio.student.view.fragment.StudentCheckInSelectorFragment;
import com.zaltalio.student.view.fragment.StudentDefaultCheckInFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StudentCheckInActivity extends BaseActivity implements StudentCheckInSelectorFragment.CheckInFragmentListener,
        StudentDefaultCheckInFragment.DefaultCheckInFragmentListener {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_check_in;
    }

    @BindView(R.id.bottom_bar)
    public ViewGroup checkInStatusBottomBarLayout;
    @BindView(R.id.check_in_container_layout)
    public RelativeLayout mCheckInContainerLayout;

    @BindView(R.id.checkin_layout)
    public RelativeLayout checkInButtonRelativeLayout;

    @BindView(R.id.exam_indicator)
    public CheckInIndicatorView examIndicatorBottomBar;
    @BindView(R.id.subject_indicator)
    public CheckInIndicatorView subjectIndicatorBottomBar;
    @BindView(R.id.topic_indicator)
    public CheckInIndicatorView topicIndicatorBottomBar;

    /**
     * Current picks, set by onEstItemSelected or resetSelectedCheckInValues; subject and topic
     * lookups read exam and subject here.
     */
    public CheckInModel exam, subject, topic;

    public String userId;
    public DatabaseReference rootDatabaseReference;
    public Query examsQuery;
    public Query subjectsQuery;
    public Query topicsQuery;
    /**
     * Exam ids allowed for the current study level; stays null until loadExamIdsForStudyLevel
     * finds a matching level.
     */
    public List<String> examIds;
    public String studyLevelId;
    /**
     * Filled when the check-in history arrives; fragments can read it through
     * getSavedCheckinModels after CheckinHistoryLoadedEvent.
     */
    public ArrayList<SavedCheckInModel> savedCheckinModels;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", null);
        // finish only ends the activity later, so the rest of onCreate still runs in this call.
        if (userId == null) {
            finish();
        }

        initFirebaseQueries();

        studyLevelId = UserSessionUtil.getCurrentStudyLevelId(this);
        if (studyLevelId == null || studyLevelId.isEmpty()) {
            finish();
        }
        showDefaultCheckInFragment();
        initViews();
        loadCheckinHistory();
    }

    public final void showDefaultCheckInFragment() {
        StudentDefaultCheckInFragment fragment = new StudentDefaultCheckInFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();
    }

    @OnClick(R.id.exam_indicator)
    public void onExamBottomBarIndicatorClicked() {
        AnalyticsUtils.trackStudentClickedSelectExamBottomBar();
        navigateToSelector("exam_selector_tag");
    }

    @OnClick(R.id.subject_indicator)
    public void onSubjectBottomBarIndicatorClicked() {
        AnalyticsUtils.trackStudentClickedSelectSubjectBottomBar();
        navigateToSelector("subject_selector_tag");
    }

    @OnClick(R.id.topic_indicator)
    public void onTopicBottomBarIndicatorClicked() {
        AnalyticsUtils.trackStudentClickedSelectTopicBottomBar();
    }


    public final void navigateToSelector(String selectorTag) {
        //go back to the selector if it is on the back stack, else open it
        if (!(getSupportFragmentManager().popBackStackImmediate(selectorTag, 0))) {
            dispatchSelectorTag(selectorTag);
        }
    }

    public final void dispatchSelectorTag(String selectorTag) {
        switch (selectorTag) {
            case "exam_selector_tag": {
                loadExamIdsForStudyLevel();
                break;
            }
            case "subject_selector_tag": {
                // Needs exam to be set already; likewise the topic case below needs subject.
                GoToSelectorFragmentEvent fragmentEvent = new GoToSelectorFragmentEvent(exam.getId(),
                        selectorTag);
                handleGoToSelector(fragmentEvent);
                break;
            }
            case "topic_selector_tag": {
                GoToSelectorFragmentEvent fragmentEvent = new GoToSelectorFragmentEvent(subject.getId(),
                        selectorTag);
                handleGoToSelector(fragmentEvent);
                break;
            }
        }


    }

    public final void initFirebaseQueries() {
        rootDatabaseReference = FirebaseDatabase.getInstance().getReference();
        // Exams are filtered to active ones here; subjects and topics are only ordered, so the
        // load methods can add equalTo with the parent id.
        examsQuery = rootDatabaseReference.child("estu_hl/exams/").
                orderByChild("active").equalTo(true);
        // Keeps the local cache of these paths synced while the activity lives; onDestroy turns
        // this off for all three.
        examsQuery.keepSynced(true);
        subjectsQuery = rootDatabaseReference.child("estu_hl/subjects/").
                orderByChild("exam_id");
        subjectsQuery.keepSynced(true);
        topicsQuery = rootDatabaseReference.child("estu_hl/topics/").
                orderByChild("subject_id");
        topicsQuery.keepSynced(true);
    }

    public final void initViews() {
        examIndicatorBottomBar.setHeadingText(getString(R.string.header_text_bottom_bar_exam));
        subjectIndicatorBottomBar.setHeadingText(getString(R.string.header_text_bottom_bar_subject));
        topicIndicatorBottomBar.setHeadingText(getString(R.string.header_text_bottom_bar_topic));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        examsQuery.keepSynced(false);
        subjectsQuery.keepSynced(false);
        topicsQuery.keepSynced(false);
    }

    public final void loadExamIdsForStudyLevel() {
        // A non-empty cached list skips the study-level lookup.
        if (examIds != null && !examIds.isEmpty()) {
            //we probably already have the list
            GoToSelectorFragmentEvent event = new GoToSelectorFragmentEvent(null,
                    "exam_selector_tag");
            handleGoToSelector(event);
        } else {
            // Looks up the study_levels entry whose id equals studyLevelId and reads its exam id
            // list.
            showProgressDialog(null);
            // get list of exam ids in the study level
            rootDatabaseReference.child("estu_hl/study_levels/")
                    .orderByChild("id")
                    .equalTo(studyLevelId)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dismissProgressDialog();
                            // If no study level matches, this loop never runs, examIds stays
                            // unchanged and loadExamList then finds no exams to show.
                            for (DataSnapshot dataSnapshotItem : dataSnapshot.getChildren()) {
                                // An entry with no value or no children ends the activity with a
                                // message.
                                if (dataSnapshotItem.getValue() == null || dataSnapshotItem.getChildrenCount() == 0) {
                                    //we dont have any exam for this study level
                                    MsgUtils.displayToast(StudentCheckInActivity.this, getString(R.string.message_no_exam_for_study_level));
                                    finish();
                                } else {
                                    FbaseStudyLevel fbaseStudyLevel = dataSnapshotItem.getValue(FbaseStudyLevel.class);
                                    examIds = fbaseStudyLevel.getExam_ids();
                                }
                            }
                            // Runs after the loop whatever it found, so the exam list is always
                            // requested once the lookup answers.
                            GoToSelectorFragmentEvent event = new GoToSelectorFragmentEvent(null,
                                    "exam_selector_tag");
                            handleGoToSelector(event);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            dismissProgressDialog();
                            LoggerUtils.d("hl-Log", databaseError.toString());
                        }
                    });
        }
    }

    public final void loadExamList(String studyLevelId) {
        // The studyLevelId argument is not read; filtering uses the examIds field.
        final ArrayList<CheckInModel> examLists = new ArrayList<>();
        final String headerText = getString(R.string.header_text_exam_selector_fragment);
        //load list of all active exams from firebase and show it
        examsQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                dismissProgressDialog();
                for (DataSnapshot dataSnapshotItem : dataSnapshot.getChildren()) {
                    CheckInModel examModel = dataSnapshotItem.getValue(CheckInModel.class);
                    if (examModel != null) {
                        //check if it fits in the study level
                        //check if it is among  examIds in study level
                        if(examIds!=null) {
                            // Keeps only exams listed for the study level, copying just id and
                            // name; for example, examIds [a, c] and active exams a, b, c give a
                            // list of a and c.
                            if (examIds.contains(examModel.getId())) {
                                CheckInModel checkInModel = new CheckInModel(examModel.getId(), examModel.getName());
                                examLists.add(checkInModel);
                            }
                        }
                    }
                }
                // With an empty result no fragment is shown and the current screen stays.
                if (!examLists.isEmpty()) {
                    showSelectorFragment(headerText, examLists, "exam_selector_tag");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (databaseError != null) {
                    LoggerUtils.d("hl-Log", "ExamListQuery failed - " +
                            databaseError.getCode());
                }
                dismissProgressDialog();
            }
        });


    }


    // load subjectModel list based on firebase examtree
    public final void loadSubjectList(String selectedExamModelId) {
        final ArrayList<CheckInModel> subjectLists = new ArrayList<>();


        final String headerText = getString(R.string.header_text_subject_selector_fragment);
        // equalTo builds on the stored exam_id ordering, so only subjects of the chosen exam come
        // back; inactive ones are dropped below.
        subjectsQuery.equalTo(selectedExamModelId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                dismissProgressDialog();
                for (DataSnapshot dataSnapshotItem : dataSnapshot.getChildren()) {
                    //create the subjectModel Model
                    CheckInModel subjectModel = dataSnapshotItem.getValue(CheckInModel.class);
                    if (subjectModel.isActive()) {
                        subjectLists.add(subjectModel);
                    }
                }
                if (!subjectLists.isEmpty()) {
                    showSelectorFragment(headerText, subjectLists, "subject_selector_tag");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (databaseError != null) {
                    LoggerUtils.d("hl-Log", "subjectlist query failed -  " +
                            databaseError.getCode());
                }
                dismissProgressDialog();
            }
        });

    }

    // load topic list based on selected subjectModel and topic tree
    public final void loadTopicList(String selectedSubjectModelId) {
        final ArrayList<CheckInModel> topicLists = new ArrayList<>();

        final String headerText = getString(R.string.header_text_topic_selector_fragment);
        // Same pattern as loadSubjectList, matching topics on subject_id.
        topicsQuery.equalTo(selectedSubjectModelId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                dismissProgressDialog();
                for (DataSnapshot dataSnapshotItem : dataSnapshot.getChildren()) {
                    CheckInModel topicModel = dataSnapshotItem.getValue(CheckInModel.class);
                    if (topicModel.isActive()) {
                        topicLists.add(topicModel);
                    }
                }

                if (!topicLists.isEmpty()) {
                    showSelectorFragment(headerText, topicLists, "topic_selector_tag");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (databaseError != null) {
                    LoggerUtils.d("hl-Log", "topiclist query failed - "
                            + databaseError.getCode());
                }
                dismissProgressDialog();
            }
        });
    }


    public final void showSelectorFragment(String headerText,
                                      ArrayList<CheckInModel> checkInList, String fragmentTag) {
        try {
            StudentCheckInSelectorFragment estSelectorFragment =
                    StudentCheckInSelectorFragment.newInstance(headerText, checkInList, fragmentTag);

            // The back-stack entry is named by fragmentTag, which is the name navigateToSelector
            // pops back to.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.fragment_fade_in,
                            R.animator.fragment_fade_out, R.animator.fragment_fade_in,
                            R.animator.fragment_fade_out)
                    .replace(R.id.container, estSelectorFragment).addToBackStack(fragmentTag)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateContainerTransition() {
        // TransitionManager needs API 19, so older devices switch visibility without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(mCheckInContainerLayout);
        }
    }


    @Override
    public void onCheckInSelectionFromDefaultCheckInFragment(String selectorTag) {
        dispatchSelectorTag(selectorTag);
    }

    @Override
    public void onEstItemSelected(CheckInModel checkInModel, String selectorTag) {
        // Each pick is stored and then the next level's list is loaded with the picked id; the
        // topic pick ends the chain by showing the check-in button.
        switch (selectorTag) {
            case "exam_selector_tag": {
                exam = checkInModel;
                handleGoToSelector(new GoToSelectorFragmentEvent(checkInModel.getId(), "subject_selector_tag"));
                break;
            }
            case "subject_selector_tag": {
                subject = checkInModel;
                handleGoToSelector(new GoToSelectorFragmentEvent(checkInModel.getId(), "topic_selector_tag"));
                break;
            }
            case "topic_selector_tag": {
                topic = checkInModel;
                topicIndicatorBottomBar.setValueText(topic.getName());
                setCheckInButtonVisible(true);
                break;
            }
        }
    }

    @Override
    public void resetSelectedCheckInValues(SavedCheckInModel savedCheckIn) {
        // exam is always overwritten, while subject and topic keep their earlier values when the
        // saved check-in lacks them.
        exam = savedCheckIn.getExam();
        if (savedCheckIn.getSubject() != null) {
            subject = savedCheckIn.getSubject();
        }
        if (savedCheckIn.getTopic() != null) {
            topic = savedCheckIn.getTopic();
        }
    }

    @OnClick(R.id.btn_check_in)
    public void onCheckInButtonClicked() {
        // Only topic is checked; exam and subject must already be set, or the calls below fail.
        if(topic==null){
            Toast.makeText(this,"Select topic first",Toast.LENGTH_SHORT).show();
            return;
        }
        // Analytics is sent only when all three names are present; the save request below is
        // posted either way.
        if (exam.getName()!=null && subject.getName()!=null && topic.getName()!=null) {
            AnalyticsUtils.trackStudentNormalCheckin(exam.getName(),
                    subject.getName(), topic.getName(),exam.getId(),
                    subject.getId(),topic.getId(),getString(R.string.source_normal_checkin));
        }
        showProgressDialog(null);
        LoggerUtils.d("hl-Log",
                "Save check in event sent - \nExam -"+exam.getId()+"\nSubject - "+
                        subject.getId()+"\nTopic - "+topic.getId());
        // The result returns through onDataLoaded or onDataLoadingFailed for SaveCheckInEvent.
        BusProvider.getInstance().post(new SaveCheckInEvent.OnLoadingStart(StudentAPIRequestUtil
                .getSaveCheckInParams(userId, exam.getId(), subject.getId(), topic.getId())));
    }

    @Subscribe
    public void onDataLoaded(SaveCheckInEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        //store in session
        UserSessionUtil.saveCheckedInData(this, event.getResponse());
        // The same response is stored both as the current check-in and in the history.
        UserSessionUtil.saveHistoryCheckedInData(this, event.getResponse());
        // The practice question activity opens only when hasPracticeQuestion holds; either way
        // this activity finishes.
        if(hasPracticeQuestion(event.getResponse())) {
            Intent intent = new Intent(this, StudentCheckInPracticeQnActivity.class);
            intent.putExtra("practice_qn_header",
                    event.getResponse().getmCheckInPracticeQn().getPageHeader());
            intent.putExtra("practice_qn_image_url",
                    event.getResponse().getmCheckInPracticeQn().getQuestionImageUrl());
            startActivity(intent);
        }
        finish();

    }

    @Subscribe
    public void onDataLoadingFailed(SaveCheckInEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
    }


    @Subscribe
    public void onCheckInBottomBarDisplayEvent(CheckInBottomBarDisplayEvent event) {
        //give a smooth transition
        setCheckInButtonVisible(false);
        // The check-in button was hidden first, which also hid the topic indicator; each case then
        // shows the indicators of the levels already picked.
        switch (event.getFragmentTag()) {
            case "exam_selector_tag": {
                setCheckInStatusBarVisible(false);
                break;
            }
            case "subject_selector_tag": {
                setCheckInStatusBarVisible(true);
                examIndicatorBottomBar.setVisibility(View.VISIBLE);
                examIndicatorBottomBar.setValueText(exam.getName());
                // INVISIBLE keeps the indicators' space in the bar, unlike GONE.
                subjectIndicatorBottomBar.setVisibility(View.INVISIBLE);
                topicIndicatorBottomBar.setVisibility(View.INVISIBLE);
                break;
            }

            case "topic_selector_tag": {
                setCheckInStatusBarVisible(true);
                examIndicatorBottomBar.setVisibility(View.VISIBLE);
                examIndicatorBottomBar.setValueText(exam.getName());
                subjectIndicatorBottomBar.setVisibility(View.VISIBLE);
                subjectIndicatorBottomBar.setValueText(subject.getName());
                break;
            }

            case "default_check_in_selector_tag": {
                setCheckInStatusBarVisible(false);
                break;
            }

        }
    }

    @Override
    public void onBackButtonPressed(String checkInFragmentTag) {
        onBackPressed();
    }

    public final void setCheckInStatusBarVisible(boolean visible) {
        if(checkInStatusBottomBarLayout!=null) {
            // Returns early when already in the requested state, so no transition starts without a
            // change.
            if ((visible && checkInStatusBottomBarLayout.getVisibility() == View.VISIBLE)
                    || (!visible && checkInStatusBottomBarLayout.getVisibility() == View.GONE))
                return;
            animateContainerTransition();
            checkInStatusBottomBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setCheckInButtonVisible(boolean visible) {
        // Same early return as setCheckInStatusBarVisible; the topic indicator is shown or hidden
        // along with the button.
        if ((visible && checkInButtonRelativeLayout.getVisibility() == View.VISIBLE)
                || (!visible && checkInButtonRelativeLayout.getVisibility() == View.GONE))
            return;
        animateContainerTransition();
        checkInButtonRelativeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        topicIndicatorBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onDataLoaded(StudentGetCheckinHistoryEvent.OnLoadingFinished event){
        // An empty history leaves savedCheckinModels as it was, and no event is posted.
        if (!event.getResponse().isEmpty()) {
            // The response list must be an ArrayList, or this cast throws.
            savedCheckinModels =(ArrayList<SavedCheckInModel>) event.getResponse();
            BusProvider.getInstance().post(new CheckinHistoryLoadedEvent());
        }
    }

    public ArrayList<SavedCheckInModel> getSavedCheckinModels() {
        return savedCheckinModels;
    }

    public final void loadCheckinHistory(){
        // Falls back to an empty user id here, whereas onCreate reads a null default.
        BusProvider.getInstance().post(new StudentGetCheckinHistoryEvent.OnLoadingStart(
                StudentAPIRequestUtil.getCheckinHistoryParams(PreferencesUtils.getString(
                        this,"user_id",
                        ""))));
    }

    public final boolean hasPracticeQuestion(CheckInResponseModel model){
        // True only if the practice question is active and has a non-null, non-empty image URL;
        // the response must carry a practice question object.
        return model.getmCheckInPracticeQn().isActive() &&
                model.getmCheckInPracticeQn().getQuestionImageUrl()!=null
                && !model.getmCheckInPracticeQn().getQuestionImageUrl().isEmpty();
    }

    public final void handleGoToSelector(GoToSelectorFragmentEvent event){
        // Hides the check-in button before any list loads; for the exam level the selected item id
        // is null.
        setCheckInButtonVisible(false);
        switch (event.getFragmentTag()) {
            case "exam_selector_tag": {
                loadExamList(event.getSelectedItemId());
                break;
            }

            case "subject_selector_tag": {
                loadSubjectList(event.getSelectedItemId());
                break;
            }
            case "topic_selector_tag": {
                loadTopicList(event.getSelectedItemId());
                break;
            }
        }
    }
}
