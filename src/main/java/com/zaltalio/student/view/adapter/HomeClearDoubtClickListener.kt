/*
 * Sends a clear-doubt tap to the adapter's tap listener as a lesson request detail request.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeClearDoubtClickListener(val holder: HomeAdapter.HomeClearDoubtViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The argument is always 0, whatever row or view was clicked.
        holder.adapter.homeTapListener?.onGotoLessonRequestDetail(0)
    }
}
