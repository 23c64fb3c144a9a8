/*
 * Adapts assess-section callbacks from a purchase-test view holder to the adapter's home tap
 * listener. Both view-all taps and test item taps are forwarded with the fixed label
 * "purchase_test" added as the third argument. If no listener is set, neither call has any effect.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.interfaces.AssessInterface
import com.zaltalio.student.models.assess.AssessTestModel

class PurchaseTestTapListener(private val holder: HomeAdapter.PurchaseTestViewHolder) : AssessInterface.onAssessTestSectionTapListener{

    override fun onAssessTapViewAll(type: String, sectionHeader: String) {
        holder.adapter.homeTapListener?.onAssessViewAllTap(type,sectionHeader, "purchase_test")
    }

    override fun onAssessTestItemTap(assessTestModel: AssessTestModel, sectionHeader: String) {
        holder.adapter.homeTapListener?.onAssessTestItemTap(assessTestModel,sectionHeader, "purchase_test")
    }
}
