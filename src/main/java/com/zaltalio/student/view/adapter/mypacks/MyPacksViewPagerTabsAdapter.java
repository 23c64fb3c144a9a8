/*
 * Supplies the three pages of a ViewPager: position 0 builds a doubt fragment, 1 a practice
 * fragment and 2 a test fragment, each created fresh by getItem when the pager asks for it. Tab
 * labels come from a string array resource that is loaded once in the constructor and indexed by
 * the same position.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zaltalio.R;
import com.zaltalio.student.view.fragment.mypacks.MyPacksDoubtFragment;
import com.zaltalio.student.view.fragment.mypacks.MyPacksPracticeFragment;
import com.zaltalio.student.view.fragment.mypacks.MyPacksTestFragment;

public class MyPacksViewPagerTabsAdapter extends FragmentStatePagerAdapter
{
    /**
     * The pager shows only positions 0 through 2, because getCount returns this value.
     */
    public static final int MY_SUBSCRIPTION_TAB_COUNT = 3;

    public static final int DOUBT_TAB_POSITION = 0;
    public static final int PRACTICE_TAB_POSITION = 1;
    public static final int TEST_TAB_POSITION = 2;
    public static final int READ_TAB_POSITION = 3;

    public String[] tabTitles;

    public MyPacksViewPagerTabsAdapter(FragmentManager fragmentManager, Context context)
    {
        super(fragmentManager);

        tabTitles = context.getResources().getStringArray(R.array.student_my_packs_tab_titles);
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        // Any position other than 1 or 2 falls to the default and yields a doubt fragment, the
        // same as position 0.
        switch (position)
        {
            case DOUBT_TAB_POSITION:
                return new MyPacksDoubtFragment();

            case PRACTICE_TAB_POSITION:
                return new MyPacksPracticeFragment();

            case TEST_TAB_POSITION:
                return new MyPacksTestFragment();

            default:
                return new MyPacksDoubtFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position)
    {
        // The position maps straight to the resource array index, so the array order must match
        // the position constants.
        return tabTitles[position];
    }

    @Override
    public int getCount()
    {
        return MY_SUBSCRIPTION_TAB_COUNT;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Reporting every page as gone makes the pager drop and rebuild all of its fragments
        // whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
