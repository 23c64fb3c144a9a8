/*
 * Finds the heading, description, 'view all' label and RecyclerView of a StorePlantypeGroupView by
 * id under a source view, casts each to its field type, and nulls them on unbind. unbind works
 * once per binding: it clears the target and throws if called again.
 */
package com.zaltalio.student.view.customview.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StorePlantypeGroupView_ViewBinding implements Unbinder {
  public StorePlantypeGroupView target;

  @UiThread
  public StorePlantypeGroupView_ViewBinding(StorePlantypeGroupView target) {
    // The view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public StorePlantypeGroupView_ViewBinding(StorePlantypeGroupView target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingTextView'", AppTextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", AppTextView.class);
    target.viewAllTextView = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAllTextView'", AppTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlantypeGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above.
    this.target = null;

    target.headingTextView = null;
    target.descriptionTextView = null;
    target.viewAllTextView = null;
    target.recyclerView = null;
  }
}
