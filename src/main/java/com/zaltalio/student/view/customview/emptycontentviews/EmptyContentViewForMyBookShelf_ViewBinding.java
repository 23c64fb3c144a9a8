/*
 * Links the empty-content view's text field and action button to the views with matching ids, and
 * clears them again. Both fields are looked up in one source view in the constructor. unbind nulls
 * them and may be called only once.
 */
package com.zaltalio.student.view.customview.emptycontentviews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EmptyContentViewForMyBookShelf_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public EmptyContentViewForMyBookShelf target;

  @UiThread
  public EmptyContentViewForMyBookShelf_ViewBinding(EmptyContentViewForMyBookShelf target) {
    // Searches the target's own children, so they must already be inflated.
    this(target, target);
  }

  @UiThread
  public EmptyContentViewForMyBookShelf_ViewBinding(EmptyContentViewForMyBookShelf target,
      View source) {
    this.target = target;

    // Throws if either id is missing or the view is not an AppTextView. The action button is also
    // expected to be an AppTextView.
    target.emptyContentText = Utils.findRequiredViewAsType(source, R.id.empty_content_text, "field 'emptyContentText'", AppTextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyContentViewForMyBookShelf target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyContentText = null;
    target.actionButton = null;
  }
}
