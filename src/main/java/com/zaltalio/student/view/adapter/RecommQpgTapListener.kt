/*
 * For the recommended section, forwards question pack group item taps to the home tap listener
 * tagged "recommended_qpg".
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.QPGTapListenerLegacy
import com.zaltalio.student.models.QuestionPackGroupModel

class RecommQpgTapListener(
    private val holder: HomeAdapter.RecommQpgSectionViewHolder
): QPGTapListenerLegacy {
    override fun onQPGItemTap(questionPackGroupModel: QuestionPackGroupModel) {
        holder.adapter.homeTapListener?.onQPGItemTap(questionPackGroupModel, "recommended_qpg")
    }

    /**
     * View-all taps that arrive through this interface are dropped.
     */
    override fun onTapViewAll(datatype: Int, sectionHeader: String) { }
}
