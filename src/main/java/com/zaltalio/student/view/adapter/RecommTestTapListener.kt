/*
 * For the recommended test section, forwards test item taps and their section header to the home
 * tap listener with the tag "recommended_test"; view-all taps are ignored.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.AssessInterface
import com.zaltalio.student.models.assess.AssessTestModel

class RecommTestTapListener(
    private val holder: HomeAdapter.RecommTestSectionViewHolder
): AssessInterface.onAssessTestSectionTapListener {
    override fun onAssessTestItemTap(
        assessTestModel: AssessTestModel,
        sectionHeader: String
    ) {
        // This is the same handler PurchaseTestSectionTapListener calls, differing only in the
        // tag.
        holder.adapter.homeTapListener?.onAssessTestItemTap(
            assessTestModel,
            sectionHeader,
            "recommended_test"
        )
    }

    /**
     * View-all taps from this interface are dropped.
     */
    override fun onAssessTapViewAll(
        type: String,
        sectionHeader: String
    ) { }

}
