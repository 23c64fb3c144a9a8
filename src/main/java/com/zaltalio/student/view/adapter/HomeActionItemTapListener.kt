/*
 * Passes a tap on a HomeActionCardView action to the HomeAdapter's homeTapListener with the action
 * and model, ignoring pos; without a listener the tap is dropped.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.models.home.HomeActionItemModel
import com.zaltalio.student.view.customview.HomeActionCardView

class HomeActionItemTapListener(private val holder: HomeAdapter.HomeActionItemViewHolder) :
    HomeActionCardView.onHomeItemAction {
    override fun onActionClick(pos: Int, action: String, model: HomeActionItemModel) {
        holder.adapter.homeTapListener?.onHomeActionItemTap(action, model)
    }
}
