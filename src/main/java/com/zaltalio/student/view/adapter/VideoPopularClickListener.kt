/*
 * On tap, opens HomeViewAllPopularItemActivity with the popular video card data of the item at the
 * holder's current adapter position, using the adapter's context.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity

class VideoPopularClickListener(
    private val holder: HomeAdapter.VideoPopularSectionViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        HomeViewAllPopularItemActivity.startActivity(holder.adapter.mContext, holder.adapter.getItem(holder.adapterPosition).homePopularVideoCardData)
    }
}
