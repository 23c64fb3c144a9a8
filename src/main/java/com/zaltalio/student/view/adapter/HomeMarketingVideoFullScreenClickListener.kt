/*
 * Asks the marketing video holder to switch to its full-screen player when the attached view is
 * clicked.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeMarketingVideoFullScreenClickListener(val holder: HomeAdapter.HomeMarketingVideoViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.showFullScreenPlayer()
    }

}
