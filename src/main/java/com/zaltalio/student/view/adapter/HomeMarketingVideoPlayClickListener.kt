/*
 * Starts inline playback of a home marketing video and records the tap in analytics, keyed by the
 * holder's video id.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.common.utils.AnalyticsUtils

class HomeMarketingVideoPlayClickListener(val holder: HomeAdapter.HomeMarketingVideoViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The play button and thumbnail are hidden first, so the player view is uncovered when the
        // stream starts.
        holder.ivBtnPlay.visibility = View.GONE
        holder.ivThumbnail.visibility = View.GONE
        holder.playerCustomView.startStream()
        //Analytics
        AnalyticsUtils.trackUserClickHomeMarketingVideoItem(holder.videoIdSt)
    }

}
