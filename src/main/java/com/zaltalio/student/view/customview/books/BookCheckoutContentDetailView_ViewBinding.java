/*
 * Binds the name and value text views of a BookCheckoutContentDetailView by id, and unbind sets
 * them to null, with a second unbind throwing.
 */
package com.zaltalio.student.view.customview.books;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class BookCheckoutContentDetailView_ViewBinding implements Unbinder {
  public BookCheckoutContentDetailView target;

  @UiThread
  public BookCheckoutContentDetailView_ViewBinding(BookCheckoutContentDetailView target) {
    // The view itself serves as the search root, so its layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public BookCheckoutContentDetailView_ViewBinding(BookCheckoutContentDetailView target,
      View source) {
    this.target = target;

    // Throws if either id is missing or is not an AppTextView, so the bound layout must contain
    // both.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCheckoutContentDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeated unbind fail the check above.
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
