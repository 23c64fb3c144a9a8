/*
 * On click, opens HomeViewAllPopularItemActivity with the recommended test data of the item
 * currently bound at the holder's adapter position.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity

class RecommTestSectionClick(private val holder: HomeAdapter.RecommTestSectionViewHolder) : View.OnClickListener{

    override fun onClick(view: View?) {
        HomeViewAllPopularItemActivity.startActivity(holder.adapter.mContext,holder.adapter.getItem(holder.adapterPosition).homeRecommendedTestData)
    }
}
