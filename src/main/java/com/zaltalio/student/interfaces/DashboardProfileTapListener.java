/*
 * Callbacks a dashboard profile screen fires for each menu entry; only the packs entry passes an
 * argument, an event category string.
 */
package com.zaltalio.student.interfaces;

public interface DashboardProfileTapListener {
    void onEditProfileSelected();
    void onMyCoursesSelected();
    void onMyBooksSelected();
    void onMyPacksSelected(String eventCategory);
    void onNotificationsSelected();
    void onReferAndLearnSelected();
    void onProfileHistorySelected();
    void onApplyCouponCodeSelected();
    void onPassportSelected();
    void onEvaluateHomeworkSelected();
    void onEvaluateTimetableSelected();
    void onEvaluateTestSelected();
}
