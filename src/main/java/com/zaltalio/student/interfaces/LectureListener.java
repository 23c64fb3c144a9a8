/*
 * Callbacks for taps and timer ends on video and test lectures, for taps on their educator, and
 * for notify requests.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.models.course.TestLectureModel;
import com.zaltalio.student.models.course.VideoLectureModel;

public interface LectureListener {
    void onLectureClicked(VideoLectureModel videoLectureModel);
    /**
     * Has the same signature as CourseInterface.CourseTapListener.onEducatorClicked, so a class
     * implementing both writes one method that serves both.
     */
    void onEducatorClicked(EducatorModel educatorModel);
    void onLectureTimeEnded(VideoLectureModel videoLectureModel);
    void onTestClicked(TestLectureModel testLectureModel);
    void onTestTimeEnded(TestLectureModel testLectureModel);
    void onNotifyLectureClicked(VideoLectureModel videoLectureModel);
    void onNotifyTestClicked(TestLectureModel testLectureModel);
}
