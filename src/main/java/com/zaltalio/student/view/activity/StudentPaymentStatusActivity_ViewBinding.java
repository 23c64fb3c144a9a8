/*
 * Binds StudentPaymentStatusActivity's views and click handlers with ButterKnife. The constructor
 * finds each required view under the source view, fills the activity's fields, and attaches
 * debouncing click listeners for the dashboard, go-to-screen, passport banner and close views.
 * Those four clicked views are also held here, so unbind, which may run only once, can remove
 * their listeners and clear every field it set.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.StudentPlanPaymentDetailRow;

public class StudentPaymentStatusActivity_ViewBinding implements Unbinder {
  public StudentPaymentStatusActivity target;

  public View goToDashboardClickTarget;

  public View goToScreenClickTarget;

  public View passportBannerClickTarget;

  public View closeButtonClickTarget;

  @UiThread
  public StudentPaymentStatusActivity_ViewBinding(StudentPaymentStatusActivity target) {
    // The lookup runs from the window's decor view, so the activity must have set its layout
    // first; otherwise the required views are missing and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentPaymentStatusActivity_ViewBinding(final StudentPaymentStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.paymentStatusHeader = Utils.findRequiredViewAsType(source, R.id.payment_status_header, "field 'paymentStatusHeader'", AppTextView.class);
    target.paymentStatusSubHeader = Utils.findRequiredViewAsType(source, R.id.payment_status_sub_header, "field 'paymentStatusSubHeader'", AppTextView.class);
    target.paymentIndicator = Utils.findRequiredViewAsType(source, R.id.payment_indicator, "field 'paymentIndicator'", ImageView.class);
    // A view that is both a field and a click target is found once without a type and then cast.
    // The untyped reference is the one the listener and the click-target field keep.
    view = Utils.findRequiredView(source, R.id.go_to_dashboard, "field 'takeLessonButton' and method 'goToLessonRequestScreen'");
    target.takeLessonButton = Utils.castView(view, R.id.go_to_dashboard, "field 'takeLessonButton'", AppButton.class);
    goToDashboardClickTarget = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLessonRequestScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_screen, "field 'goToScreenAppTextView' and method 'goBackToPurchases'");
    target.goToScreenAppTextView = Utils.castView(view, R.id.go_to_screen, "field 'goToScreenAppTextView'", AppTextView.class);
    goToScreenClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackToPurchases();
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and throws with the field name if either fails.
    target.passportStampImageView = Utils.findRequiredViewAsType(source, R.id.passport_image, "field 'passportStampImageView'", ImageView.class);
    target.productRow = Utils.findRequiredViewAsType(source, R.id.product_row, "field 'productRow'", StudentPlanPaymentDetailRow.class);
    target.passportRow = Utils.findRequiredViewAsType(source, R.id.passport_row, "field 'passportRow'", StudentPlanPaymentDetailRow.class);
    target.totalAmountAppTextView = Utils.findRequiredViewAsType(source, R.id.total_amount_app_text_view, "field 'totalAmountAppTextView'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.passport_banner, "field 'passportBannerImageButton' and method 'onPassportBannerClicked'");
    target.passportBannerImageButton = Utils.castView(view, R.id.passport_banner, "field 'passportBannerImageButton'", ImageButton.class);
    passportBannerClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassportBannerClicked();
      }
    });
    // The close button binds only a method, through com.zaltalio.now.R, and the layout must
    // contain it.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'closeButtonClicked'");
    closeButtonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPaymentStatusActivity target = this.target;
    // A second unbind fails here, because the first one nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field of the activity goes back to null. The close button has no field, so only
    // its listener is cleared below.
    target.paymentStatusHeader = null;
    target.paymentStatusSubHeader = null;
    target.paymentIndicator = null;
    target.takeLessonButton = null;
    target.goToScreenAppTextView = null;
    target.passportStampImageView = null;
    target.productRow = null;
    target.passportRow = null;
    target.totalAmountAppTextView = null;
    target.passportBannerImageButton = null;

    // Detaching the listeners breaks the views' references to the activity through the captured
    // target. Nulling the fields afterwards means this object no longer holds the views either.
    goToDashboardClickTarget.setOnClickListener(null);
    goToDashboardClickTarget = null;
    goToScreenClickTarget.setOnClickListener(null);
    goToScreenClickTarget = null;
    passportBannerClickTarget.setOnClickListener(null);
    passportBannerClickTarget = null;
    closeButtonClickTarget.setOnClickListener(null);
    closeButtonClickTarget = null;
  }
}
