/*
 * Forwards question pack group taps from the purchased-packs row to the adapter's homeTapListener
 * and adds a source tag. When no homeTapListener is set, both kinds of tap are dropped.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.QPGTapListenerLegacy
import com.zaltalio.student.models.QuestionPackGroupModel

/**
 * Both callbacks carry the "purchase_qpg" tag; RecommQpgTapListener tags its item taps
 * "recommended_qpg".
 */
class PurchaseQpgActionListener(private val holder: HomeAdapterList.PurchaseQpgViewHolder) : QPGTapListenerLegacy {

    override fun onQPGItemTap(questionPackGroupModel: QuestionPackGroupModel) {
        holder.adapter.homeTapListener?.onQPGItemTap(questionPackGroupModel, "purchase_qpg")
    }

    /**
     * datatype and sectionHeader pass through unchanged.
     */
    override fun onTapViewAll(datatype: Int, sectionHeader: String) {
        holder.adapter.homeTapListener?.onQPGViewAllTap(datatype, sectionHeader, "purchase_qpg")
    }
}
