/*
 * On click, opens HomeViewAllPopularItemActivity with the recommended question-pack data of the
 * item at the holder's current adapter position.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity

class RecommQpgSectionClick(private val holder: HomeAdapter.RecommQpgSectionViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        HomeViewAllPopularItemActivity.startActivity(holder.adapter.mContext,holder.adapter.getItem(holder.adapterPosition).homeRecommendedQPGData)
    }
}
