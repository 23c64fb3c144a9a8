/*
 * Connects a footer holder's progress bar field to the view with the footer_progress id inside the
 * holder's root view, and releases it again. The constructor fills the field, and unbind clears
 * both the stored holder and that field.
 */
package com.zaltalio.student.view.adapter.assess;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class AssessTestGroupPackListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public AssessTestGroupPackListAdapter.FooterViewHolder target;

  @UiThread
  public AssessTestGroupPackListAdapter$FooterViewHolder_ViewBinding(
      AssessTestGroupPackListAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestGroupPackListAdapter.FooterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
