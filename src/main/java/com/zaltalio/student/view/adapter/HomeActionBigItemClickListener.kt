/*
 * Forwards an action tap from a large home action card to the adapter's home tap listener, passing
 * the action and item model.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.models.home.HomeActionItemModel
import com.zaltalio.student.view.customview.home.HomeActionAdapter

class HomeActionBigItemClickListener(val holder: HomeAdapter.HomeActionBigItemViewHolder) : HomeActionAdapter.onHomeItemAction {
    override fun onActionClick(pos: Int, action: String, homeActionItemModel: HomeActionItemModel) {
        // The position is not forwarded, and the tap is dropped while no home tap listener is set.
        holder.adapter.homeTapListener?.onHomeActionItemTap(action, homeActionItemModel)
    }

}
