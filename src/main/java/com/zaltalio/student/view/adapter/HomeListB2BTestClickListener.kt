/*
 * Reports a click on the B2B test entry to the list adapter's tap listener, if set.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeListB2BTestClickListener(private val holder: HomeAdapterList.HomeB2BSummaryVH):View.OnClickListener{
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onB2BTestTap()
    }
}
