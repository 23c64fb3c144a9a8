/*
 * Sets and clears the annotated view fields of a CommonActionPackView. Construction looks up each
 * id under a source view and casts it to the field's type. Unbind nulls every field so the views
 * can be released.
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

public class CommonActionPackView_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is how a repeat call is detected.
   */
  public CommonActionPackView target;

  @UiThread
  public CommonActionPackView_ViewBinding(CommonActionPackView target) {
    // Without a separate source, the target view itself is searched for its child ids.
    this(target, target);
  }

  @UiThread
  public CommonActionPackView_ViewBinding(CommonActionPackView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or has the wrong type. The layout
    // must keep these ids and types.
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
    CommonActionPackView target = this.target;
    // Unbind may run only once; a second call finds target already null and throws.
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
