/*
 * Attaches the six views of an evaluate row to the holder's public fields and detaches them in
 * unbind: the title, the container, the expandable section, and the homework, test and timetable
 * entries. Construction must come first. Unbind then clears the stored target before nulling the
 * fields, so a second call finds null and throws.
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

public class StudentDashboardProfileAdapter$ProfileEvaluateViewHolder_ViewBinding implements Unbinder {
  public StudentDashboardProfileAdapter.ProfileEvaluateViewHolder target;

  @UiThread
  public StudentDashboardProfileAdapter$ProfileEvaluateViewHolder_ViewBinding(
      StudentDashboardProfileAdapter.ProfileEvaluateViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", AppTextView.class);
    // The container id comes from a library's resource class rather than the app's own R, so the
    // row layout must carry a view with that id.
    target.containerLinearLayout = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.container, "field 'containerLinearLayout'", LinearLayout.class);
    target.expandableRelativeLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableRelativeLayout'", ExpandableRelativeLayout.class);
    target.homeworkSubItem = Utils.findRequiredViewAsType(source, R.id.homework_sub_item, "field 'homeworkSubItem'", AppTextView.class);
    target.testSubItem = Utils.findRequiredViewAsType(source, R.id.test_sub_item, "field 'testSubItem'", AppTextView.class);
    target.timeTableSubItem = Utils.findRequiredViewAsType(source, R.id.time_table_sub_item, "field 'timeTableSubItem'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDashboardProfileAdapter.ProfileEvaluateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a later unbind fails fast instead of
    // nulling an already released holder.
    this.target = null;

    target.titleTextView = null;
    target.containerLinearLayout = null;
    target.expandableRelativeLayout = null;
    target.homeworkSubItem = null;
    target.testSubItem = null;
    target.timeTableSubItem = null;
  }
}
