/*
 * Passes the marketing card button's actionDeepLink to the list adapter's onMarketingButtonTap,
 * reading it from the data captured when the listener was built.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeMarketingData

class HomeListMarketingClickListener(private val homeMarketingData: HomeMarketingData,
private val holder: HomeAdapterList.HomeMarketingViewHolder):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onMarketingButtonTap(homeMarketingData.button.actionDeepLink)
    }
}
