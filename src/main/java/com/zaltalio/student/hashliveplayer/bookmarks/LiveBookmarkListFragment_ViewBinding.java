/*
 * Connects the bookmark list fragment to its inflated view. The constructor requires a
 * RecyclerView with id bookmark_list and stores it in bookMarkList. unbind clears that field and
 * may run only once; a second call throws IllegalStateException.
 */
package com.zaltalio.student.hashliveplayer.bookmarks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class LiveBookmarkListFragment_ViewBinding implements Unbinder {
    public LiveBookmarkListFragment target;

    @UiThread
    public LiveBookmarkListFragment_ViewBinding(LiveBookmarkListFragment target, View source) {
        this.target = target;

        // If the layout has no bookmark_list view, or it is not a RecyclerView, this throws, and
        // the message names the bookMarkList field.
        target.bookMarkList = Utils.findRequiredViewAsType(source, R.id.bookmark_list, "field 'bookMarkList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBookmarkListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookMarkList = null;
    }
}
