/*
 * Supplies the two pages of the student's course screen, a course list and a notes page, as fresh
 * fragments, with tab titles read once from a string array resource at construction.
 */
package com.zaltalio.student.view.adapter.course;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zaltalio.R;
import com.zaltalio.student.view.fragment.course.CourseListFragment;
import com.zaltalio.student.view.fragment.course.MyNotesFragment;

public class MyCourseViewPagerTabsAdapter extends FragmentStatePagerAdapter {

  public static final int TAB_COUNT = 2;
  public static final int MY_COURSE_TAB_POSITION = 0;
  public static final int MY_NOTES_TAB_POSITION = 1;
  public String[] tabTitles;

  public MyCourseViewPagerTabsAdapter(FragmentManager fm, Context context) {
    super(fm);
    tabTitles = context.getResources().getStringArray(R.array.student_my_course_tab_titles);
  }

  @Override
  public Fragment getItem(int position) {

    switch (position) {
      case MY_COURSE_TAB_POSITION: {
        return new CourseListFragment();
      }
      case MY_NOTES_TAB_POSITION: {
        return new MyNotesFragment();
      }
    }
    // Any position other than the two constants also gets a course list.
    return new CourseListFragment();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Indexes the resource array directly, so the array needs at least TAB_COUNT entries.
    return tabTitles[position];
  }

  @Override
  public int getCount() {
    return TAB_COUNT;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so all
    // fragments are recreated through getItem.
    return POSITION_NONE;
  }

}
