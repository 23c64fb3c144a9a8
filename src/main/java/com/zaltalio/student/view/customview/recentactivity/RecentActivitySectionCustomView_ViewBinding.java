/*
 * Looks up the heading, view-all and list views in a source view and assigns them to a
 * RecentActivitySectionCustomView. unbind nulls them again.
 */
package com.zaltalio.student.view.customview.recentactivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * Binds the heading, view-all and list fields. recyclerView's id comes from com.zaltalio.now.R
 * and the others from com.zaltalio.R.
 */
public class RecentActivitySectionCustomView_ViewBinding implements Unbinder {
  public RecentActivitySectionCustomView target;

  @UiThread
  public RecentActivitySectionCustomView_ViewBinding(RecentActivitySectionCustomView target) {
    // The one-argument form uses the target as its own source, which matches init inflating the
    // layout into the view itself.
    this(target, target);
  }

  @UiThread
  public RecentActivitySectionCustomView_ViewBinding(RecentActivitySectionCustomView target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of the wrong type.
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingTextView'", AppTextView.class);
    target.viewAllTextView = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAllTextView'", AppTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivitySectionCustomView target = this.target;
    // A second unbind throws, and target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, populateViews throws NullPointerException until the view is bound
    // again.
    target.headingTextView = null;
    target.viewAllTextView = null;
    target.recyclerView = null;
  }
}
