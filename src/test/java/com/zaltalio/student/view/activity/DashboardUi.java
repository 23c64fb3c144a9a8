package com.zaltalio.student.view.activity;

import static com.zaltalio.start.ScreenFlow.find;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.start.SignedIn;

import org.robolectric.Robolectric;

/** The dashboard's own steps in its tests: started with its drawer filled or by a link, the drawer opened and a row tapped. */
public final class DashboardUi {

    private DashboardUi() {
    }

    /** A student signs in with this phone and starts the app: the dashboard, once its drawer is filled. */
    public static StudentDashboardActivity start(String phone) {
        StudentDashboardActivity dashboard = SignedIn.dashboard(phone);
        waitUntil(() -> dashboard.profileDrawerList.getAdapter().getItemCount() > 0);
        return dashboard;
    }

    /** The app opened by a link that the dashboard takes (hlnow://student/dashboard/...): the screen it leads to. */
    public static <T extends Activity> T openLink(String link) {
        Robolectric.buildActivity(StudentDashboardActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return follow();
    }

    /** Draws the dashboard (which moves the drawer's slide) until its drawer is open or closed. */
    public static void waitForDrawer(StudentDashboardActivity dashboard, boolean open) {
        View screen = dashboard.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        waitUntil(() -> {
            screen.draw(new Canvas(bitmap));
            return dashboard.profileDrawerLayout.isDrawerOpen(GravityCompat.END) == open;
        });
    }

    /** Opens the profile drawer from the toolbar's profile item, scrolls to the row with this title and taps it. */
    public static void tapDrawerRow(StudentDashboardActivity dashboard, String title) {
        dashboard.findViewById(com.zaltalio.R.id.menu_item_profile).performClick();
        waitForDrawer(dashboard, true);
        RecyclerView rows = dashboard.profileDrawerList;
        waitUntil(() -> {
            boolean shown = find(rows, title) != null;
            if (!shown) {
                rows.scrollBy(0, 150);
            }
            return shown;
        });
        tap(rows, title);
    }
}
