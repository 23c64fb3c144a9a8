/*
 * On click, hands the captured question pack model and the sectionType given at construction to
 * the list adapter's onQuestionPackTap; sectionType is passed on unchanged.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeQPSpecialTypeData

class HomeListQPSpecialTypeClickListener(private val homeQPSpecialTypeData: HomeQPSpecialTypeData,
                                     private val holder: HomeAdapterList.HomeQPSpecialTypeViewHolder,
private val sectionType:String):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onQuestionPackTap(homeQPSpecialTypeData.questionPackModel,sectionType)
    }
}
