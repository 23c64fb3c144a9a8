/*
 * Supplies the store screen's pager with one fragment per tab, picking the fragment class from
 * each tab's attr and the title from its name. setData replaces the tab list and notifies the
 * pager. Because getItemPosition always answers POSITION_NONE, every existing page is rebuilt
 * after that. setPrimaryItem keeps the visible page in currentFragment.
 */
package com.zaltalio.student.ui.bottombar.store.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zaltalio.student.ui.bottombar.store.data.StoreTabDetail
import com.zaltalio.student.ui.bottombar.store.passport.StorePassportFragment
import com.zaltalio.student.ui.bottombar.store.plan.StorePlanFragment
import com.zaltalio.student.ui.bottombar.store.publisher.StorePublisherFragment

class StudentStorePagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    val mDataSet = ArrayList<StoreTabDetail>()

    fun getTabDetail(position: Int) = mDataSet[position]

    override fun getCount(): Int = mDataSet.size

    override fun getItem(position: Int): Fragment {
        // Any attr other than the three listed falls back to a passport page.
        return when (getTabDetail(position).attr) {
            "doubts" -> StorePlanFragment.newInstance()
            "books" -> StorePublisherFragment.newInstance()
            "passport" -> StorePassportFragment.newInstance()
            else -> {
                StorePassportFragment.newInstance()
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mDataSet[position].name
    }

    /**
     * Returns the index of the first tab whose attr is passport, or 0 when none matches.
     */
    fun getPassportTabPos(): Int {
        mDataSet.forEachIndexed { index, storeTabDetail ->
            if (storeTabDetail.attr == "passport") {
                return index
            }
        }
        return 0
    }

    /**
     * Same search for any attr: with tabs [books, passport], getTabPos("passport") gives 1 and an
     * unknown attr gives 0.
     */
    fun getTabPos(tabAttr: String): Int {
        mDataSet.forEachIndexed { index, storeTabDetail ->
            if (storeTabDetail.attr == tabAttr) {
                return index
            }
        }
        return 0
    }

    fun setData(dataList: ArrayList<StoreTabDetail>) {
        mDataSet.clear()
        mDataSet.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int {
        return FragmentStatePagerAdapter.POSITION_NONE
    }

    var currentFragment: Fragment? = null
        private set

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (currentFragment !== obj) currentFragment = obj as Fragment?
        super.setPrimaryItem(container, position, obj)
    }

}
