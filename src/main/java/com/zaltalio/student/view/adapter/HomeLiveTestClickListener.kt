/*
 * Forwards a tap on a live test card to the adapter's tap listener. It passes the test lecture
 * model held by the data captured at construction.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveTestData

class HomeLiveTestClickListener(
        val homeLiveTestData: HomeLiveTestData,
        val holder: HomeAdapter.HomeLiveTestLectureVH
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onTestClicked(homeLiveTestData.testLectureModel)
    }
}
