/*
 * Sends the redirect URL of the blog data captured when this listener was built to the adapter's
 * tap listener on click.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeHLBlogData

class HomeHLBlogAltClickListener(val homeHLBlogData: HomeHLBlogData, val holder: HomeAdapter.HomeHLBlogVH) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onHLBlogButtonTap(homeHLBlogData.redirectUrl)
    }
}
