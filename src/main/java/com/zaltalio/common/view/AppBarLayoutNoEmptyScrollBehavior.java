/*
 * Keeps the app bar from reacting to nested scrolls when the list's content fits on screen, so a
 * short or empty list cannot collapse it. The constructor stores both views, and each
 * nested-scroll start first checks the list's scroll range before handing over to the standard
 * behavior.
 */
package com.zaltalio.common.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppLayout Behavior class to assign custom behavior to app bar layout, This class prevents scrolling when
 * Empty layout is shown to the user.
 */
public class AppBarLayoutNoEmptyScrollBehavior extends AppBarLayout.Behavior {

    public AppBarLayout appBarLayout;
    public RecyclerView recyclerView;

    public AppBarLayoutNoEmptyScrollBehavior(AppBarLayout appBarLayout, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * The list counts as scrollable only when its content range exceeds its height minus the app
     * bar's height. For example, a 1000 px list under a 200 px app bar needs more than 800 px of
     * content, and a null app bar subtracts nothing.
     */
    public boolean isRecylerViewScrollable(RecyclerView recyclerView) {
        int scrollHeight = recyclerView.getHeight() - (appBarLayout !=null ? appBarLayout.getHeight() : 0);
        return recyclerView.computeVerticalScrollRange() > scrollHeight;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (isRecylerViewScrollable(recyclerView)) {
            return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        } else {
            // Returning false declines the nested scroll, so the app bar stays where it is.
            return false;
        }
    }
}
