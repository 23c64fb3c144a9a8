/*
 * On click, passes the web-link item's redirect URL to the home tap listener's web-link handler,
 * the same call HomeWebLinkClick makes.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeWebLinkData

class HomeWebLinkTapClick(private val homeWebLinkData: HomeWebLinkData,
                          private val holder: HomeAdapter.HomeWebLinkVH) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.homeTapListener?.onWebLinkButtonTap(homeWebLinkData.redirectUrl)
    }
}
