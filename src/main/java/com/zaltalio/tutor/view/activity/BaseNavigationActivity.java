package com.zaltalio.tutor.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseSocialAuthActivity;

/**
 * Base of the tutor screens with a left navigation drawer. The layout must hold R.id.nav_view and
 * R.id.drawer_layout, and a toolbar for the hamburger button. A drawer item tap reaches processDrawerClick with the item id; subclasses
 * override it to open the matching screen and call super, which closes the drawer.
 */
public class BaseNavigationActivity extends BaseSocialAuthActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.nav_view)
    public NavigationView mNavigationView;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mNavigationView != null) {
            mNavigationView.setNavigationItemSelectedListener(this);
        }
        // Puts the hamburger button on the toolbar, so getNavButtonView finds it from here on.
        if (drawer != null && mToolbar != null) {
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, mToolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        processDrawerClick(item.getItemId());
        return true;
    }

    /**
     * Closes the drawer. Subclasses open the screen for the item id after calling super.
     */
    public void processDrawerClick(int itemId) {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Marks the drawer item of the screen now shown.
     */
    public void setDrawerItemSelected(int itemId) {
        if (mNavigationView != null) {
            mNavigationView.setCheckedItem(itemId);
        }
    }

    /**
     * The toolbar's navigation (hamburger) button, or null when the toolbar shows none.
     */
    public View getNavButtonView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }
}
