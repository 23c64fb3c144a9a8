/*
 * Handles a tap on the incomplete-profile prompt by logging an analytics event and then opening
 * the student profile editor.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.student.ui.dashboard.profile.StudentUpdateProfileActivity

class HomeIncompleteProfileClickListener(val holder: HomeAdapter.HomeIncompleteProfileViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsUtils.trackUserClickedCompleteProfile()
        // The editor is started from the adapter's context rather than the clicked view's.
        StudentUpdateProfileActivity.startActivityEdit(holder.adapter.mContext)
    }
}
