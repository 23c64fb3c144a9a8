/*
 * Finds the footer's progress bar in the inflated footer layout and stores it on the holder, so
 * the question pack list can show or hide it. Unbind clears the reference and throws if it is
 * called a second time.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class QuestionPackListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private QuestionPackListAdapter.FooterViewHolder target;

  @UiThread
  public QuestionPackListAdapter$FooterViewHolder_ViewBinding(
      QuestionPackListAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws while binding if the layout has no progress bar with this id.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPackListAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
