/*
 * Tells the adapter's tap listener, if one is set, that the passport button was tapped.
 */
package com.zaltalio.student.view.adapter

import android.view.View

class HomePassportClickListener(val holder: HomeAdapter.HomePassportVH) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onPassportButtonTap()
    }
}
