package com.zaltalio.student.view.fragment.bottomnavbar;

import com.zaltalio.common.view.fragment.BaseFragment;

/**
 * Base of the fragments shown by a bottom bar tab of the student dashboard. The host activity
 * implements the listeners below, so a tab can drive the toolbar and switch tabs.
 */
public abstract class BaseBottomNavBarItemFragment extends BaseFragment {

    /**
     * Toolbar and tab actions of the dashboard.
     */
    public interface OnFragmentInteractionListener {
        void enableToolbarCourseExam();

        void setCourseExamText(String text);

        void enableToolbarSelectExam();

        void disableToolbarActionText();

        void setCurrentExamText(String selectedExam);

        void onTabSelected(String tabIdentifierCode);

        void onCheckInSelected();

        void refreshCheckInData();
    }

    /**
     * The toolbar's study level and exam filter.
     */
    public interface OnFilterInteractionListener {
        void setFilterApplied(boolean isFilterApplied);

        void setFilterText(String selectedStudyLevel, String selectedExam);

        void showToolbarFilter(boolean enable);
    }
}
