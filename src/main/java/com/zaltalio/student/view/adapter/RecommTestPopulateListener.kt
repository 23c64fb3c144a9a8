/*
 * Relays test item taps from the recommended-tests section to the home tap listener, adding the
 * label "recommended_test".
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.AssessInterface
import com.zaltalio.student.models.assess.AssessTestModel

class RecommTestPopulateListener(private val holder: HomeAdapterList.RecommTestSectionViewHolder) : AssessInterface.onAssessTestSectionTapListener{

    /**
     * View-all taps from this section are dropped without any action.
     */
    override fun onAssessTapViewAll(type: String, sectionHeader: String) {
        // no need
    }

    override fun onAssessTestItemTap(assessTestModel: AssessTestModel, sectionHeader: String) {
        holder.adapter.homeTapListener?.onAssessTestItemTap(assessTestModel ,sectionHeader, "recommended_test")
    }
}
