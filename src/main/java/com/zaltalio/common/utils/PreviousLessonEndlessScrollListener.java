package com.zaltalio.common.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page as the user nears the end of the list. It assumes the adapter's item
 * count grows once a requested page arrives.
 */
public abstract class PreviousLessonEndlessScrollListener extends RecyclerView.OnScrollListener {

    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    /**
     * Starts true so the first non-empty item count is recorded as the baseline before any page is
     * requested.
     */
    public boolean loading = true;
    public int startingPageIndex = 0;

    public LinearLayoutManager mLinearLayoutManager;

    public PreviousLessonEndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * Called repeatedly while scrolling. First checks whether the previous load has finished,
     * then whether the user has scrolled within the visible threshold of the end of the list.
     * If so, the current page is incremented and onLoadMore is called for the next page.
     *
     * @param recyclerView RecyclerView
     * @param dx           int
     * @param dy           int
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = recyclerView.getChildCount();

        int totalItemCount = mLinearLayoutManager.getItemCount();

        // If the total item count has shrunk, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // An emptied list re-arms loading, so the next non-empty count becomes the new
            // baseline.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // No further request fires until the item count grows. If a load adds nothing, paging
            // stays blocked until reset is called.
            loading = true;
        }
    }

    /**
     * Lets the owner set the baseline and loading state directly. currentPage is left unchanged.
     */
    public void reset(int previousTotalItemCount, boolean loading) {
        this.previousTotalItemCount = previousTotalItemCount;
        this.loading = loading;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
