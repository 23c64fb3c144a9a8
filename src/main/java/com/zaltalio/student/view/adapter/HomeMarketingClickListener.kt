/*
 * Forwards a tap on a marketing card's button to the adapter's tap listener. It passes the deep
 * link from the button in the captured marketing data.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeMarketingData

class HomeMarketingClickListener(
        val homeMarketingData: HomeMarketingData,
        val holder: HomeAdapter.HomeMarketingViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onMarketingButtonTap(homeMarketingData.button.actionDeepLink)
    }
}
