/*
 * Sends a web link card's redirect URL to the home tap listener's web link handler when tapped,
 * doing nothing without a listener.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeWebLinkData

class HomeWebLinkClickListener(
    private val data: HomeWebLinkData,
    private val holder: HomeAdapter.HomeWebLinkVH
): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onWebLinkButtonTap(data.redirectUrl)
    }
}
