package com.zaltalio.student.view.adapter

import android.view.View

/**
 * Stateless no-op singleton, so one instance is shared by all banners.
 */
object HomeHLBannerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Click is intentionally ignored
    }
}
