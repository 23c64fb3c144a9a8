/*
 * Connects the five view fields of MySubsBaseBookViewHolder to the views inside a book row, looked
 * up by id from the source view, and clears them again through unbind.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class MyPacksBaseBookAdapter$MySubsBaseBookViewHolder_ViewBinding implements Unbinder {
  public MyPacksBaseBookAdapter.MySubsBaseBookViewHolder target;

  @UiThread
  public MyPacksBaseBookAdapter$MySubsBaseBookViewHolder_ViewBinding(
      MyPacksBaseBookAdapter.MySubsBaseBookViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view is of another type. The layout must therefore keep all five ids with these classes.
    target.bookCoverImgeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'bookCoverImgeView'", ImageView.class);
    target.bookNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'bookNameTextView'", AppTextView.class);
    target.validityTextView = Utils.findRequiredViewAsType(source, R.id.validity_text, "field 'validityTextView'", AppTextView.class);
    target.componentForm = Utils.findRequiredViewAsType(source, R.id.component_form, "field 'componentForm'", LinearLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPacksBaseBookAdapter.MySubsBaseBookViewHolder target = this.target;
    // A second unbind call throws, because target is nulled before the holder fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookCoverImgeView = null;
    target.bookNameTextView = null;
    target.validityTextView = null;
    target.componentForm = null;
    target.actionButton = null;
  }
}
