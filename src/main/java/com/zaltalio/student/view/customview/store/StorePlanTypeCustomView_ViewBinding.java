/*
 * Binds seven views of a StorePlanTypeCustomView by finding each id under a source view and
 * casting it to the field's type, then nulls those fields on unbind. The constructor must run
 * first; unbind clears the stored target, so a second unbind throws.
 */
package com.zaltalio.student.view.customview.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StorePlanTypeCustomView_ViewBinding implements Unbinder {
  public StorePlanTypeCustomView target;

  @UiThread
  public StorePlanTypeCustomView_ViewBinding(StorePlanTypeCustomView target) {
    // Uses the view itself as the lookup root, so every id must be in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public StorePlanTypeCustomView_ViewBinding(StorePlanTypeCustomView target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view has another
    // type.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.tagIndicatorWithText = Utils.findRequiredViewAsType(source, R.id.tag_indicator_with_text, "field 'tagIndicatorWithText'", AppTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppTextView.class);
    target.container = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.container, "field 'container'", FrameLayout.class);
    target.productTypeName = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'productTypeName'", AppTextView.class);
    target.productOwner = Utils.findRequiredViewAsType(source, R.id.product_owner, "field 'productOwner'", AppTextView.class);
    target.publishLogoImage = Utils.findRequiredViewAsType(source, R.id.publisher_logo, "field 'publishLogoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlanTypeCustomView target = this.target;
    // Nulling target after this check is what makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.tagIndicatorWithText = null;
    target.name = null;
    target.container = null;
    target.productTypeName = null;
    target.productOwner = null;
    target.publishLogoImage = null;
  }
}
