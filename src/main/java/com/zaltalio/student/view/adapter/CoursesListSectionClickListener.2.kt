package com.zaltalio.student.view.adapter

import android.view.View

/**
 * This single shared instance has no state, so it can serve every row. Clicks are accepted and
 * ignored.
 */
object CoursesListSectionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //do nothing
    }
}
