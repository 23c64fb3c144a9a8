package com.zaltalio.student.view.adapter

import android.view.View

/**
 * Stateless no-op singleton, so one instance serves every courses section.
 */
object CoursesListSectionClickListener : View.OnClickListener{
    override fun onClick(view: View?) {
        // Click is intentionally ignored
    }
}
