/*
 * Binds the two views of an AssessFilterSecionViewHolder row. The constructor finds title and
 * filter_component_form in the source view and assigns them to the holder's fields, and it fails
 * if either view is absent or of another type. unbind sets those fields back to null and drops its
 * target, so a second call throws IllegalStateException.
 */
package com.zaltalio.student.view.adapter.assess;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessFilterListAdapter$AssessFilterSecionViewHolder_ViewBinding implements Unbinder {
  public AssessFilterListAdapter.AssessFilterSecionViewHolder target;

  @UiThread
  public AssessFilterListAdapter$AssessFilterSecionViewHolder_ViewBinding(
      AssessFilterListAdapter.AssessFilterSecionViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this id cannot be bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppTextView.class);
    target.filterComponentForm = Utils.findRequiredViewAsType(source, R.id.filter_component_form, "field 'filterComponentForm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessFilterListAdapter.AssessFilterSecionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.filterComponentForm = null;
  }
}
