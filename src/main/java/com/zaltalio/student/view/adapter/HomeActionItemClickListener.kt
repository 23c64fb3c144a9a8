/*
 * Forwards an action tap from a home action card to the adapter's home tap listener.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.models.home.HomeActionItemModel
import com.zaltalio.student.view.customview.HomeActionCardView

class HomeActionItemClickListener(val holder: HomeAdapter.HomeActionItemViewHolder) : HomeActionCardView.onHomeItemAction {
    override fun onActionClick(pos: Int, action: String?, homeActionItemModel: HomeActionItemModel?) {
        // The action and model may be null and are passed through unchanged; pos is unused, and
        // nothing happens without a listener.
        holder.adapter.homeTapListener?.onHomeActionItemTap(action, homeActionItemModel)
    }

}
