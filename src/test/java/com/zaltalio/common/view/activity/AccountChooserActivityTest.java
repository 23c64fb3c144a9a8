/*
 * Walks from SplashActivity to the AccountChooserActivity it opens. The test checks that the dot
 * indicator has one dot per intro page and that changing the pager page updates currentPage. It
 * also checks that tapping student or tutor starts the matching sign-in activity, read from
 * Robolectric's record of started activities.
 */
package com.zaltalio.common.view.activity;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.ui.signinup.signin.StudentSignInUpActivity;
import com.zaltalio.tutor.view.activity.TutorLogInActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account chooser shows its intro pages and leads a student or a tutor to their sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class AccountChooserActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void introPagesThenStudentOrTutorSignIn() {
        // setup() runs the splash through its start-up lifecycle, and the test expects it to route
        // to the chooser.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AccountChooserActivity chooser = follow();
        ViewPager pages = chooser.findViewById(R.id.viewpager);
        // One dot per page of the pager's adapter.
        assertEquals(pages.getAdapter().getCount(), chooser.mDotsLayout.getChildCount());

        pages.setCurrentItem(1);
        // The chooser's currentPage field follows the pager's selection.
        assertEquals(1, chooser.currentPage);

        tap(chooser.findViewById(R.id.student));
        // getNextStartedActivity removes the intent it returns, so the tutor check below sees only
        // the tutor tap's intent.
        assertEquals(StudentSignInUpActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        tap(chooser.findViewById(R.id.tutor));
        assertEquals(TutorLogInActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }
}
