/*
 * Opens My packs through the dashboard's deep link for a school student and checks two routes out
 * of it. One route follows a book's components down to a chapter's pack. The other is the renew
 * button, which must land the store on its plans tab. The store check waits for pages and then
 * idles, so the selected tab is read after the late answers and not as soon as the pages first
 * appear.
 */
package com.zaltalio.student.view.activity.mypacks;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.start.SignedIn.schoolStudent;
import static com.zaltalio.student.view.activity.DashboardUi.openLink;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.zaltalio.R;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My packs from the dashboard's link, for a student whose school's coupon unlocked a book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentMyPacksActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void bookComponentsOpenAndAnExpiredPlanRenewsInTheStore() {
        schoolStudent("9876540501");
        Activity packs = openLink(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_MYPACKS);
        // The validity line appears once the pack data has loaded, so the taps that follow find
        // their rows.
        waitFor(packs, "Valid till 31 Mar 2099");
        tap(packs, "View all");
        Activity components = follow();
        tap(components, "Chapter 1: Laws of Motion");
        // The chapter's screen comes straight from the tap and must list the chapter's pack.
        waitFor((Activity) follow(), "Laws of Motion Drills");

        tap(packs, "Renew");
        ViewPager store = ((Activity) follow()).findViewById(R.id.storeViewPager);
        waitUntil(() -> store.getAdapter().getCount() > 0);
        idle(2000); // the layout answer to the dashboard's default store tab comes in too
        // Reads the title of the selected page rather than a fixed index, so it fails if another
        // tab ended up chosen.
        assertEquals("Plans", store.getAdapter().getPageTitle(store.getCurrentItem()));
    }
}
