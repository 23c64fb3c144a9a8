/*
 * Binds the eight views of a QuestionPackGroupView to views looked up by id in a source view and
 * clears them on unbind. Each lookup requires its view to exist with the stated type, so a layout
 * missing any of these ids fails at construction. The one-argument constructor uses the target as
 * its own source. Unbind nulls every bound field and may run only once.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class QuestionPackGroupView_ViewBinding implements Unbinder {
  public QuestionPackGroupView target;

  @UiThread
  public QuestionPackGroupView_ViewBinding(QuestionPackGroupView target) {
    // The view is its own source because QuestionPackGroupView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public QuestionPackGroupView_ViewBinding(QuestionPackGroupView target, View source) {
    this.target = target;

    // The quoted text is used in the error raised when the id is absent or the view is of another
    // type.
    target.questionGroupNameAppTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'questionGroupNameAppTextView'", AppTextView.class);
    target.productTypeName = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'productTypeName'", AppTextView.class);
    target.authorDescriptionAppTextView = Utils.findRequiredViewAsType(source, R.id.product_owner, "field 'authorDescriptionAppTextView'", AppTextView.class);
    target.questionPackImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'questionPackImage'", ImageView.class);
    target.tagIndicator = Utils.findRequiredViewAsType(source, R.id.tag_indicator, "field 'tagIndicator'", ImageView.class);
    target.publisher_logo = Utils.findRequiredViewAsType(source, R.id.publisher_logo, "field 'publisher_logo'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPackGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw instead of nulling fields again.
    this.target = null;

    target.questionGroupNameAppTextView = null;
    target.productTypeName = null;
    target.authorDescriptionAppTextView = null;
    target.questionPackImage = null;
    target.tagIndicator = null;
    target.publisher_logo = null;
    target.cardView = null;
    target.amountTextView = null;
  }
}
