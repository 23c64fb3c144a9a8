/*
 * Connects the eight public view fields of AssessTestCustomView to their ids and disconnects them.
 * The constructor looks up each id under source and casts it to the field's type, and unbind sets
 * every field back to null once. authorDescriptionTextView is bound to R.id.product_owner and
 * publishLogoImage to R.id.publisher_logo, so renaming a field does not change its id.
 */
package com.zaltalio.student.view.customview.assess;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessTestCustomView_ViewBinding implements Unbinder {
  public AssessTestCustomView target;

  @UiThread
  public AssessTestCustomView_ViewBinding(AssessTestCustomView target) {
    // The view serves as its own lookup root, as when it binds itself after inflating its layout.
    this(target, target);
  }

  @UiThread
  public AssessTestCustomView_ViewBinding(AssessTestCustomView target, View source) {
    this.target = target;

    // Any id missing from source, or of an incompatible type, throws here, so the layout must
    // define all eight.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.tagIndicator = Utils.findRequiredViewAsType(source, R.id.tag_indicator, "field 'tagIndicator'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.productTypeName = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'productTypeName'", AppTextView.class);
    target.authorDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.product_owner, "field 'authorDescriptionTextView'", AppTextView.class);
    target.publishLogoImage = Utils.findRequiredViewAsType(source, R.id.publisher_logo, "field 'publishLogoImage'", ImageView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestCustomView target = this.target;
    // A second unbind throws, since target was already cleared.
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
