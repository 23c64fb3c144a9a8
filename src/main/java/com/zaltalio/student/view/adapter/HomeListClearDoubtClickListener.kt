/*
 * Reports a clear-doubt click to the list adapter's tap listener, always passing the constant 0.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeListClearDoubtClickListener(private val holder: HomeAdapterList.HomeClearDoubtViewHolder):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onGotoLessonRequestDetail(0)
    }
}
