/*
 * Forwards an action tap from a small home action card to the adapter's home tap listener.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.models.home.HomeActionItemModel
import com.zaltalio.student.view.customview.home.HomeActionAdapter

class HomeActionSmallItemClickListener(val holder: HomeAdapter.HomeActionSmallItemViewHolder) : HomeActionAdapter.onHomeItemAction {
    override fun onActionClick(pos: Int, action: String, homeActionItemModel: HomeActionItemModel) {
        // Only action and model reach the listener; pos is dropped, and the call is skipped when
        // the adapter has no listener.
        holder.adapter.homeTapListener?.onHomeActionItemTap(action, homeActionItemModel)
    }

}
