/*
 * Relays question-pack-group item taps from the recommended section to the home tap listener,
 * adding the label "recommended_qpg".
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.QPGTapListenerLegacy
import com.zaltalio.student.models.QuestionPackGroupModel

class RecommQpgPopulateListener(private val holder: HomeAdapterList.RecommQpgSectionViewHolder) : QPGTapListenerLegacy {

    override fun onQPGItemTap(questionPackGroupModel: QuestionPackGroupModel) {
        holder.adapter.homeTapListener?.onQPGItemTap(questionPackGroupModel, "recommended_qpg")
    }

    /**
     * View-all taps from this section are ignored.
     */
    override fun onTapViewAll(datatype: Int, sectionHeader: String) {
        //do nothing
    }
}
