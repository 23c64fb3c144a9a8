/*
 * On click, reads the popular video card data of the item at the holder's current adapter position
 * and opens HomeViewAllPopularItemActivity with it.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity

class VideoPopularSectionClick(private val holder: HomeAdapter.VideoPopularSectionViewHolder) : View.OnClickListener{

    override fun onClick(view: View?) {
        HomeViewAllPopularItemActivity.startActivity(holder.adapter.mContext
                ,holder.adapter.getItem(holder.adapterPosition).homePopularVideoCardData)
    }
}
