/*
 * Assigns the host view's one annotated text field by looking up its id in a source view, and sets
 * the field back to null on unbind. The one-argument constructor uses the target as its own
 * source. unbind works only once, because it clears target first and throws when it finds target
 * already null.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateEmptyContentForTimeTableCustomView_ViewBinding implements Unbinder {
  public EvaluateEmptyContentForTimeTableCustomView target;

  @UiThread
  public EvaluateEmptyContentForTimeTableCustomView_ViewBinding(
      EvaluateEmptyContentForTimeTableCustomView target) {
    this(target, target);
  }

  @UiThread
  public EvaluateEmptyContentForTimeTableCustomView_ViewBinding(
      EvaluateEmptyContentForTimeTableCustomView target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not an AppTextView, so the layout and
    // the field type must stay in step.
    target.emptyContentTextView = Utils.findRequiredViewAsType(source, R.id.empty_content_text, "field 'emptyContentTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateEmptyContentForTimeTableCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyContentTextView = null;
  }
}
