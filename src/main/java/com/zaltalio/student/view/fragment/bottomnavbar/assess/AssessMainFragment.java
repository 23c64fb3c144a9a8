/*
 * Hosts a two-page assessment pager (tests and reports) and keeps the assessment filter state that
 * it exposes through the AssessBottomNavBarInterface getters. The host context must implement
 * OnAssessInteractionListener; onAttach stores it and sets up the toolbar filter, and later page
 * changes switch the toolbar between filter mode and disabled action text. Filter state goes out
 * to AssessFilterListActivity in startFilterActivity and comes back in onActivityResult under the
 * same three extra keys. onStart compares the stored study level preference with the value
 * captured in onCreate and clears the filter when it has changed. The initial tab comes from the
 * newInstance argument and is applied in onCreateView, once the pager and tabs are wired.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.assess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.CustomTabLayout;
import com.zaltalio.common.view.customview.NonSwipeViewPager;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.interfaces.AssessBottomNavBarInterface;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;
import com.zaltalio.student.view.activity.assess.AssessFilterListActivity;
import com.zaltalio.student.view.adapter.assess.StudentAssessActivityPagerTabsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple fragment subclass.
 * Use the {@link AssessMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AssessMainFragment extends BaseFragment implements AssessBottomNavBarInterface {

    /**
     * Pager positions used by the select helpers and by onPageSelected; selecting position 1
     * disables the toolbar action text, and any other position re-enables the filter.
     */
    public static final int REPORT_TAB_POSITION = 1;
    public static final int TEST_TAB_POSITION = 0;

    /**
     * Bundle key for the initial tab; decideTabToBeShown recognises only the values "assess_test"
     * and "assess_report".
     */
    public static final String SELECTED_TAB = "selected_tab";
    /**
     * Passed to startActivityForResult and checked in onActivityResult, so only results from the
     * filter screen update the filter state.
     */
    public static final int ASSESSMENT_FILTER_REQUEST_CODE = 101;

    @BindView(R.id.student_assess_tabs)
    public CustomTabLayout mStudentAssessTabs;
    @BindView(R.id.student_assess_pager)
    public NonSwipeViewPager mStudentAssessPager;

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window; most uses check
     * it first.
     */
    public OnAssessInteractionListener mListener;
    public String mSelectedTab = null;
    /**
     * Serialized filter selection as returned by the filter screen; an empty string means no
     * filter. getFilterItemList parses it on each call.
     */
    public String filterItemsString = "";
    public String planCategoryId = "";
    public String studyLevelId = "";
    /**
     * Study level id read from preferences in onCreate; onStart compares it with the current
     * preference to detect a level change.
     */
    public String savedStudyLevelId = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AssessMainFragment.
     */
    @NonNull
    public static AssessMainFragment newInstance(String selectedTab) {
        // The tab is stored in the arguments bundle rather than a field, so it is still present
        // when the fragment is recreated; onCreate reads it back.
        AssessMainFragment fragment = new AssessMainFragment();
        Bundle args = new Bundle();
        args.putString(SELECTED_TAB, selectedTab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null or any unrecognised value leaves the pager on the tab it already shows.
     */
    private void decideTabToBeShown() {
        if (mSelectedTab == null)
            return;
        switch (mSelectedTab) {
            case "assess_test":
                selectTestTab();
                break;

            case "assess_report":
                selectReportTab();
                break;
        }
    }

    /**
     * Clears the three filter values but not savedStudyLevelId, and tells the host that no filter
     * is applied when it is attached.
     */
    private void resetFilter() {
        filterItemsString = "";
        planCategoryId = "";
        studyLevelId = "";
        if(mListener!=null)
            mListener.setFilterApplied(false);
    }

    private void selectReportTab() {
        // The analytics event is logged even when the tab cannot be found.
        AnalyticsUtils.trackUserClickedOnReportInAssess();
        if (mStudentAssessTabs != null && mStudentAssessTabs.getTabAt(REPORT_TAB_POSITION) != null)
            mStudentAssessTabs.getTabAt(REPORT_TAB_POSITION).select();
    }

    private void selectTestTab() {
        AnalyticsUtils.trackUserClickedOnTestInAssess();
        if (mStudentAssessTabs != null && mStudentAssessTabs.getTabAt(TEST_TAB_POSITION) != null)
            mStudentAssessTabs.getTabAt(TEST_TAB_POSITION).select();
    }

    private void setupViews() {
        // Pages use the child fragment manager, so they belong to this fragment, and the report
        // page can cast getParentFragment() to this class.
        StudentAssessActivityPagerTabsAdapter adapter =
                new StudentAssessActivityPagerTabsAdapter(getActivity(), getChildFragmentManager());
        mStudentAssessPager.setAdapter(adapter);
        mStudentAssessPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // nothing to do!
            }

            @Override
            public void onPageSelected(int position) {
                // Page events can still arrive after onDetach has cleared the listener.
                if (mListener == null) return;
                if (position == REPORT_TAB_POSITION)
                    mListener.disableToolbarActionText();
                else
                    mListener.enableToolbarFilter();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // nothing to do!
            }
        });
        // Runs after the adapter is set, so the tabs are built for a pager that already has pages.
        mStudentAssessTabs.setupWithViewPager(mStudentAssessPager);
    }

    @Override
    public ArrayList<AssessFilterSectionItemModel.Filter> getFilterItemList() {
        ArrayList<AssessFilterSectionItemModel.Filter> filters;
        // A null or empty string gives a new empty list. Otherwise the values come from a HashMap,
        // so their order does not follow the order in which they were selected.
        if (filterItemsString != null && !filterItemsString.isEmpty()) {
            HashMap<String, AssessFilterSectionItemModel.Filter> filterList = HLJsonUtils.getCustomMapFromString(filterItemsString);
            filters = new ArrayList<>(filterList.values());
        } else
            filters = new ArrayList<>();
        return filters;
    }

    @Override
    public String getFilterItemListString() {
        return filterItemsString;
    }

    @Override
    public String getPlanCategoryId() {
        return planCategoryId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined: any result with a non-null data intent replaces all three
        // values, and an absent extra becomes null. A null intent leaves the state unchanged.
        if (requestCode == ASSESSMENT_FILTER_REQUEST_CODE) {
            if (data != null) {
                planCategoryId = data.getStringExtra("plan_category_id");
                filterItemsString = data.getStringExtra("selected_filter_items_string");
                studyLevelId = data.getStringExtra("selected_study_level_id");
                // Null and empty both count as no filter, matching the check in getFilterItemList.
                if (filterItemsString != null && !filterItemsString.isEmpty())
                    mListener.setFilterApplied(true);
                else
                    mListener.setFilterApplied(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the listener fails at attach time with a
        // RuntimeException. Otherwise the toolbar starts with the filter enabled and its label
        // set.
        if (context instanceof OnAssessInteractionListener) {
            mListener = (OnAssessInteractionListener) context;
            mListener.enableToolbarFilter();
            mListener.setFilterText(getString(R.string.textview_filter));
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to "" so that the contentEquals comparison in onStart works even before the
        // preference is set.
        savedStudyLevelId = PreferencesUtils.getString(getActivity(), "current_study_level_id", "");
        if (getArguments() != null)
            mSelectedTab = getArguments().getString(SELECTED_TAB);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View V = inflater.inflate(R.layout.fragment_assess_bottom_nav, container, false);
        // Binding must come before setupViews, which uses the bound tab and pager fields.
        // Selecting the tab comes after, because the tabs exist only once the pager is linked.
        ButterKnife.bind(this, V);
        setupViews();
        decideTabToBeShown();
        return V;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, saved "5" and current "7" store "7" and reset the filter. Saved and current
        // both "" leave everything as it is.
        String newId = PreferencesUtils.getString(getActivity(), "current_study_level_id", "");
        if(!newId.contentEquals(savedStudyLevelId)) {
            savedStudyLevelId = newId;
            resetFilter();
        }
    }

    /**
     * Sends the current state so the filter screen can start from it. The result returns to this
     * fragment's onActivityResult under ASSESSMENT_FILTER_REQUEST_CODE.
     */
    public void startFilterActivity() {
        Intent filterIntent = new Intent(getActivity(), AssessFilterListActivity.class);
        filterIntent.putExtra("plan_category_id", planCategoryId);
        filterIntent.putExtra("selected_filter_items_string", filterItemsString);
        filterIntent.putExtra("selected_study_level_id", studyLevelId);
        startActivityForResult(filterIntent, ASSESSMENT_FILTER_REQUEST_CODE);
    }

    /**
     * Contract that the host context must satisfy; onAttach checks it and casts the context to it.
     */
    public interface OnAssessInteractionListener {
        void disableToolbarActionText();

        void enableToolbarFilter();

        void setFilterText(String filter);

        void setFilterApplied(boolean apply);
    }
}
