/*
 * Wires ProductCheckoutRowView's seven view fields. The constructor looks up each id under source
 * and checks its type, then assigns it into the target's public fields. unbind nulls those same
 * fields and drops the target, so a binding can be cleared only once.
 */
package com.zaltalio.student.view.customview.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class ProductCheckoutRowView_ViewBinding implements Unbinder {
  public ProductCheckoutRowView target;

  @UiThread
  public ProductCheckoutRowView_ViewBinding(ProductCheckoutRowView target) {
    this(target, target);
  }

  @UiThread
  public ProductCheckoutRowView_ViewBinding(ProductCheckoutRowView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field text names the field in that error.
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    target.afterPriceAppTextView = Utils.findRequiredViewAsType(source, R.id.after_price, "field 'afterPriceAppTextView'", AppTextView.class);
    target.beforePriceAppTextView = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'beforePriceAppTextView'", AppTextView.class);
    target.validityAppTextView = Utils.findRequiredViewAsType(source, R.id.validity_message, "field 'validityAppTextView'", AppTextView.class);
    target.discountAppTextView = Utils.findRequiredViewAsType(source, R.id.discount_message, "field 'discountAppTextView'", AppTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.pricesLayout = Utils.findRequiredViewAsType(source, R.id.prices_layout, "field 'pricesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCheckoutRowView target = this.target;
    // A second call throws. Clearing target before the fields means a reused binding fails at this
    // point instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleAppTextView = null;
    target.afterPriceAppTextView = null;
    target.beforePriceAppTextView = null;
    target.validityAppTextView = null;
    target.discountAppTextView = null;
    target.root = null;
    target.pricesLayout = null;
  }
}
