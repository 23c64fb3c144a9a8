/*
 * Connects the views in AssessTestDetailActivity's layout to its fields and click methods, and
 * later undoes that. The constructor looks up each view by id in the source view and stores it in
 * the activity's field; Utils throws if a required view is missing or has another type. Three
 * views get debouncing click listeners that call onTakeTestClicked, onBuyOnlineClicked and
 * backButtonClicked. Those three views are kept in fields so that unbind, which may run only once,
 * can remove their listeners after clearing the activity's fields.
 */
package com.zaltalio.student.view.activity.assess;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.PassportActionView;
import com.zaltalio.student.view.customview.PurchaseBottomBarCustomView;

public class AssessTestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  public AssessTestDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  public View backButtonView;

  public View takeTestButtonView;

  public View purchaseBottomBarView;

  @UiThread
  public AssessTestDetailActivity_ViewBinding(AssessTestDetailActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessTestDetailActivity_ViewBinding(final AssessTestDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'imageView'", ImageView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameTextView'", AppTextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.long_description, "field 'descriptionTextView'", AppTextView.class);
    // Looked up and then cast in two steps because this view is both stored in a field and given a
    // listener; the text names both, so a lookup error says which.
    view = Utils.findRequiredView(source, R.id.take_test_button, "field 'takeTestButton' and method 'onTakeTestClicked'");
    target.takeTestButton = Utils.castView(view, R.id.take_test_button, "field 'takeTestButton'", AppButton.class);
    takeTestButtonView = view;
    // The debouncing listener ignores clicks that come in before the previous one has been
    // handled, so a quick double tap calls onTakeTestClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeTestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_bottom_bar, "field 'purchaseBottomBarCustomView' and method 'onBuyOnlineClicked'");
    target.purchaseBottomBarCustomView = Utils.castView(view, R.id.purchase_bottom_bar, "field 'purchaseBottomBarCustomView'", PurchaseBottomBarCustomView.class);
    purchaseBottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyOnlineClicked();
      }
    });
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorNameTextView'", AppTextView.class);
    target.publisherNameTextView = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'publisherNameTextView'", AppTextView.class);
    target.publisherLogoImageView = Utils.findRequiredViewAsType(source, R.id.publisher_logo, "field 'publisherLogoImageView'", ImageView.class);
    target.passportActionView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.passportActionView, "field 'passportActionView'", PassportActionView.class);
    // The back button has a click method but no field, so only its view reference is kept.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.back_button, "method 'backButtonClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestDetailActivity target = this.target;
    // A second call fails here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbind.
    target.imageView = null;
    target.productNameTextView = null;
    target.descriptionTextView = null;
    target.takeTestButton = null;
    target.purchaseBottomBarCustomView = null;
    target.authorNameTextView = null;
    target.publisherNameTextView = null;
    target.publisherLogoImageView = null;
    target.passportActionView = null;

    // Each listener keeps a reference to the activity, so it is removed before the view reference
    // is dropped.
    takeTestButtonView.setOnClickListener(null);
    takeTestButtonView = null;
    purchaseBottomBarView.setOnClickListener(null);
    purchaseBottomBarView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
