/*
 * Connects an EmptyContentViewForCourseSelection to its child views. It looks up the action button
 * and message text by id, assigns them to the target's fields, and routes button clicks to
 * onActionButton. unbind reverses this and may run only once per binding.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EmptyContentViewForCourseSelection_ViewBinding implements Unbinder {
  public EmptyContentViewForCourseSelection target;

  public View actionButtonView;

  @UiThread
  public EmptyContentViewForCourseSelection_ViewBinding(EmptyContentViewForCourseSelection target) {
    // The target is also the root in which the child views are searched for.
    this(target, target);
  }

  @UiThread
  public EmptyContentViewForCourseSelection_ViewBinding(
      final EmptyContentViewForCourseSelection target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so a failed lookup for this id can report
    // what needed it.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButtonTextView' and method 'onActionButton'");
    target.actionButtonTextView = Utils.castView(view, R.id.action_button, "field 'actionButtonTextView'", AppTextView.class);
    // Kept so unbind can detach the click listener after the target's field has been cleared.
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButton();
      }
    });
    target.emptyContentAppTextView = Utils.findRequiredViewAsType(source, R.id.empty_content_text, "field 'emptyContentAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyContentViewForCourseSelection target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButtonTextView = null;
    target.emptyContentAppTextView = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
