/*
 * Attaches the footer row's progress bar to FooterViewHolder.mProgressBar, throwing if
 * footer_progress is missing or is not a ProgressBar. unbind clears that one field and fails if
 * called a second time.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class HLPlayerCommentsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public HLPlayerCommentsAdapter.FooterViewHolder target;

  @UiThread
  public HLPlayerCommentsAdapter$FooterViewHolder_ViewBinding(
      HLPlayerCommentsAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HLPlayerCommentsAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
