/*
 * Supplies a two-page tab pager with an AssessTestFragment first and an AssessReportFragment
 * second, titled from the student_assess_tab_titles string array loaded in the constructor.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zaltalio.R;
import com.zaltalio.student.view.fragment.bottomnavbar.assess.AssessReportFragment;
import com.zaltalio.student.view.fragment.bottomnavbar.assess.AssessTestFragment;

public class StudentAssessViewPagerTabsAdapter extends FragmentStatePagerAdapter {
    public static int STUDENT_ASSESS_TAB_COUNT = 2;

    public String[] tabTitles;

    public StudentAssessViewPagerTabsAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        tabTitles = context.getResources().getStringArray(R.array.student_assess_tab_titles);
    }

    @Override
    public int getCount() {
        return STUDENT_ASSESS_TAB_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 yields a new AssessTestFragment, and each call creates a fresh
        // instance.
        switch (position) {
            case 0:
                return new AssessTestFragment();
            case 1:
                return new AssessReportFragment();
            default:
                return new AssessTestFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs the titles array to hold an entry for each position below getCount, else the
        // lookup throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged discard and rebuild every page
        // fragment.
        return POSITION_NONE;
    }
}
