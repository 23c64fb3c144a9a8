/*
 * One shared click listener instance; its onClick ignores every tap.
 */
package com.zaltalio.student.view.adapter

import android.view.View

object LectureListSectionClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
