/*
 * Holds the callback interfaces that course screens use: empty-state buttons, landing buttons,
 * taps on a course, its expand control or an educator, and a query for the list type.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.EducatorModel;

public class CourseInterface {
    public interface CourseEmptyScreenListener {
        void onNotifyButtonClicked();
        void onSeeCourseListClicked();
    }

    public interface CourseLandingTapListener {
        void onFilterButtonClicked();
        void onPosterButtonClicked();
    }

    public interface CourseTapListener {
        void onCourseClicked(CourseModel courseModel);
        void expandButtonClicked(CourseModel courseModel);
        void onEducatorClicked(EducatorModel educatorModel);
    }

    /**
     * Unlike the others, this one is asked for a value, the course list type, instead of being
     * told of a tap.
     */
    public interface CourseListFragmentTapListener {
        String getCourseListType();
    }
}
