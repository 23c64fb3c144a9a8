/*
 * Sends the blog entry's redirectUrl to the list adapter's tap listener on click, using the data
 * captured when this listener was built.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeHLBlogData

class HomeHLBlogButtonListener(private val homeHLBlogData: HomeHLBlogData,private val holder: HomeAdapterList.HomeHLBlogVH):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onHLBlogButtonTap(homeHLBlogData.redirectUrl)
    }

}
