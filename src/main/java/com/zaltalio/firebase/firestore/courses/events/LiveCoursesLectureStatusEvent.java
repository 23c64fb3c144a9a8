package com.zaltalio.firebase.firestore.courses.events;

/**
 * The type Live courses lecture status event.
 */
public class LiveCoursesLectureStatusEvent {

    /**
     * Boxed Boolean, so it may be null. Unboxing isLiveCourses() into a boolean would then throw
     * NullPointerException.
     */
    public Boolean liveCourses;

    /**
     * Instantiates a new Live courses lecture status event.
     *
     * @param liveCourses the live courses
     */
    public LiveCoursesLectureStatusEvent(Boolean liveCourses) {
        this.liveCourses = liveCourses;
    }

    /**
     * Is live courses boolean.
     *
     * @return the boolean
     */
    public Boolean isLiveCourses() {
        return liveCourses;
    }
}
