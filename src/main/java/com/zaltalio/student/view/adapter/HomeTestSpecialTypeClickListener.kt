/*
 * Forwards a tap on a special-type test card to the adapter's home tap listener, with the card's
 * test, its heading and the section type.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeTestSpecialTypeData

class HomeTestSpecialTypeClickListener(
    private val data: HomeTestSpecialTypeData,
    private val holder: HomeAdapter.HomeTestSpecialTypeViewHolder,
    private val sectionType: String
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens if homeTapListener is null at tap time.
        holder.adapter.homeTapListener?.onAssessTestItemTap(data.assessTestModel, data.heading, sectionType)
    }
}
