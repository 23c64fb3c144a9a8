/*
 * Sends the captured live test's testLectureModel to the HomeAdapter's onTestClicked on click, the
 * same callback the list adapter's upcoming-test card uses.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveTestData

class HomeLiveTestLectureClickListener(private val homeLiveTestData: HomeLiveTestData,
                                       private val holder: HomeAdapter.HomeLiveTestLectureVH):View.OnClickListener{
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onTestClicked(homeLiveTestData.testLectureModel)
    }

}
