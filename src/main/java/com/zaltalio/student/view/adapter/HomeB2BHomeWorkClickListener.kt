/*
 * Forwards a homework tap from the B2B summary row to the adapter's tap listener, if one is set.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeB2BHomeWorkClickListener(val holder: HomeAdapter.HomeB2BSummaryVH) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.homeTapListener?.onB2BHomeWorkTap()
    }

}
