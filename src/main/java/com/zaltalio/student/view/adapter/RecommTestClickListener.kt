/*
 * On tap, opens HomeViewAllPopularItemActivity with the recommended test data of the item at the
 * holder's current adapter position.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity

class RecommTestClickListener(
    private val holder: HomeAdapter.RecommTestSectionViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read on each click, not fixed at binding.
        HomeViewAllPopularItemActivity.startActivity(holder.adapter.mContext, holder.adapter.getItem(holder.adapterPosition).homeRecommendedTestData)
    }
}
