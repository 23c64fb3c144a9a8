package com.zaltalio.common.utils.ScrollListener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once per threshold crossing, then stays blocked until the item count grows. The
 * layout manager must remain a LinearLayoutManager because onScrolled casts it.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public int visibleThreshold = 5; // Items left below the last visible position that trigger loading more
    public int currentPage = 0; // The current offset index of data you have loaded
    public int previousTotalItemCount = 0; // The total number of items in the data set after the last load
    public boolean loading = true; // True if we are still waiting for the last set of data to load.
    // Declare a LayoutManager
    public RecyclerView.LayoutManager mLayoutManager;
    public int startingPageIndex = 0; // Sets the starting page index

    public EndlessRecyclerViewScrollListener(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition;
        lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        // If the total item count has shrunk, assume the list is invalidated:
        // go back to the starting page, and wait for data again if it is now empty
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }
    // Call this method whenever performing new searches
    public void reset(int previousTotalItemCount, boolean loading) {
        this.previousTotalItemCount = previousTotalItemCount;
        this.loading = loading;
    }

    /**
     * Sets currentPage to 0 regardless of startingPageIndex.
     */
    public void reset() {
        this.currentPage = 0;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }


    public abstract void onLoadMore(int page, int totalItemsCount);
}
