/*
 * Binds the componentTextView field of a MyPacksBookComponentCustomView to the text view with id
 * my_subs_book_component_text under a source view, and clears that field on unbind; the binding
 * keeps the target until unbind and allows only one unbind.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class MyPacksBookComponentCustomView_ViewBinding implements Unbinder {
  public MyPacksBookComponentCustomView target;

  @UiThread
  public MyPacksBookComponentCustomView_ViewBinding(
      MyPacksBookComponentCustomView target) {
    // The target itself is the search root, so the layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public MyPacksBookComponentCustomView_ViewBinding(MyPacksBookComponentCustomView target,
      View source) {
    this.target = target;

    target.componentTextView = Utils.findRequiredViewAsType(source, R.id.my_subs_book_component_text, "field 'componentTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPacksBookComponentCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so a second unbind finds it null and throws.
    this.target = null;

    target.componentTextView = null;
  }
}
