/*
 * Connects a FooterViewHolder to the progress bar with id footer_progress in its layout, and
 * clears that field on unbind.
 */
package com.zaltalio.student.view.adapter.video;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class VideoListAdapterLoadMore$FooterViewHolder_ViewBinding implements Unbinder {
  public VideoListAdapterLoadMore.FooterViewHolder target;

  @UiThread
  public VideoListAdapterLoadMore$FooterViewHolder_ViewBinding(
      VideoListAdapterLoadMore.FooterViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks that id or the view there is not a
    // ProgressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapterLoadMore.FooterViewHolder target = this.target;
    // Unbinding twice fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
