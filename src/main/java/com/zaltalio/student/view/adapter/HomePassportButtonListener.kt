/*
 * Reports a passport button click; the !! makes it throw NullPointerException if no listener is
 * set.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomePassportButtonListener(private val holder: HomeAdapterList.HomePassportVH):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener!!.onPassportButtonTap()
    }
}
