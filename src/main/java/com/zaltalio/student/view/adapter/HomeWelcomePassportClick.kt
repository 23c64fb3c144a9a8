/*
 * Forwards a welcome-section passport tap to the adapter's home tap listener, if set.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeWelcomePassportClick(private val holder: HomeAdapter.HomeWelcomeViewHolder) : View.OnClickListener{

    override fun onClick(view: View?) {
        holder.adapter.homeTapListener?.onPassportButtonTap()
    }
}
