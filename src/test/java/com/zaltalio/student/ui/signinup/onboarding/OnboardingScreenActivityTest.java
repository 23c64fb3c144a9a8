/*
 * Tests that a signed-in student sees the unlocked state, then steps through the onboarding slides
 * to the dashboard. The pager is made visible once the unlock step is done, so the test waits for
 * that before it looks for slides. Each slide is found by its header text among the pager's
 * children. The Next buttons on the first two slides and the final button on the third are tapped
 * in order.
 */
package com.zaltalio.student.ui.signinup.onboarding;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After the unlock animation, the slides that Remote Config holds; "Got it" on the last one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class OnboardingScreenActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The slide showing this title. */
    private static View slide(ViewPager pager, String title) {
        // Only the slides that the pager currently holds as child views are searched, in child
        // order and not in page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView header = pager.getChildAt(i).findViewById(com.zaltalio.now.R.id.tvHeaderText);
            if (title.contentEquals(header.getText())) {
                return pager.getChildAt(i);
            }
        }
        // No held slide has this header, so the test fails and names the title it looked for.
        throw new AssertionError("no slide " + title);
    }

    @Test
    public void slidesFromRemoteConfigThenTheDashboard() {
        // A student session for this phone is stored first, because the onboarding screen runs for
        // a signed-in student.
        SignedIn.student(RuntimeEnvironment.getApplication(), "9833300001");
        OnboardingScreenActivity onboarding = Robolectric.buildActivity(OnboardingScreenActivity.class).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
        // The unlocked label must already be showing by the time the pager is.
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.tvUnlocked).getVisibility());

        tap(slide(pager, "Live lectures").findViewById(R.id.ivBtnActionNext));
        tap(slide(pager, "Practice packs").findViewById(R.id.ivBtnActionNext));
        // Two Next taps from page 0 leave the pager on index 2, the third slide.
        assertEquals(2, pager.getCurrentItem());
        tap(slide(pager, "Ask a doubt").findViewById(R.id.btnActionGotIt));

        // The final button leaves onboarding for the dashboard.
        assertEquals(StudentDashboardActivity.class, follow().getClass());
    }
}
