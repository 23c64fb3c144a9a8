/*
 * On click, passes the redirect URL of the blog data given at construction to the adapter's tap
 * listener, if set.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeHLBlogData

class HomeHLBlogClickListener(val homeHLBlogData: HomeHLBlogData, val holder: HomeAdapter.HomeHLBlogVH) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onHLBlogButtonTap(homeHLBlogData.redirectUrl)
    }
}
