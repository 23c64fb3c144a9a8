/*
 * Forwards a tap on the welcome card's passport button to the home tap listener; it needs no item
 * data, only the holder.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomeWelcomePassportClickListener(
    private val holder: HomeAdapter.HomeWelcomeViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onPassportButtonTap()
    }
}
