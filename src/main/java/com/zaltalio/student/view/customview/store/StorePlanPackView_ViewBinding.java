/*
 * Wires StorePlanPackView's nine bound fields: text views, the action button, the card and both
 * passport banners. The constructor looks up each id under source with a type check and stores the
 * view in the target's public field. unbind nulls the same nine fields and clears the target, so a
 * binding is released only once.
 */
package com.zaltalio.student.view.customview.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.PassportBannerCustomView;

public class StorePlanPackView_ViewBinding implements Unbinder {
  public StorePlanPackView target;

  @UiThread
  public StorePlanPackView_ViewBinding(StorePlanPackView target) {
    // The pack view inflates its layout into itself, so the view is its own source tree.
    this(target, target);
  }

  @UiThread
  public StorePlanPackView_ViewBinding(StorePlanPackView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class; the quoted field
    // text appears in that error.
    target.productOwner = Utils.findRequiredViewAsType(source, R.id.product_owner, "field 'productOwner'", AppTextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", AppTextView.class);
    target.beforePriceAppTextView = Utils.findRequiredViewAsType(source, R.id.primary_before_price, "field 'beforePriceAppTextView'", AppTextView.class);
    target.afterPriceAppTextView = Utils.findRequiredViewAsType(source, R.id.primary_after_price, "field 'afterPriceAppTextView'", AppTextView.class);
    target.secondaryTextView = Utils.findRequiredViewAsType(source, R.id.secondary_price, "field 'secondaryTextView'", AppTextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    // Both banners must be PassportBannerCustomView, since populateViews calls their own methods
    // such as showText and setPassportPriceText.
    target.sidePassportBanner = Utils.findRequiredViewAsType(source, R.id.side_passport_banner, "field 'sidePassportBanner'", PassportBannerCustomView.class);
    target.bottomPassportBanner = Utils.findRequiredViewAsType(source, R.id.bottom_passport_banner, "field 'bottomPassportBanner'", PassportBannerCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlanPackView target = this.target;
    // Throws on a second unbind. Nulling target first means later calls fail at this check instead
    // of touching a released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productOwner = null;
    target.validity = null;
    target.beforePriceAppTextView = null;
    target.afterPriceAppTextView = null;
    target.secondaryTextView = null;
    target.actionButton = null;
    target.cardView = null;
    target.sidePassportBanner = null;
    target.bottomPassportBanner = null;
  }
}
