/*
 * Connects EmptyContentViewWithBook's one text field to the view with its id and clears it on
 * unbind. The constructor fills the field, and unbind nulls it once; a second call throws.
 */
package com.zaltalio.student.view.customview.emptycontentviews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EmptyContentViewWithBook_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  public EmptyContentViewWithBook target;

  @UiThread
  public EmptyContentViewWithBook_ViewBinding(EmptyContentViewWithBook target) {
    // The target doubles as the search root, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public EmptyContentViewWithBook_ViewBinding(EmptyContentViewWithBook target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not an AppTextView.
    target.emptyContentText = Utils.findRequiredViewAsType(source, R.id.empty_content_text, "field 'emptyContentText'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyContentViewWithBook target = this.target;
    // Rejects a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyContentText = null;
  }
}
