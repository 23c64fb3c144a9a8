/*
 * Adapts the assess test section tap interface for the purchase test section, so a view-all tap or
 * a test item tap reaches the home tap listener with "purchase_test" appended.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.AssessInterface
import com.zaltalio.student.models.assess.AssessTestModel

class PurchaseTestSectionTapListener(
    private val holder: HomeAdapter.PurchaseTestViewHolder
): AssessInterface.onAssessTestSectionTapListener {
    override fun onAssessTapViewAll(type: String, sectionHeader: String) {
        // The type and section header are forwarded unchanged.
        holder.adapter.homeTapListener?.onAssessViewAllTap(type, sectionHeader, "purchase_test")
    }

    override fun onAssessTestItemTap(
        assessTestModel: AssessTestModel,
        sectionHeader: String
    ) {
        // Uses the same handler as the recommended test section, with a different tag.
        holder.adapter.homeTapListener?.onAssessTestItemTap(assessTestModel, sectionHeader, "purchase_test")
    }
}
