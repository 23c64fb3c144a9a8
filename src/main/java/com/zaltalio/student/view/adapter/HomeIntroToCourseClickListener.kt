/*
 * Tells the adapter's tap listener, if one is set, that the intro-to-courses button was clicked.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeIntroToCourseClickListener(val holder: HomeAdapter.HomeIntroToCourseVH) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onIntroToCoursesButtonClicked()
    }
}
