/*
 * Gathers every tap a home screen can report into one contract by extending
 * StudentActivityTapListener, QPGTapListener and LectureListener, so an implementer must also
 * supply all of their methods, including onQuestionPackTap, which comes in through QPGTapListener.
 * Besides taps, it asks the host for its Window, and the goto methods route to other screens or to
 * live and upcoming lecture players.
 */
package com.zaltalio.student.interfaces;

import android.view.Window;

import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.course.TestLectureModel;
import com.zaltalio.student.models.course.VideoLectureModel;
import com.zaltalio.student.models.home.HomeActionItemModel;

public interface HomeTapListener extends StudentActivityTapListener, QPGTapListener, LectureListener {
    /**
     * Has the same signature as Activity.getWindow, so an Activity implementing this interface
     * satisfies it with its own method.
     */
    Window getWindow();
    void onAssessViewAllTap(String s, String s1, String eventCategory);
    void onAssessTestItemTap(AssessTestModel assessTestModel, String eventCategory, String eventTitle);
    void onIntroToCoursesButtonClicked();
    void onPassportButtonTap();
    void onMarketingButtonTap(String s);
    void onHLBlogButtonTap(String s);
    void onWebLinkButtonTap(String s);
    void onB2BHomeWorkTap();
    void onB2BTestTap();
    void onScrollToPosition(int i);
    void onFullScheduleClick(int i);
    void onStreakActionButtonTap();
    void onStreakViewHistoryTap();
    void onChangeCheckinSelected();
    void onGotoLessonRequestDetail(int i);
    void onHomeActionItemTap(String title, HomeActionItemModel homeActionItemModel);
    void onGotoBookshelf();
    void onGotoCollection();
    void onGotoDoubtList();
    void onGotoFees();
    void onGotoHLBlog();
    void onGotoHomeWorkList();
    void onGotoMyAccount();
    void onGotoMyCourses();
    void onGotoPassport();
    void onGotoProfile();
    void onGotoQuestionPack();
    void onGotoTestList();
    /**
     * Live and upcoming players are separate methods for both test and video lectures, so the
     * caller picks the case, not the implementer.
     */
    void onGotoLiveTestLecturePlayer(TestLectureModel testLectureModel);
    void onGotoUpcomingTestLecturePlayer(TestLectureModel testLectureModel);
    void onGotoLiveVideoLecturePlayer(VideoLectureModel videoLectureModel);
    void onGotoUpcomingVideoLecturePlayer(VideoLectureModel videoLectureModel);
}
