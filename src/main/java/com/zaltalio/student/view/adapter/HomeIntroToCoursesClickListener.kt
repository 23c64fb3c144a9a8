/*
 * Reports a click on the intro-to-courses view to the HomeAdapter's tap listener, if one is set.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeIntroToCoursesClickListener(private val holder: HomeAdapter.HomeIntroToCourseVH):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onIntroToCoursesButtonClicked()
    }
}
