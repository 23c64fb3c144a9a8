/*
 * On tap, opens HomeViewAllPopularItemActivity with the recommended question pack group data of
 * the item at the holder's current adapter position.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity

class RecommQpgClickListener(
    private val holder: HomeAdapter.RecommQpgSectionViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read on each click, so it follows the item if the list shifts.
        HomeViewAllPopularItemActivity.startActivity(holder.adapter.mContext, holder.adapter.getItem(holder.adapterPosition).homeRecommendedQPGData)
    }
}
