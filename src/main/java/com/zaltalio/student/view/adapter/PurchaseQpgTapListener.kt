/*
 * Adapts the legacy question pack group tap interface for the purchase section, forwarding both
 * item taps and view-all taps to the home tap listener with the tag "purchase_qpg".
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.QPGTapListenerLegacy
import com.zaltalio.student.models.QuestionPackGroupModel

class PurchaseQpgTapListener(
    private val holder: HomeAdapter.PurchaseQpgViewHolder
): QPGTapListenerLegacy {
    override fun onQPGItemTap(questionPackGroupModel: QuestionPackGroupModel) {
        // The group model is passed through unchanged with the section tag added.
        holder.adapter.homeTapListener?.onQPGItemTap(questionPackGroupModel, "purchase_qpg")
    }

    override fun onTapViewAll(datatype: Int, sectionHeader: String) {
        // The data type and header pass through unchanged with the same tag.
        holder.adapter.homeTapListener?.onQPGViewAllTap(datatype, sectionHeader, "purchase_qpg")
    }
}
