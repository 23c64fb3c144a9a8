/*
 * Forwards a tap on a special-type question pack card to the adapter's home tap listener, with the
 * card's pack and its section type.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeQPSpecialTypeData

class HomeQPSpecialTypeClickListener(
    private val data: HomeQPSpecialTypeData,
    private val holder: HomeAdapter.HomeQPSpecialTypeViewHolder,
    private val sectionType: String
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing if the adapter has no homeTapListener when the tap happens.
        holder.adapter.homeTapListener?.onQuestionPackTap(data.questionPackModel, this.sectionType)
    }
}
