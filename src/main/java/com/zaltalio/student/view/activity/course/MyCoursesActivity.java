/*
 * Shows the user's enrolled courses and notes as swipeable tabs. onCreate sets the title text and
 * builds the ViewPager with MyCourseViewPagerTabsAdapter, and the tab layout is linked to it. Each
 * page selection reports an analytics event for the tab that was picked.
 */
package com.zaltalio.student.view.activity.course;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.CustomTabLayout;
import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.view.adapter.course.MyCourseViewPagerTabsAdapter;

public class MyCoursesActivity extends BaseActivity implements CourseInterface.CourseListFragmentTapListener {

    @BindView(R.id.my_course_tabs)
    public CustomTabLayout mCourseTabLayout;

    @BindView(R.id.my_course_viewpager)
    public ViewPager mCourseViewPager;

    @BindView(R.id.title)
    public AppTextView title;

    /**
     * The adapter must be on the pager before setupWithViewPager, since the tabs are built from
     * the adapter's pages.
     */
    private void setupViews() {
        MyCourseViewPagerTabsAdapter adapter =
                new MyCourseViewPagerTabsAdapter(getSupportFragmentManager(), this);
        mCourseViewPager.setAdapter(adapter);
        mCourseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                trackClickedTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mCourseTabLayout.setupWithViewPager(mCourseViewPager);
    }

    /**
     * Reported through CourseListFragmentTapListener, where CourseSelectionActivity reports
     * "selection".
     */
    @Override
    public String getCourseListType() {
        return "enrolled";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_my_courses;
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title goes into the layout's own text view; disableTitle then turns off the base
        // activity title.
        title.setText(getString(R.string.activity_title_my_courses));
        disableTitle();
        setupViews();
    }

    /**
     * Index 0 tracks the course tab and 1 the notes tab; any other index is not tracked.
     */
    private void trackClickedTab(int i) {

        switch (i) {
            case 0:
                AnalyticsUtils.trackUserClickedOnCourseInMyCourse();
                break;
            case 1:
                AnalyticsUtils.trackUserClickedOnMyNotesTab();
                break;
        }
    }
}
