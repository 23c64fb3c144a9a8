/*
 * Binds and unbinds the view fields of a CommonPackView. Construction looks up each id under the
 * source, checks its type and assigns it. Unbind releases every field and allows only one call.
 */
package com.zaltalio.student.view.customview.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CommonPackView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  public CommonPackView target;

  @UiThread
  public CommonPackView_ViewBinding(CommonPackView target) {
    // The target view serves as its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public CommonPackView_ViewBinding(CommonPackView target, View source) {
    this.target = target;

    // A lookup throws with the field name when the id is missing or the view has another type.
    // Renaming an id or changing a view type breaks construction here.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.tagIndicator = Utils.findRequiredViewAsType(source, R.id.tag_indicator, "field 'tagIndicator'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppTextView.class);
    target.container = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.clRoot, "field 'container'", ConstraintLayout.class);
    target.productTypeName = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'productTypeName'", AppTextView.class);
    target.authorDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.product_owner, "field 'authorDescriptionTextView'", AppTextView.class);
    target.publishLogoImage = Utils.findRequiredViewAsType(source, R.id.publisher_logo, "field 'publishLogoImage'", ImageView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPackView target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.tagIndicator = null;
    target.name = null;
    target.container = null;
    target.productTypeName = null;
    target.authorDescriptionTextView = null;
    target.publishLogoImage = null;
    target.amountTextView = null;
  }
}
