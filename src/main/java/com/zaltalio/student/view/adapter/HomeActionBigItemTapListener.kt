/*
 * Forwards a tap on a big home action item to the HomeAdapter's homeTapListener, passing the
 * action string and model but dropping pos, and does nothing when no listener is set.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.models.home.HomeActionItemModel
import com.zaltalio.student.view.customview.home.HomeActionAdapter

class HomeActionBigItemTapListener(private val holder: HomeAdapter.HomeActionBigItemViewHolder) :
    HomeActionAdapter.onHomeItemAction {
    override fun onActionClick(pos: Int, action: String, homeActionItemModel: HomeActionItemModel) {
        holder.adapter.homeTapListener?.onHomeActionItemTap(action, homeActionItemModel)
    }
}
