/*
 * Connects the packs-and-notes fragment to its inflated layout. The constructor looks up three
 * views by id, stores them in the fragment's fields, and wires the comments link's click to
 * onViewAllComments. unbind reverses all of this and may run only once.
 */
package com.zaltalio.student.hashliveplayer.packsnotes;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.common.view.customview.AppTextView;
import com.mukesh.R;

public class HLPlayerPacksNotesFragment_ViewBinding implements Unbinder {
  public HLPlayerPacksNotesFragment target;

  public View viewAllCommentsView;

  @UiThread
  public HLPlayerPacksNotesFragment_ViewBinding(final HLPlayerPacksNotesFragment target,
      View source) {
    this.target = target;

    View view;
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The lookup message names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, com.zaltalio.R.id.view_all_comments, "field 'viewAllCommentsTextView' and method 'onViewAllComments'");
    target.viewAllCommentsTextView = Utils.castView(view, com.zaltalio.R.id.view_all_comments, "field 'viewAllCommentsTextView'", AppTextView.class);
    viewAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewAllComments();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HLPlayerPacksNotesFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentList = null;
    target.progressBar = null;
    target.viewAllCommentsTextView = null;

    // Removing the listener drops its reference to the fragment, so the view can no longer call
    // into it.
    viewAllCommentsView.setOnClickListener(null);
    viewAllCommentsView = null;
  }
}
