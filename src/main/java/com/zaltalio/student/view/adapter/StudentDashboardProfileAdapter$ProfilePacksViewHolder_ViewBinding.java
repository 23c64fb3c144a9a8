/*
 * Wires a ProfilePacksViewHolder to its views. The constructor looks up each view under source by
 * id, checks its type and assigns it to the matching holder field. unbind clears those fields so
 * the holder no longer points at the views. It may run only once per binding, and a second call
 * throws IllegalStateException.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * Binds ProfilePacksViewHolder's fields by view id. A missing view or one of the wrong type throws
 * while the holder is being created.
 */
public class StudentDashboardProfileAdapter$ProfilePacksViewHolder_ViewBinding implements Unbinder {
  public StudentDashboardProfileAdapter.ProfilePacksViewHolder target;

  @UiThread
  public StudentDashboardProfileAdapter$ProfilePacksViewHolder_ViewBinding(
      StudentDashboardProfileAdapter.ProfilePacksViewHolder target, View source) {
    this.target = target;

    target.expandableRelativeLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableRelativeLayout'", ExpandableRelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", AppTextView.class);
    // This id comes from the Zendesk SDK's R class rather than the app's own, so the item layout
    // must use that id for the container.
    target.containerLinearLayout = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.container, "field 'containerLinearLayout'", LinearLayout.class);
    target.readSubItem = Utils.findRequiredViewAsType(source, R.id.read_sub_item, "field 'readSubItem'", AppTextView.class);
    target.practiceSubItem = Utils.findRequiredViewAsType(source, R.id.practice_sub_item, "field 'practiceSubItem'", AppTextView.class);
    target.doubtSubItem = Utils.findRequiredViewAsType(source, R.id.doubt_sub_item, "field 'doubtSubItem'", AppTextView.class);
    target.testSubItem = Utils.findRequiredViewAsType(source, R.id.test_sub_item, "field 'testSubItem'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDashboardProfileAdapter.ProfilePacksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated unbind call hits the check above.
    this.target = null;

    target.expandableRelativeLayout = null;
    target.titleTextView = null;
    target.containerLinearLayout = null;
    target.readSubItem = null;
    target.practiceSubItem = null;
    target.doubtSubItem = null;
    target.testSubItem = null;
  }
}
