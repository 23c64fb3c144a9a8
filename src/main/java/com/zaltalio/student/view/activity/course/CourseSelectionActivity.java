/*
 * Shows a course list for choosing a course, and lets the user narrow it with an exam filter. On
 * create or on a new intent, a deep link URI, if present, may first replace the launch intent.
 * Then the study level and exam ids are read from the intent's extras and a fresh
 * CourseListFragment is put in the container. The list's GetCourseListDataEvent result stores the
 * filter model and sets the label. Only after that does a tap on the label open the filter bottom
 * sheet, whose choice refetches the list in the shown fragment.
 */
package com.zaltalio.student.view.activity.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.events.networkevents.course.GetCourseListDataEvent;
import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.ExamsFilterModel;
import com.zaltalio.student.models.course.CourseListResponseModel;
import com.zaltalio.student.view.fragment.bottomsheetfilters.ExamFilterFragment;
import com.zaltalio.student.view.fragment.course.CourseListFragment;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class CourseSelectionActivity extends BaseActivity implements CourseInterface.CourseListFragmentTapListener {

    /**
     * Acts as both the filter button and its label: it first shows the saved course title, then
     * the selected exam name once data loads.
     */
    @BindView(R.id.filterAppTextView)
    public AppTextView filterAppTextView;
    /**
     * Stays null until the first GetCourseListDataEvent arrives, so a filter tap before then does
     * nothing.
     */
    public ExamsFilterModel examsFilterModel;

    /**
     * Both extras must be present to be used; if either is missing, both ids stay empty strings
     * and the list is built with no level or exam.
     */
    private void checkIntentAndSetupViews() {
        String mExamId = "";
        String mStudyLevelId = "";
        Intent courseSelectionIntent = getIntent();

        if (courseSelectionIntent != null && getIntent().hasExtra("selected_study_level_id") && getIntent().hasExtra("selected_exam_id")) {
                mStudyLevelId = getIntent().getStringExtra("selected_study_level_id");
                mExamId = getIntent().getStringExtra("selected_exam_id");
            }

        setupViews(mStudyLevelId,mExamId);
        }

    /**
     * Only reloads when the fragment now in the container is a CourseListFragment; any other
     * fragment or an empty container leaves the tap without effect.
     */
    private void fetchData(String mStudyLevelId, String mExamId) {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container);

        if (frag instanceof CourseListFragment) {
            CourseListFragment courseListFragment = (CourseListFragment) frag;
            courseListFragment.fetchData(mStudyLevelId, mExamId);
        }

    }

    /**
     * Users with no stored id or type, or with user type "1", get finish() called here.
     */
    private void handleDeeplink() {
        String userId = PreferencesUtils.getString(this, "user_id", null);
        String userType = PreferencesUtils.getString(this, "usertype", null);
        if (userId == null || userType == null || userType.contentEquals("1"))
            finish();

        Uri data = getIntent().getData();
        String deepLinkUrl = null;
        if (data != null) {
            deepLinkUrl = data.toString();
        }

        // When the link maps to a course-selection intent, it becomes the activity intent, so
        // checkIntentAndSetupViews reads its extras instead of the launch ones.
        if (deepLinkUrl != null) {
            Intent courseSelectionIntent = DeepLinkUtils.getCourseSelectionIntent(getIntent(), deepLinkUrl);
            if (courseSelectionIntent != null)
                setIntent(courseSelectionIntent);
        }

    }

    private void setupViews(String mStudyLevelId, String mExamId) {

        // The title shown here is a placeholder until onDataLoaded replaces it with the selected
        // exam name.
        if (UserSessionUtil.getSavedCourse(this) != null) {
            filterAppTextView.setText(Objects.requireNonNull(UserSessionUtil.getSavedCourse(this)).getTitle());
        }

        CourseListFragment fragment = CourseListFragment.newInstance(mStudyLevelId, mExamId);

        // Clears every earlier list from the back stack so repeated new intents don't stack lists;
        // a pop during saved state throws IllegalStateException, which is only logged.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // The new list is itself added to the back stack, so there is always one entry above the
        // empty container.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out, R.animator.fragment_fade_in, R.animator.fragment_fade_out)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_course_selection;
    }

    @OnClick(R.id.closeButton)
    public void closeButtonClicked() {
        finish();
    }

    /**
     * super pops the list fragment's back stack entry, then finish closes the activity, so a
     * single back press leaves the screen instead of showing an empty container.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_activity_course_selection));
        // Deep link handling must come first because it may swap the intent that
        // checkIntentAndSetupViews then reads.
        handleDeeplink();
        checkIntentAndSetupViews();
    }

    @Subscribe
    public void onDataLoaded(GetCourseListDataEvent.OnLoadingFinished onLoadingFinished) {
        dismissProgressDialog();

        CourseListResponseModel responseModel = onLoadingFinished.getResponse();
        // Keeping the model enables onFilterButtonClicked, which passes it to the bottom sheet as
        // its options.
        examsFilterModel = responseModel.getExamsFilterModel();
        filterAppTextView.setText(responseModel.getExamsFilterModel().getSelectedExamName());
    }

    @OnClick(R.id.filterAppTextView)
    public void onFilterButtonClicked() {
        // With no connection a toast is shown and no sheet opens.
        if (NetworkUtil.getConnectivityStatusString(this)) {
            if (examsFilterModel != null) {
                ExamFilterFragment examFilterFragment = new ExamFilterFragment();
                examFilterFragment = ExamFilterFragment.newInstance(examsFilterModel);
                final ExamFilterFragment finalExamFilterFragment = examFilterFragment;
                // The chosen level and exam ids reload the current list, then the sheet is
                // dismissed and the apply is tracked.
                examFilterFragment.setFilterButtonTapListener((mStudyLevelId, mExamId) -> {
                    fetchData(mStudyLevelId, mExamId);
                    finalExamFilterFragment.dismiss();
                    AnalyticsUtils.trackUserClickedApplyForFilter();
                });
                examFilterFragment.show(getSupportFragmentManager(), finalExamFilterFragment.getTag());
            }
        } else {
            MsgUtils.displayToast(this, getString(R.string.error_internet_unavailable));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the deep link and extras checks below see the new one, not
        // the intent that first started the activity.
        setIntent(intent);
        handleDeeplink();
        checkIntentAndSetupViews();

    }

    /**
     * Reported through CourseListFragmentTapListener; MyCoursesActivity reports "enrolled" for the
     * same call.
     */
    @Override
    public String getCourseListType() {
        return "selection";
    }
}
