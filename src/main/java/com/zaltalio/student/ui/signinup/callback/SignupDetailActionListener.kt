/*
 * Callbacks and getters that the signup detail steps use to report and read back the user's study
 * level, exam, name and coupon.
 */
package com.zaltalio.student.ui.signinup.callback

import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.StudyLevel

interface SignupDetailActionListener {
    fun onStudyLevelSelected(studyLevel: StudyLevel)
    fun onExamSelected(examModel: ExamModel)
    fun onCouponApplied(coupon: String)
    fun onNameSubmitted(name: String)
    fun getNameSubmitted(): String
    /**
     * The coupon and both selections are nullable because none of them may be set yet.
     */
    fun getCouponCode(): String?
    fun getSelectedStudyLevel(): StudyLevel?
    fun getStudyLevels(): ArrayList<StudyLevel>
    fun getSelectedExam(): ExamModel?

}
