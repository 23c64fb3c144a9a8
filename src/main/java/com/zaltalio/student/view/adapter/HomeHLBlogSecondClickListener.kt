/*
 * Sends the captured blog entry's redirectUrl to the HomeAdapter's onHLBlogButtonTap on click, the
 * same callback the list adapter's blog button uses.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeHLBlogData

class HomeHLBlogSecondClickListener(
    private val homeHLBlogData: HomeHLBlogData,
    private val holder: HomeAdapter.HomeHLBlogVH
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onHLBlogButtonTap(homeHLBlogData.redirectUrl)
    }
}
