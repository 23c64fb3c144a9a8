/*
 * Forwards each RecyclerView scroll-state change to one callback, letting a caller react to state
 * changes without subclassing the listener.
 */
package com.zaltalio.common.utils.ScrollListener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomScrollListener extends RecyclerView.OnScrollListener {

    public ScrollListenerCallback scrollCallback;
    public CustomScrollListener(ScrollListenerCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);
        // The callback field is public and may be null, so forwarding is skipped rather than
        // throwing.
        if (scrollCallback != null)
            scrollCallback.onScrollStateChanged(newState);

    }

    public interface ScrollListenerCallback {
        void onScrollStateChanged(int newState);
    }

}
