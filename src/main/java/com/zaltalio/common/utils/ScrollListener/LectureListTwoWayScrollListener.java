package com.zaltalio.common.utils.ScrollListener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An implementation of {@link RecyclerView.OnScrollListener} which provides
 * simplified "On scrolled to top" and "On scrolled to bottom" callbacks for
 * {@link RecyclerView}.
 */
public abstract class LectureListTwoWayScrollListener extends RecyclerView.OnScrollListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The top check runs first, so a list too short to scroll only ever reports top. Edge
        // callbacks repeat on every scroll event while at that edge. Up and down fire only away
        // from both edges, and a dy of 0 there fires nothing.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    /**
     * Called when the RecyclerView has been scrolled to the top.
     */
    public void onScrolledToTop() {
    }

    /**
     * Called when the RecyclerView has been scrolled to the bottom.
     */
    public void onScrolledToBottom() {
    }

    /**
     * Called when the RecyclerView has been scrolled upwards.
     */
    public void onScrolledUp() {
    }

    /**
     * Called when the RecyclerView has been scrolled downwards.
     */
    public void onScrolledDown() {
    }
}
