/*
 * A single shared click listener whose onClick ignores every tap.
 */
package com.zaltalio.student.view.adapter

import android.view.View

object LectureListSectionClick : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
