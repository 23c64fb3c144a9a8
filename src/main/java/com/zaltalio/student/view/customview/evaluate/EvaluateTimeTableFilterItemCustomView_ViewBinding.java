/*
 * Binds the filter item view's value text and selected icon to its fields by finding them by id in
 * a source view, and clears them again on unbind. The one-argument constructor searches the target
 * itself.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateTimeTableFilterItemCustomView_ViewBinding implements Unbinder {
  public EvaluateTimeTableFilterItemCustomView target;

  @UiThread
  public EvaluateTimeTableFilterItemCustomView_ViewBinding(
      EvaluateTimeTableFilterItemCustomView target) {
    this(target, target);
  }

  @UiThread
  public EvaluateTimeTableFilterItemCustomView_ViewBinding(
      EvaluateTimeTableFilterItemCustomView target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must define these ids with these view classes.
    // ButterKnife stops binding with an exception otherwise.
    target.filterValueTextView = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'filterValueTextView'", AppTextView.class);
    target.selectedIconImageView = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selectedIconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateTimeTableFilterItemCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes a second unbind fail at the check above
    // instead of clearing twice.
    this.target = null;

    target.filterValueTextView = null;
    target.selectedIconImageView = null;
  }
}
