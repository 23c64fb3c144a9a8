/*
 * On click, sends the captured assessTestModel together with its heading and the sectionType given
 * at construction to the list adapter's onAssessTestItemTap, so the receiver gets the title as
 * well as the test; nothing happens without a listener.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeTestSpecialTypeData

class HomeListTestSpecialTypeClickListener(private val homeTestSpecialTypeData: HomeTestSpecialTypeData,
                                       private val holder: HomeAdapterList.HomeTestSpecialTypeViewHolder,
                                       private val sectionType:String):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onAssessTestItemTap(homeTestSpecialTypeData.assessTestModel,
        homeTestSpecialTypeData.heading,sectionType)
    }
}
