/*
 * Handles a tap on the incomplete-profile card by logging analytics and then opening the student
 * profile screen through startActivityEdit.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.student.ui.dashboard.profile.StudentUpdateProfileActivity

class IncompleteProfileClickListener(private val holder: HomeAdapterList.HomeIncompleteProfileViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Tracking runs first, so the event is recorded even if starting the screen throws.
        AnalyticsUtils.trackUserClickedCompleteProfile()
        StudentUpdateProfileActivity.startActivityEdit(holder.adapter.mContext)
    }
}
