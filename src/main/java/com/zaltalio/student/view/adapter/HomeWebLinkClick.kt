/*
 * On click, hands the web-link item's redirect URL to the adapter's home tap listener, doing
 * nothing if no listener is set.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeWebLinkData

class HomeWebLinkClick(private val homeWebLinkData: HomeWebLinkData,
                       private val holder: HomeAdapter.HomeWebLinkVH) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.homeTapListener?.onWebLinkButtonTap(homeWebLinkData.redirectUrl)
    }
}
